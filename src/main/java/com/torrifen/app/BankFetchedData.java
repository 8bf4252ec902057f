/*
 * Holds the bank and refill price lists in one lazily created, process-wide object, so that
 * fetched prices stored in one place can be read elsewhere. The setters keep the given list
 * references, and the getters return null until the lists are set.
 */
package com.torrifen.app;

import com.torrifen.app.backend.models.helpermodels.BankPrice;

import java.util.List;

public class BankFetchedData {
    private static BankFetchedData instance;

    private List<BankPrice> bankItems;
    private List<BankPrice> refillItems;

    private BankFetchedData() {}

    public static BankFetchedData getInstance() {
        if(instance == null) {
            instance = new BankFetchedData();
        }

        return instance;
    }

    public List<BankPrice> getBankItems() {
        return bankItems;
    }

    public List<BankPrice> getRefillItems() {
        return refillItems;
    }

    public void setBankItems(List<BankPrice> bankPrices) {
        this.bankItems = bankPrices;
    }

    public void setRefillItems(List<BankPrice> refillPrices) {
        this.refillItems = refillPrices;
    }
}
