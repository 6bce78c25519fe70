/*
 * Sits between screens and purchases. The click and activity-result hooks do nothing, and only
 * onPurchased changes state. onPurchased sends a purchase to local state, to a server report
 * through a service, and out as two events. Only the "disabledAd" key sets the stored flag; any
 * other key, such as "export", still reports and posts both events.
 */
package com.facebook.internal.hd.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.internal.hd.dao.BillingUser;
import com.facebook.internal.hd.eventbus.BillingPurchasedEventBus;
import com.facebook.internal.hd.eventbus.RefreshFragmentEventBus;
import com.facebook.internal.hd.services.PurchasedIntentService;

import kmobile.library.model.BillingProduct;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * In-app purchases. Google Play billing is not part of this build: no purchase flow opens, so
 * nothing is ever bought and the user stays unpaid. A purchase is recorded only through
 * {@link #onPurchased}.
 */
public class MyBillingProcessor {

    public MyBillingProcessor() {
    }

    /**
     * No billing service to ask: the purchase does not happen.
     */
    public void onClickedBillingProduct(Activity activity, BillingProduct product) {
        Log.i("LOG >> billing unavailable, not purchased : " + product);
    }

    /**
     * No purchase flow is ever started, so no result belongs to billing.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false tells the caller the result is not billing's to handle.
        return false;
    }

    public void release() {
    }

    /**
     * Records a purchase of the product under its billing key ("disabledAd" or "export"): the
     * user's state, the report to the server, the event that hides the ads, and the one that rebuilds
     * the menu dashboard without its remove-ads tile.
     */
    public void onPurchased(Context context, String billingType, BillingProduct product) {
        if ("disabledAd".equals(billingType)) {
            // Stored before the events are posted, so subscribers that read BillingUser already
            // see ads disabled.
            BillingUser.getInstance().setDisabledAd(true);
        }
        PurchasedIntentService.start(context, product);
        EventBus.getDefault().post(new BillingPurchasedEventBus(billingType, product));
        EventBus.getDefault().post(new RefreshFragmentEventBus());
    }
}
