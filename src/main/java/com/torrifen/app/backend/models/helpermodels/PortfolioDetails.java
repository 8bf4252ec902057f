/*
 * Holds the portfolio figures for one owned property: rent and cost totals, ROI, construction
 * timing, valuation and marketplace state. The class has no setters and no constructor that
 * assigns these fields, so the values are read here but supplied from outside this class. The
 * getters for the two nested objects never return null. The remaining-time getter always reports a
 * non-negative value.
 */
package com.torrifen.app.backend.models.helpermodels;

public class PortfolioDetails extends BaseModel {

    private long decreaseInterval;

    private long instantConstructionCoins;

    private boolean isUnderConstruction;

    private PortfolioMarketplace marketplace;

    private long perCheckin;

    private long recentCosts;

    private long recentRent;

    private double roi;

    private long totalCosts;

    private long totalRent;

    private long underConstructionRemainingTime;

    private long underConstructionTotalTime;

    private Valuation valuation;

    private long valuationDue;

    public long getDecreaseInterval() {
        return decreaseInterval;
    }

    public long getInstantConstructionCoins() {
        return instantConstructionCoins;
    }

    /**
     * The empty marketplace is created once and stored in the field. Later calls return that same
     * instance, unlike getValuation, which hands out a new object on every call.
     */
    public PortfolioMarketplace getMarketplace() {
        if (marketplace == null) {
            marketplace = new PortfolioMarketplace();
        }
        return marketplace;
    }

    public long getPerCheckin() {
        return perCheckin;
    }

    public long getRecentCosts() {
        return recentCosts;
    }

    public long getRecentRent() {
        return recentRent;
    }

    public double getRoi() {
        return roi;
    }

    public long getTotalCosts() {
        return totalCosts;
    }

    public long getTotalRent() {
        return totalRent;
    }

    /**
     * A stored negative value comes back positive, so -120 and 120 both read as 120. Callers
     * cannot tell from this getter whether the stored value was negative.
     */
    public long getUnderConstructionRemainingTime() {
        return Math.abs(underConstructionRemainingTime);
    }

    public long getUnderConstructionTotalTime() {
        return underConstructionTotalTime;
    }

    /**
     * A missing valuation yields a new, unstored Valuation on each call, so any change made to
     * that object is lost.
     */
    public Valuation getValuation() {
        return valuation != null ? valuation : new Valuation();
    }

    public long getValuationDue() {
        return valuationDue;
    }

    public boolean isUnderConstruction() {
        return isUnderConstruction;
    }
}
