/*
 * Records one offer between a sending and a receiving player id, with an id, a name, a grid
 * position given by row and col, an offer price and a counter price. The only constructor takes
 * all eight values, so every instance starts fully populated. Setters then change the fields one
 * at a time without any checks.
 */
package com.torrifen.app.backend.models.helpermodels;

public class OfferReceivedItem {

    private int col;
    /**
     * Counter price, spelled couter in the field and in both accessor names.
     */
    private int couter_price;
    private String from_player_id;
    private int id;
    private String name;
    private int offer_price;
    private int row;
    private String to_player_id;

    /**
     * col comes first and row seventh, and the two prices are both int, so swapped position or
     * price arguments still compile unnoticed.
     */
    public OfferReceivedItem(int col, int couter_price, String from_player_id, int id, String name, int offer_price, int row, String to_player_id) {
        this.col = col;
        this.couter_price = couter_price;
        this.from_player_id = from_player_id;
        this.id = id;
        this.name = name;
        this.offer_price = offer_price;
        this.row = row;
        this.to_player_id = to_player_id;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getCouter_price() {
        return couter_price;
    }

    public void setCouter_price(int couter_price) {
        this.couter_price = couter_price;
    }

    public String getFrom_player_id() {
        return from_player_id;
    }

    public void setFrom_player_id(String from_player_id) {
        this.from_player_id = from_player_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(int offer_price) {
        this.offer_price = offer_price;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getTo_player_id() {
        return to_player_id;
    }

    public void setTo_player_id(String to_player_id) {
        this.to_player_id = to_player_id;
    }
}
