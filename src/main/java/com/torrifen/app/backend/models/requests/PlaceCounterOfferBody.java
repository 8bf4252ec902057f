/*
 * Holds a buyer, a venue id and a demanded amount as a whole-number long, all required by the only
 * constructor and changeable with setters.
 */
package com.torrifen.app.backend.models.requests;

public class PlaceCounterOfferBody {

    private long demandedMoney;
    private String venueId;
    private String buyer;

    /**
     * Argument order is buyer, venueId, demandedMoney; the strings are stored as given, including
     * null.
     */
    public PlaceCounterOfferBody(String buyer, String venueId, long demandedMoney) {
        this.buyer = buyer;
        this.venueId = venueId;
        this.demandedMoney = demandedMoney;
    }

    public String getBuyer() {
        return buyer;
    }

    public long getDemandedMoney() {
        return demandedMoney;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setDemandedMoney(long demandedMoney) {
        this.demandedMoney = demandedMoney;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

}
