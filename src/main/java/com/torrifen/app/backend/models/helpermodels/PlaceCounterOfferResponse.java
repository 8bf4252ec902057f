/*
 * Holds one counter offer between a seller and a buyer on a venue: a long id, demanded amount and
 * share, string creation and decision dates, and an accepted flag. The only constructor takes all
 * nine values. After that, every field has a plain getter and setter with no checks. Nothing links
 * accepted to acceptedOrRejectedDate, so each must be set on its own.
 */
package com.torrifen.app.backend.models.helpermodels;

public class PlaceCounterOfferResponse {
    private long id;
    private String sellerId;
    private String buyerId;
    private String venueId;
    private long demandedAmount;
    private long share;
    private String created;
    private String acceptedOrRejectedDate;
    private boolean accepted;

    /**
     * The seller, buyer and venue ids share the String type, as do the two dates, and
     * demandedAmount and share are both long, so swapped arguments still compile.
     */
    public PlaceCounterOfferResponse(long id, String sellerId, String buyerId, String venueId, long demandedAmount,
                                     long share, String created, String acceptedOrRejectedDate, boolean accepted) {
        this.id = id;
        this.sellerId = sellerId;
        this.buyerId = buyerId;
        this.venueId = venueId;
        this.demandedAmount = demandedAmount;
        this.share = share;
        this.created = created;
        this.acceptedOrRejectedDate = acceptedOrRejectedDate;
        this.accepted = accepted;
    }

    public String getAcceptedOrRejectedDate() {
        return acceptedOrRejectedDate;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getCreated() {
        return created;
    }

    public long getDemandedAmount() {
        return demandedAmount;
    }

    public long getId() {
        return id;
    }

    public String getSellerId() {
        return sellerId;
    }

    public long getShare() {
        return share;
    }

    public String getVenueId() {
        return venueId;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setAcceptedOrRejectedDate(String acceptedOrRejectedDate) {
        this.acceptedOrRejectedDate = acceptedOrRejectedDate;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDemandedAmount(long demandedAmount) {
        this.demandedAmount = demandedAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setShare(long share) {
        this.share = share;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }
}
