package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.SpecialOffer;

/**
 * Posted when the player confirms a special offer dialog; the bank screen then redraws its items.
 * The offer may be null, and no handler reads it. EventSpecialOffer is the event that carries the
 * one-time offer to show.
 */
public class SpecialOfferEvent {

    private final SpecialOffer offer;

    public SpecialOfferEvent(SpecialOffer offer) {
        this.offer = offer;
    }
}
