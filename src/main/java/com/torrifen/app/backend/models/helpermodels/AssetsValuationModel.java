/*
 * Valuation figures for a venue: balance, whole-asset prices in coins and money, level, tax rate,
 * a scope flag and an optional agent flag.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class AssetsValuationModel {
    private long balance;
    private long coinsPriceForWhole;
    private long level;
    private long moneyPriceForWhole;
    private Valuation valuation;
    private String venueId;

    private long taxRate;

    private boolean inScopeOfUserLevel;

    /**
     * isAgent is a Boolean that may be null. Unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public Boolean getAgent() {
        return isAgent;
    }

    private Boolean isAgent;

    public long getBalance() {
        return balance;
    }

    public long getCoinsPriceForWhole() {
        return coinsPriceForWhole;
    }

    public long getLevel() {
        return level;
    }

    public long getMoneyPriceForWhole() {
        return moneyPriceForWhole;
    }

    public long getTaxRate() {
        return taxRate;
    }

    public Valuation getValuation() {
        // A missing valuation is created once and kept, so later calls return the same instance.
        if (this.valuation == null) {
            this.valuation = new Valuation();
        }
        return valuation;
    }

    public String getVenueId() {
        return Utilities.safe(venueId);
    }

    public boolean isInScopeOfUserLevel() {
        return inScopeOfUserLevel;
    }

    public void setAgent(final Boolean agent) {
        isAgent = agent;
    }
}
