/*
 * Carries one offer response whose filled fields depend on which constructor built it: a grid cell
 * by row and col with a player and price string, an offer id with an optional type and counter
 * price, or a buyer and venue. Fields a constructor skips keep Java defaults, 0 for numbers and
 * null for strings, so a reader must know which form was used.
 */
package com.torrifen.app.backend.models.requests;

import com.torrifen.app.backend.models.helpermodels.BaseModel;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;

public class AcceptRejectOffer extends BaseModel {
    /**
     * action, col, offer_price, player_id and row are package-private, so code in the same package
     * can set them without going through the setters.
     */
    String action;
    private String type;
    private int offer_id;
    private long counter_price;
    long col;
    String offer_price;
    String player_id;
    long row;
    private String venueId;
    private String buyer;

    /**
     * Cell form: offer_id, counter_price, type, buyer and venueId stay unset, and the price is
     * kept as the given string.
     */
    public AcceptRejectOffer(long row, long col, String player_id, String action, String offer_price) {
        this.row = row;
        this.col = col;
        this.player_id = player_id;
        this.action = action;
        this.offer_price = offer_price;
    }

    /**
     * Id form without a type, so type stays null.
     */
    public AcceptRejectOffer(int offer_id, String action, long counter_price) {
        this.offer_id = offer_id;
        this.action = action;
        this.counter_price = counter_price;
    }

    public AcceptRejectOffer(int offer_id, String action, String type, long counter_price) {
        this.offer_id = offer_id;
        this.action = action;
        this.counter_price = counter_price;
        this.type = type;
    }

    /**
     * No counter price is taken here, so getCounter_price returns 0 for objects built this way.
     */
    public AcceptRejectOffer(int offer_id, String action, String type) {
        this.offer_id = offer_id;
        this.action = action;
        this.type = type;
    }

    public AcceptRejectOffer(String buyer, String venueId, Long price) {
    }

    public AcceptRejectOffer(String buyer, String venueId) {
        this.buyer = buyer;
        this.venueId = venueId;
    }

    /**
     * Copies the buyer id and venue id out of the item through the two-argument constructor; a
     * null item throws NullPointerException on the first getter call.
     */
    public AcceptRejectOffer(PropertyOfferItem pfi) {
        this(pfi.getBuyerId(), pfi.getVenueId());
    }

    public String getAction() {
        return action;
    }

    public String getBuyer() {
        return buyer;
    }

    public long getCol() {
        return col;
    }

    public long getCounter_price() {
        return counter_price;
    }

    public int getOffer_id() {
        return offer_id;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public long getRow() {
        return row;
    }

    public String getType() {
        return type;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setCounter_price(long counter_price) {
        this.counter_price = counter_price;
    }

    public void setOffer_id(int offer_id) {
        this.offer_id = offer_id;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }
}
