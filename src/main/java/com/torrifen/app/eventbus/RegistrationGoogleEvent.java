package com.torrifen.app.eventbus;

/**
 * Carries the ID token of a Google sign-in to the registration.
 */
public class RegistrationGoogleEvent {

    private final String token;

    public RegistrationGoogleEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
