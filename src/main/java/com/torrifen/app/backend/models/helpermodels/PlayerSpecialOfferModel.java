/*
 * Wraps a single OneTimeOffer passed to the constructor; the getter returns it unchanged, possibly
 * null, and the setter replaces it.
 */
package com.torrifen.app.backend.models.helpermodels;

public class PlayerSpecialOfferModel {

    private OneTimeOffer oneTimeOffer;

    public PlayerSpecialOfferModel(OneTimeOffer oneTimeOfferItemModel) {
        this.oneTimeOffer = oneTimeOfferItemModel;
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public void setOneTimeOffer(OneTimeOffer oneTimeOffer) {
        this.oneTimeOffer = oneTimeOffer;
    }
}
