package com.torrifen.app.backend.models.helpermodels;

/**
 * Sale taxes in percent: on an instant sale to the bank and on a marketplace sale. Both are boxed
 * and null when absent, so the caller must not unbox a missing one.
 */
public class TaxConfig {

    private Double instantSellPercentage;
    private Double marketplaceSellPercentage;

    public Double getInstantSellPercentage() {
        return instantSellPercentage;
    }

    public Double getMarketplaceSellPercentage() {
        return marketplaceSellPercentage;
    }
}
