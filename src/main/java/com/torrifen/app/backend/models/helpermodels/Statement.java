/*
 * Statement is a read-only set of ten long figures, covering assets, cash, coins, net, observed,
 * overdraft, and recent costs and rent, including their 7-day variants. Each defaults to 0 and has
 * no setter.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Statement extends BaseModel {
    private long assets;
    private long cash;
    private long coins;
    private long net;
    private long observed;
    private long overdraft;
    private long recentCost;
    private long recentCost7d;
    private long recentRent;
    private long recentRent7d;


    public long getAssets() {
        return assets;
    }

    public long getCash() {
        return cash;
    }

    public long getCoins() {
        return coins;
    }

    public long getNet() {
        return net;
    }

    public long getObserved() {
        return observed;
    }

    public long getOverdraft() {
        return overdraft;
    }

    public long getRecentCost() {
        return recentCost;
    }

    public long getRecentCost7d() {
        return recentCost7d;
    }

    public long getRecentRent() {
        return recentRent;
    }

    public long getRecentRent7d() {
        return recentRent7d;
    }

}
