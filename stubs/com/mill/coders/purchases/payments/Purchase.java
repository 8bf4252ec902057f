// Stand-in for the in-app purchase helper's Purchase (com.mill.coders.purchases; no registry serves it).
package com.mill.coders.purchases.payments;

/**
 * One owned purchase: its product id, item type, the purchase JSON and its signature. The
 * stand-in helper makes none; a test hands one in through IabHelper.payNextPurchaseForTests.
 */
public class Purchase {

    private final String itemType;
    private final String sku;
    private final String originalJson;
    private final String signature;

    Purchase(String itemType, String sku, String originalJson, String signature) {
        this.itemType = itemType;
        this.sku = sku;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
