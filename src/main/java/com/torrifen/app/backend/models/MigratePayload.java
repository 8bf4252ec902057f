package com.torrifen.app.backend.models;

/**
 * Body of the migrate calls: the guest account's player id and auth token, so the server can move
 * that account onto the social login sent in the header.
 */
public class MigratePayload {

    private String playerId;
    private String authToken;

    public MigratePayload(String playerId, String authToken) {
        this.playerId = playerId;
        this.authToken = authToken;
    }
}
