/*
 * Request body for a play call that sends the chosen id under the JSON key "id", along with the
 * device data inherited from BaseParam.
 */
package com.facebook.internal.hd.network.request;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RequestPlay extends BaseParam {
    @SerializedName("id")
    private String id;

    public RequestPlay(String id) {
        setId(id);
        // Nulls the device's installed-app list on this request only.
        getDevice().setInstalledApps(null);
    }
}
