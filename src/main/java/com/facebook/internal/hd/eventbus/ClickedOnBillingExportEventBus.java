/*
 * Event holding the BillingProduct for this click; Lombok generates its all-arguments constructor,
 * accessors, equals and hashCode.
 */
package com.facebook.internal.hd.eventbus;

import kmobile.library.model.BillingProduct;
import kmobile.library.network.model.BaseGson;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class ClickedOnBillingExportEventBus extends BaseGson {
    private BillingProduct product;
}
