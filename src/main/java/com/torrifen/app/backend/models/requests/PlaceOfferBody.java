/*
 * Holds a grid cell by row and col, a player id and position, an action string and an offer price
 * as a double, all set by one constructor.
 */
package com.torrifen.app.backend.models.requests;

import com.torrifen.app.backend.models.helpermodels.BaseModel;

public class PlaceOfferBody extends BaseModel {

    /**
     * Fields are package-private, so same-package code can set them without the setters.
     */
    String action;
    long col;
    double offer_price;
    String player_id;
    double player_lat;
    double player_lon;
    long row;

    /**
     * Argument order is row, col, player_id, action, offer_price, player_lat, player_lon; the
     * price and both coordinates are doubles, so passing them out of order still compiles.
     */
    public PlaceOfferBody(long row, long col, String player_id, String action, double offer_price, double player_lat, double player_lon) {
        this.row = row;
        this.col = col;
        this.player_id = player_id;
        this.action = action;
        this.offer_price = offer_price;
        this.player_lat = player_lat;
        this.player_lon = player_lon;
    }

    public String getAction() {
        return action;
    }

    public long getCol() {
        return col;
    }

    public double getOffer_price() {
        return offer_price;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public double getPlayer_lat() {
        return player_lat;
    }

    public double getPlayer_lon() {
        return player_lon;
    }

    public long getRow() {
        return row;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCol(long col) {
        this.col = col;
    }

    /**
     * The price is a double, so a value such as 0.1 is held in binary and may not be exact.
     */
    public void setOffer_price(double offer_price) {
        this.offer_price = offer_price;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setPlayer_lat(double player_lat) {
        this.player_lat = player_lat;
    }

    public void setPlayer_lon(double player_lon) {
        this.player_lon = player_lon;
    }

    public void setRow(long row) {
        this.row = row;
    }

}
