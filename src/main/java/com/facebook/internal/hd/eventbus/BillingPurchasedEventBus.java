/*
 * Event pairing a billing type string with the purchased BillingProduct; Lombok supplies the
 * all-arguments constructor, accessors, equals and hashCode.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.library.model.BillingProduct;
import kmobile.library.network.model.BaseGson;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class BillingPurchasedEventBus extends BaseGson {
    private String billingType;
    private BillingProduct product;
}
