/*
 * Result of a guest registration, holding a token and player details.
 */
package com.torrifen.app.backend.models;

import com.torrifen.app.backend.models.helpermodels.Details;

public class RegisterGuestModel {

    private String anonymousToken;
    private Details player;

    public String getAnonymousToken() {
        // Neither default is stored, so a Details object returned for a missing player is new on
        // every call and changes to it are lost.
        return anonymousToken == null ? "" : anonymousToken;
    }

    public Details getDetails() {
        return player == null ? new Details() : player;
    }
}
