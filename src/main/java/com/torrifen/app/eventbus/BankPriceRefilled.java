/*
 * Holds a single BankPrice, set once at construction, and exposes it through a getter and a
 * readable toString.
 */
package com.torrifen.app.eventbus;

import androidx.annotation.NonNull;

import com.torrifen.app.backend.models.helpermodels.BankPrice;

public final class BankPriceRefilled {

    private final BankPrice price;

    public BankPriceRefilled(@NonNull BankPrice price) {
        this.price = price;
    }

    public BankPrice getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "BankPriceRefilled{" +
                "price=" + price +
                '}';
    }
}
