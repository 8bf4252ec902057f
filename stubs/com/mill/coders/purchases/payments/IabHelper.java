// Stand-in for the in-app purchase helper's IabHelper (com.mill.coders.purchases; no registry
// serves it). There is no store behind it: it answers unpaid.
package com.mill.coders.purchases.payments;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing helper with no store behind it. Set-up succeeds, an inventory query returns details
 * (product id and type, no price) for every product id asked and no owned purchase, and every
 * purchase flow ends cancelled with no Purchase. No key, payload or setting changes this; only a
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
     * FOR TESTS ONLY: nothing in src/main or stubs sets it. When a test sets it, the next purchase
     * flow (of any helper) comes back paid, with a Purchase whose JSON is built from the request
     * and whose signature is the Base64 SHA-256 digest of that JSON (no store key exists here, so
     * it is no store signature). It is cleared by that purchase.
     */
    public static volatile boolean payNextPurchaseForTests;

    /**
     * Purchases owned and not yet consumed, by product id. Shared by every helper in the process,
     * as a store account would be. Only a test-paid purchase ever lands here.
     */
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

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
        if (payNextPurchaseForTests) {
            payNextPurchaseForTests = false;
            purchase = paidForTests(act, sku);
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

    /** Builds the test-paid purchase of the request; see {@link #payNextPurchaseForTests}. */
    private static Purchase paidForTests(Activity act, String sku) {
        JSONObject o = new JSONObject();
        try {
            o.put("packageName", act.getPackageName());
            o.put("productId", sku);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String json = o.toString();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return new Purchase(ITEM_TYPE_INAPP, sku, json, Base64.encode(digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
