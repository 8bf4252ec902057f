// Stand-in for the Samsung IAP SDK's PurchaseVo (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.vo;

/**
 * A completed payment. The stand-in IapHelper completes no payment, so it never hands one out;
 * the type exists for the callers' success paths.
 */
public class PurchaseVo extends BaseVo {

    private final String paymentId;
    private final String purchaseId;
    private final String purchaseDate;
    private final String passThroughParam;
    private final String itemImageUrl;
    private final String itemDownloadUrl;

    public PurchaseVo(String itemId, String itemName, Double itemPrice, String itemPriceString,
                      String currencyUnit, String currencyCode, String itemDesc, String type,
                      boolean isConsumable, String paymentId, String purchaseId, String purchaseDate,
                      String passThroughParam, String itemImageUrl, String itemDownloadUrl) {
        super(itemId, itemName, itemPrice, itemPriceString, currencyUnit, currencyCode, itemDesc, type, isConsumable);
        this.paymentId = paymentId;
        this.purchaseId = purchaseId;
        this.purchaseDate = purchaseDate;
        this.passThroughParam = passThroughParam;
        this.itemImageUrl = itemImageUrl;
        this.itemDownloadUrl = itemDownloadUrl;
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

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemDownloadUrl() {
        return itemDownloadUrl;
    }
}
