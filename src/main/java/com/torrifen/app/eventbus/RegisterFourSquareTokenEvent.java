package com.torrifen.app.eventbus;

/**
 * Carries the Foursquare access token to the registration. An empty token means the exchange
 * failed.
 */
public class RegisterFourSquareTokenEvent {

    private final String token;

    public RegisterFourSquareTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
