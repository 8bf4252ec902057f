/*
 * Carries one product-query result as fourteen fields, from id, name and price to subscription
 * terms, image and download links. The constructor and every setter are private, so the static
 * factory is the only way to fill an instance. After that, callers can only read it through the
 * public getters. It extends the empty ProductResultVo, so it can pass through code typed to that
 * base.
 */
package com.renterio.entity.callback.product;

/**
 * 三星商品的查询
 *
 */
public class ProductResultSamsungVo extends ProductResultVo {

    private String MCurrencyCode;

    private String MCurrencyUnit;

    private String MFreeTrialPeriod;

    /**
     * This field is primitive, so it defaults to false and can never be null, unlike the boxed
     * MItemPrice.
     */
    private boolean MIsConsumable;

    private String MItemDesc;

    private String MItemDownloadUrl;

    private String MItemId;

    private String MItemImageUrl;

    private String MItemName;

    /**
     * This is a boxed Double, so it may be null. The formatted text in MItemPriceString is passed
     * in separately and is not derived from this value.
     */
    private Double MItemPrice;

    private String MItemPriceString;

    private String MType;

    /**
     * These two fields start with a lowercase m, and their accessor names keep that spelling
     * (setm..., getm...), so code that looks them up by name must use it too.
     */
    private String mSubscriptionDurationMultiplier;

    private String mSubscriptionDurationUnit;

    private ProductResultSamsungVo() {

    }


    /**
     * The arguments are positional and mostly Strings, and their order differs from the field
     * declaration order. For example, MCurrencyUnit comes before MCurrencyCode here, so swapping
     * two adjacent String arguments still compiles and silently stores data in the wrong field.
     * Each argument is stored unchanged with no checks, so nulls pass straight through.
     */
    public static ProductResultSamsungVo getSamsungProductResultVo(String MItemId,
                                                                   String MItemName, Double MItemPrice,
                                                                   String MItemPriceString, String MCurrencyUnit,
                                                                   String MCurrencyCode, String MItemDesc,
                                                                   String MType, boolean MIsConsumable,
                                                                   String mSubscriptionDurationUnit,
                                                                   String mSubscriptionDurationMultiplier,
                                                                   String MFreeTrialPeriod, String MItemImageUrl,
                                                                   String MItemDownloadUrl) {

        ProductResultSamsungVo productResultSamsungVo = new ProductResultSamsungVo();
        productResultSamsungVo.setMItemId(MItemId);
        productResultSamsungVo.setMItemName(MItemName);
        productResultSamsungVo.setMItemPrice(MItemPrice);
        productResultSamsungVo.setMItemPriceString(MItemPriceString);
        productResultSamsungVo.setMCurrencyUnit(MCurrencyUnit);
        productResultSamsungVo.setMCurrencyCode(MCurrencyCode);
        productResultSamsungVo.setMItemDesc(MItemDesc);
        productResultSamsungVo.setMType(MType);
        productResultSamsungVo.setMIsConsumable(MIsConsumable);
        productResultSamsungVo.setmSubscriptionDurationUnit(mSubscriptionDurationUnit);
        productResultSamsungVo.setmSubscriptionDurationMultiplier(mSubscriptionDurationMultiplier);
        productResultSamsungVo.setMFreeTrialPeriod(MFreeTrialPeriod);
        productResultSamsungVo.setMItemImageUrl(MItemImageUrl);
        productResultSamsungVo.setMItemDownloadUrl(MItemDownloadUrl);

        return productResultSamsungVo;
    }

    /**
     * All setters are private and called only from the factory, so a returned instance cannot be
     * changed through this class.
     */
    private void setMCurrencyCode(String MCurrencyCode) {
        this.MCurrencyCode = MCurrencyCode;
    }

    private void setMCurrencyUnit(String MCurrencyUnit) {
        this.MCurrencyUnit = MCurrencyUnit;
    }

    private void setMFreeTrialPeriod(String MFreeTrialPeriod) {
        this.MFreeTrialPeriod = MFreeTrialPeriod;
    }

    private void setMIsConsumable(boolean MIsConsumable) {
        this.MIsConsumable = MIsConsumable;
    }

    private void setMItemDesc(String MItemDesc) {
        this.MItemDesc = MItemDesc;
    }

    private void setMItemDownloadUrl(String MItemDownloadUrl) {
        this.MItemDownloadUrl = MItemDownloadUrl;
    }

    private void setMItemId(String MItemId) {
        this.MItemId = MItemId;
    }

    private void setMItemImageUrl(String MItemImageUrl) {
        this.MItemImageUrl = MItemImageUrl;
    }

    private void setMItemName(String MItemName) {
        this.MItemName = MItemName;
    }

    private void setMItemPrice(Double MItemPrice) {
        this.MItemPrice = MItemPrice;
    }

    private void setMItemPriceString(String MItemPriceString) {
        this.MItemPriceString = MItemPriceString;
    }

    private void setMType(String MType) {
        this.MType = MType;
    }

    private void setmSubscriptionDurationMultiplier(String mSubscriptionDurationMultiplier) {
        this.mSubscriptionDurationMultiplier = mSubscriptionDurationMultiplier;
    }

    private void setmSubscriptionDurationUnit(String mSubscriptionDurationUnit) {
        this.mSubscriptionDurationUnit = mSubscriptionDurationUnit;
    }

    public String getMCurrencyCode() {
        return MCurrencyCode;
    }

    public String getMCurrencyUnit() {
        return MCurrencyUnit;
    }

    public String getMFreeTrialPeriod() {
        return MFreeTrialPeriod;
    }

    public String getMItemDesc() {
        return MItemDesc;
    }

    public String getMItemDownloadUrl() {
        return MItemDownloadUrl;
    }

    public String getMItemId() {
        return MItemId;
    }

    public String getMItemImageUrl() {
        return MItemImageUrl;
    }

    public String getMItemName() {
        return MItemName;
    }

    /**
     * Returns null when the factory was given a null price, so callers doing arithmetic must check
     * before unboxing.
     */
    public Double getMItemPrice() {
        return MItemPrice;
    }

    public String getMItemPriceString() {
        return MItemPriceString;
    }

    public String getMType() {
        return MType;
    }

    public String getmSubscriptionDurationMultiplier() {
        return mSubscriptionDurationMultiplier;
    }

    public String getmSubscriptionDurationUnit() {
        return mSubscriptionDurationUnit;
    }

    /**
     * This boolean getter uses the is prefix, so it is named isMIsConsumable rather than
     * getMIsConsumable.
     */
    public boolean isMIsConsumable() {
        return MIsConsumable;
    }
}
