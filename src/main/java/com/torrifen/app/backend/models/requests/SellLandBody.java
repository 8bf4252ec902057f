package com.torrifen.app.backend.models.requests;

/**
 * Body of the land sell call: the tile and its owner.
 */
public class SellLandBody {

    private int row;
    private int col;
    private String player_id;

    public SellLandBody(int row, int col, String player_id) {
        this.row = row;
        this.col = col;
        this.player_id = player_id;
    }
}
