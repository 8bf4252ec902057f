package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.OneTimeOffer;

/**
 * Class that is invoked when the event is triggered for Special Offers
 */
public class EventSpecialOffer {
    String url; // url for the special offer
    OneTimeOffer offer; // Object that is send when the event is triggered
    String price; // Price for the special offer

    /**
     * URL form: offer and price stay null.
     */
    public EventSpecialOffer(String url){
        this.url = url;
    }

    /**
     * Offer form: url stays null, and no setter can add it later.
     */
    public EventSpecialOffer(OneTimeOffer offer, String price){
        this.offer = offer;
        this.price = price;
    }

    public OneTimeOffer getOffer() {
        return offer;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public void setOffer(OneTimeOffer offer) {
        this.offer = offer;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
