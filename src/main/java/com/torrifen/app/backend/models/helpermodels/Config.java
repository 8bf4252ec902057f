/*
 * Holds client limits, a maximum shown tax and a maximum buy range in meters, plus social sharing
 * settings.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Config {
    /**
     * Public with no setter and not in the constructor, so it stays null until something assigns
     * it directly.
     */
    public SocialSharing socialSharing;
    private int maxShownTax;
    private long max_buy_range_meters;

    /**
     * The arguments come range first, then tax, which is the reverse of the field order.
     */
    public Config(long max_buy_range_meters, int maxShownTax) {
        this.max_buy_range_meters = max_buy_range_meters;
        this.maxShownTax = maxShownTax;
    }

    public int getMaxShownTax() {
        return maxShownTax;
    }

    public long getMax_buy_range_meters() {
        return max_buy_range_meters;
    }

    public SocialSharing getSocialSharing() {
        return socialSharing;
    }

    public void setMaxShownTax(int maxShownTax) {
        this.maxShownTax = maxShownTax;
    }

    public void setMax_buy_range_meters(long max_buy_range_meters) {
        this.max_buy_range_meters = max_buy_range_meters;
    }
}
