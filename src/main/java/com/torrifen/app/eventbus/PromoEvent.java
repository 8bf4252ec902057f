package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.BankPrice;

/**
 * Class that is invoked when the event is triggered for a promo
 */
public class PromoEvent {
    /**
     * Defaults to false, so PromoEvent(bankPrice) reports isPromo() false.
     */
    boolean promo; // Boolean telling if it is promo
    BankPrice bankPrice; // Object containing values for bank price


    public PromoEvent(BankPrice bankPrice) {
        this.bankPrice = bankPrice;
    }

    public PromoEvent(BankPrice bankPrice, boolean promo) {
        this.bankPrice = bankPrice;
        this.promo = promo;
    }

    /**
     * bankPrice stays null with this constructor.
     */
    public PromoEvent(boolean promo) {
        this.promo = promo;
    }


    public BankPrice getBankPrice() {
        return bankPrice;
    }

    public boolean isPromo() {
        return promo;
    }

    public void setBankPrice(BankPrice bankPrice) {
        this.bankPrice = bankPrice;
    }

    public void setPromo(boolean promo) {
        this.promo = promo;
    }
}
