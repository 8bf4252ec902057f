package com.torrifen.app.backend.models.requests;

/**
 * Body of the land buy call: the tile, the buyer, the buyer's position and the payment method
 * ("cash" or "coins"). The method starts empty; BuyLandCardPresenter sets it for the button
 * tapped.
 */
public class BuyLandBody {

    private int row;
    private int col;
    private String player_id;
    private double player_lat;
    private double player_lon;
    private String method;

    /**
     * The order is row, col, player, then the player's lat and lon. Both pairs are of one type, so
     * a swap within either compiles unnoticed.
     */
    public BuyLandBody(int row, int col, String player_id, double player_lat, double player_lon, String method) {
        this.row = row;
        this.col = col;
        this.player_id = player_id;
        this.player_lat = player_lat;
        this.player_lon = player_lon;
        this.method = method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
