package com.torrifen.app.eventbus;

/**
 * Carries the authorization code of a Foursquare login, which the registration exchanges for a
 * token.
 */
public class RegisterFourSquareCodeEvent {

    private final String code;

    public RegisterFourSquareCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
