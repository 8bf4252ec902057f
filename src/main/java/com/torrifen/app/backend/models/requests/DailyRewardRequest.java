package com.torrifen.app.backend.models.requests;

/**
 * Body of the daily reward call: the player, the game ("landlord") and the device's GMT offset.
 */
public class DailyRewardRequest {

    private String playerId;
    private String game;
    private String tz;

    public DailyRewardRequest(String playerId, String game, String tz) {
        this.playerId = playerId;
        this.game = game;
        this.tz = tz;
    }
}
