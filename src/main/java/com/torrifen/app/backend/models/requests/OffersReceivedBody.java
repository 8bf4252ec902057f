package com.torrifen.app.backend.models.requests;

/**
 * Body of the offers received call: the player whose land offers are wanted.
 */
public class OffersReceivedBody {

    private String player_id;

    public OffersReceivedBody(String player_id) {
        this.player_id = player_id;
    }
}
