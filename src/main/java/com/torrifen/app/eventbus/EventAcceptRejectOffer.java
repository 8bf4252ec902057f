package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.OfferPlacementItem;

import java.io.Serializable;

/**
 * Class that is invoked when the event is triggered for Accept/Reject Offer
 */
public class EventAcceptRejectOffer implements Serializable {
    /**
     * Serializing this event succeeds only if the item is null or itself serializable.
     */
    private OfferPlacementItem item; // item that is injected when the given event is triggered

    /**
     * Leaves item null until setItem is called.
     */
    public EventAcceptRejectOffer() {

    }

    public EventAcceptRejectOffer(OfferPlacementItem item) {
        this.item = item;
    }

    /**
     * Getter method for getting the offer placement item
     * @return OfferPlacementItem item
     */
    public OfferPlacementItem getItem() {
        return item;
    }

    /**
     * Setter method for setting the offer placement item
     * @param item OfferPlacementItem item
     */
    public void setItem(OfferPlacementItem item) {
        this.item = item;
    }
}
