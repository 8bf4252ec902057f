// Stand-in for the in-app purchase helper's InAppPurchase (com.mill.coders.purchases; no registry
// serves it). It wraps the stand-in IabHelper, so every purchase answers unpaid.
package com.mill.coders.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mill.coders.purchases.payments.IabHelper;
import com.mill.coders.purchases.payments.IabResult;
import com.mill.coders.purchases.payments.Purchase;

import java.util.List;

/**
 * Callback-style front of IabHelper: set-up, inventory query for given product ids, purchase and
 * consume. Failed results reach Callback.onError as an Exception carrying the result message.
 */
public class InAppPurchase {

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }

    private final IabHelper helper;
    private boolean setUp;

    public InAppPurchase(Activity activity, String base64PublicKey) {
        this.helper = new IabHelper(activity, base64PublicKey);
    }

    public void setUp(Context context, final Callback<IabResult> callback) {
        helper.startSetup(context, new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    setUp = true;
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Exception(result.getMessage()));
                }
            }
        });
    }

    public boolean isSetUp() {
        return setUp;
    }

    /** Queries owned purchases and the details of the given product ids. */
    public void getAllPurchases(List<String> skus, IabHelper.QueryInventoryFinishedListener listener) {
        helper.queryInventoryAsync(skus, listener);
    }

    public void consumePurchase(Purchase purchase, final Callback<Boolean> callback) {
        helper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(new Exception(result.getMessage()));
                }
            }
        });
    }

    /** @return true: the purchase flow started and the listener will be called. */
    public boolean makePurchase(Activity activity, String sku, IabHelper.OnIabPurchaseFinishedListener listener) {
        return helper.launchPurchaseFlow(activity, sku, listener);
    }

    /**
     * No store screen is ever started by this stand-in, so no activity result is its own.
     *
     * @return false: the result was not handled here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Drops the set-up state; a new setUp is needed before the next operation. */
    public void unBindService() {
        setUp = false;
    }
}
