// Stand-in for the in-app purchase helper's IabHelper (com.mill.coders.purchases; no registry
// serves it). There is no store behind it: it answers unpaid.
package com.mill.coders.purchases.payments;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing helper with no store behind it. Set-up succeeds, an inventory query returns details
 * (product id and type, no price) for every product id asked or owned, no owned purchase but
 * those a test paid for and nobody consumed yet, and every purchase flow ends cancelled with no
 * Purchase. No key, payload or setting changes this; only a
 * test can, through {@link #payNextPurchaseForTests}. Results are delivered on the main thread,
 * after the call returns, as a store's would be.
 */
public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    /** The cancel code BankPresenter leaves without an error log. */
    static final int IABHELPER_USER_CANCELLED = -1005;

    static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * FOR TESTS ONLY: nothing in src/main or stubs sets it, and this stand-in makes no Purchase.
     * A test may hand in the store's part of one paid purchase: the next purchase flow (of any
     * helper) asks it for the Purchase of the request, comes back paid with it, and clears it.
     */
    static volatile PaidPurchaseForTests payNextPurchaseForTests;

    /** Makes the Purchase of a paid request; written by tests alone. */
    public interface PaidPurchaseForTests {
        Purchase purchase(Activity act, String sku);
    }

    /**
     * Purchases owned and not yet consumed, by product id. Shared by every helper in the process,
     * as a store account would be. Only a test-paid purchase ever lands here.
     */
    static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public void startSetup(Context context, final OnIabSetupFinishedListener listener) {
        final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    /** Queries the owned purchases only; no product details are asked. */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(Collections.<String>emptyList(), listener);
    }

    /** Queries the owned purchases and the details of the given product ids. */
    public void queryInventoryAsync(List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            if (sku != null) {
                inventory.addSkuDetails(sku, new SkuDetails(ITEM_TYPE_INAPP, sku));
            }
        }
        synchronized (OWNED) {
            for (Purchase purchase : OWNED.values()) {
                inventory.addPurchase(purchase);
                // A store gives the details of the products owned as well as of those asked.
                inventory.addSkuDetails(purchase.getSku(), new SkuDetails(ITEM_TYPE_INAPP, purchase.getSku()));
            }
        }
        final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /**
     * Starts a purchase of the product. Without the test hook it ends cancelled with no Purchase.
     *
     * @return true: the flow started and its listener will be called.
     */
    public boolean launchPurchaseFlow(Activity act, String sku, final OnIabPurchaseFinishedListener listener) {
        final IabResult result;
        final Purchase purchase;
        PaidPurchaseForTests paid = payNextPurchaseForTests;
        if (paid != null) {
            payNextPurchaseForTests = null;
            purchase = paid.purchase(act, sku);
            synchronized (OWNED) {
                OWNED.put(sku, purchase);
            }
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
        } else {
            purchase = null;
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled: no store is available.");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(result, purchase);
            }
        });
        return true;
    }

    /** Consumes an owned purchase; a purchase that is not owned fails with "item not owned". */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        boolean owned;
        synchronized (OWNED) {
            owned = OWNED.remove(purchase.getSku()) != null;
        }
        final IabResult result = owned
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }
}
