package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

/**
 * Reply of the bank prices call: the bank items on sale.
 */
public class BankPrices {

    private List<BankPrice> prices;

    public List<BankPrice> getPrices() {
        return prices;
    }
}
