package com.torrifen.app.backend.models;

import com.mill.coders.purchases.payments.Purchase;

/**
 * The purchase as it goes to the server inside PurchaseServerPost: the fields are copied from the
 * store's Purchase, which itself is never serialized.
 */
public class ReceiptPurchase {

    private String itemType;
    private String sku;
    private String originalJson;
    private String signature;

    /**
     * The purchase must not be null.
     */
    public ReceiptPurchase(Purchase purchase) {
        this.itemType = purchase.getItemType();
        this.sku = purchase.getSku();
        this.originalJson = purchase.getOriginalJson();
        this.signature = purchase.getSignature();
    }

    @Override
    public String toString() {
        return "ReceiptPurchase{" +
                "itemType='" + itemType + '\'' +
                ", sku='" + sku + '\'' +
                ", originalJson='" + originalJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
