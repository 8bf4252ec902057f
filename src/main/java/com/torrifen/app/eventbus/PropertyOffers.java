package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;

import java.util.List;

/**
 * Class that is invoked when the event is triggered for Property Offers
 */
public class PropertyOffers {

    private List<PropertyOfferItem> offers; // Object that is send when the event is triggered

    public PropertyOffers(List<PropertyOfferItem> offerItems) {
        this.offers = offerItems;
    }

    /**
     * Dereferences the list, so a null list passed in throws NullPointerException here.
     */
    public int count() {
        return offers.size();
    }
}
