/*
 * Pairs a venue id with an earned amount; the only constructor needs both, and the setters can
 * replace either value later.
 */
package com.torrifen.app.backend.models.helpermodels;

public class CounterOfferAcceptResponse {
    private String venueId;
    private long earned;

    public CounterOfferAcceptResponse(String venueId, long earned) {
        this.venueId = venueId;
        this.earned = earned;
    }

    public long getEarned() {
        return earned;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setEarned(long earned) {
        this.earned = earned;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }
}
