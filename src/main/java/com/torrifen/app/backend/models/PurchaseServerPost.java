/*
 * Carries purchase details to the server in one of two shapes. The Purchase-based constructor
 * copies sku and signature from the purchase, stores the raw receipt and wraps the purchase in a
 * ReceiptPurchase. The id-and-sku constructor leaves purchase, signature, receiptRaw and receipt
 * null. The purchase field is transient, so Java serialization leaves it out while the copied
 * fields remain.
 */
package com.torrifen.app.backend.models;

import com.mill.coders.purchases.payments.Purchase;

public class PurchaseServerPost {
    private final transient Purchase purchase;
    String signature;
    public String receiptRaw;
    String sku;
    public ReceiptPurchase receipt;
    public String purchaseId;

    /**
     * The purchase argument is dereferenced right away, so it must not be null.
     */
    public PurchaseServerPost(Purchase purchase, String receiptRaw){
        super();
        this.purchase = purchase;
        this.sku = purchase.getSku();
        this.receiptRaw = receiptRaw;
        this.signature = purchase.getSignature();
        this.receipt = new ReceiptPurchase(purchase);
    }

    public PurchaseServerPost(String purchaseId, String sku){
        super();
        this.purchase = null;
        this.purchaseId = purchaseId;
        this.sku = sku;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "PurchaseServerPost{" +
                "purchase=" + purchase +
                ", signature='" + signature + '\'' +
                ", receiptRaw='" + receiptRaw + '\'' +
                ", receipt=" + receipt +
                ", sku='" + sku + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                '}';
    }
}
