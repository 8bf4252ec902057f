/*
 * Holds a venue id and a seller string, set once by the constructor; there are no getters or
 * setters.
 */
package com.torrifen.app.backend.models.requests;

public class AcceptRejectCounterOffer {

    private String venueId;
    private String seller;

    public AcceptRejectCounterOffer(String venueId, String seller) {
        this.venueId = venueId;
        this.seller = seller;
    }
}
