/*
 * Request body that reports a completed purchase by sending the BillingProduct under the JSON key
 * "product".
 */
package com.facebook.internal.hd.network.request;

import com.google.gson.annotations.SerializedName;

import kmobile.library.model.BillingProduct;
import lombok.Data;

@Data
public class RequestPurchased extends BaseParam {
    @SerializedName("product")
    private BillingProduct product;

    public RequestPurchased(BillingProduct product) {
        setProduct(product);
        // The installed-app list is nulled here, as in the other BaseParam requests.
        getDevice().setInstalledApps(null);
    }
}
