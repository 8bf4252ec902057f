// Stand-in for the in-app purchase helper's Inventory (com.mill.coders.purchases; no registry serves it).
package com.mill.coders.purchases.payments;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of an inventory query: product details by product id and owned purchases by product id.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    Inventory() {
    }

    /** Returns the details of the product, or null when the query did not ask for it. */
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    /** Returns the owned purchase of the product, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    void addSkuDetails(String sku, SkuDetails details) {
        skuMap.put(sku, details);
    }

    void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
