package com.mill.coders.purchases.payments;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tests only: the store's part of a paid purchase, which the store stand-in never plays. The
 * Purchase's JSON is built from the request and its signature is the Base64 SHA-256 digest of
 * that JSON (there is no store key here, so it is no store signature).
 */
public final class PaidStore {

    private PaidStore() {
    }

    /** The next purchase flow comes back paid. */
    public static void payNextPurchase() {
        IabHelper.payNextPurchaseForTests = PaidStore::paid;
    }

    /** The store as it ships: unpaid, and a new account that owns nothing. */
    public static void reset() {
        IabHelper.payNextPurchaseForTests = null;
        synchronized (IabHelper.OWNED) {
            IabHelper.OWNED.clear();
        }
    }

    private static Purchase paid(Activity act, String sku) {
        JSONObject o = new JSONObject();
        try {
            o.put("packageName", act.getPackageName());
            o.put("productId", sku);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
            String json = o.toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return new Purchase(IabHelper.ITEM_TYPE_INAPP, sku, json, Base64.encode(digest));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
