// Stand-in for the Samsung IAP SDK's OwnedProductVo (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.vo;

import android.util.Log;

/**
 * An owned item. The stand-in's owned list is always empty, so it never hands one out; the type
 * exists for the callers' loops.
 */
public class OwnedProductVo extends BaseVo {

    private final String paymentId;
    private final String purchaseId;
    private final String purchaseDate;
    private final String passThroughParam;

    public OwnedProductVo(String itemId, String itemName, Double itemPrice, String itemPriceString,
                          String currencyUnit, String currencyCode, String itemDesc, String type,
                          boolean isConsumable, String paymentId, String purchaseId, String purchaseDate,
                          String passThroughParam) {
        super(itemId, itemName, itemPrice, itemPriceString, currencyUnit, currencyCode, itemDesc, type, isConsumable);
        this.paymentId = paymentId;
        this.purchaseId = purchaseId;
        this.purchaseDate = purchaseDate;
        this.passThroughParam = passThroughParam;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPassThroughParam() {
        return passThroughParam;
    }

    /** Writes every field to the debug log. */
    public void dump() {
        Log.d("OwnedProductVo", toString() + ", paymentId=" + paymentId + ", purchaseId=" + purchaseId
                + ", purchaseDate=" + purchaseDate + ", passThroughParam=" + passThroughParam);
    }
}
