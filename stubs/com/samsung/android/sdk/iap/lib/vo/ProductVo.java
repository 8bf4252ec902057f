// Stand-in for the Samsung IAP SDK's ProductVo (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.vo;

/**
 * Store details of one item. The stand-in has no store to ask, so it knows only the item id:
 * the text fields are empty, the price is null and the item is not marked consumable.
 */
public class ProductVo extends BaseVo {

    private final String itemImageUrl;
    private final String itemDownloadUrl;
    private final String subscriptionDurationUnit;
    private final String subscriptionDurationMultiplier;
    private final String freeTrialPeriod;

    /** Details of an item known by its id only. */
    public ProductVo(String itemId) {
        super(itemId, "", null, "", "", "", "", "", false);
        this.itemImageUrl = "";
        this.itemDownloadUrl = "";
        this.subscriptionDurationUnit = "";
        this.subscriptionDurationMultiplier = "";
        this.freeTrialPeriod = "";
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemDownloadUrl() {
        return itemDownloadUrl;
    }

    public String getSubscriptionDurationUnit() {
        return subscriptionDurationUnit;
    }

    public String getSubscriptionDurationMultiplier() {
        return subscriptionDurationMultiplier;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }
}
