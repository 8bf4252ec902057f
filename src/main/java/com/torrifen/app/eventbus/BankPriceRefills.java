/*
 * Holds a list of BankPrice values, set once at construction and readable through a getter.
 */
package com.torrifen.app.eventbus;

import androidx.annotation.NonNull;

import com.torrifen.app.backend.models.helpermodels.BankPrice;

import java.util.List;

public final class BankPriceRefills {

    private final List<BankPrice> prices;

    public BankPriceRefills(@NonNull List<BankPrice> prices) {
        // The list reference is stored as passed, so later changes by the sender are visible
        // through getPrices.
        this.prices = prices;
    }

    public List<BankPrice> getPrices() {
        return prices;
    }

    @Override
    public String toString() {
        return "BankPriceRefills{" +
                "prices=" + prices +
                '}';
    }
}
