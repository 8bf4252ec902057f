/*
 * A snapshot of a player's balance: assets, cash, coins, net value and overdraft, with the time it
 * was observed. Two getters format the asset and net values through Utilities.getCurrencyString.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class BalanceItem extends BaseModel {
    private long observed;
    private long assets;
    private long cash;
    private long coins;
    private long net;
    private long overdraft;

    public long getAssets() {
        return assets;
    }

    public long getCash() {
        return cash;
    }

    public long getCoins() {
        return coins;
    }

    public String getFormattedAssetsValue() {
        return Utilities.getCurrencyString(assets);
    }

    /**
     * Formats net rather than assets.
     */
    public String getFormattedEmpireValue() {
        return Utilities.getCurrencyString(net);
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
}
