/*
 * Stand-in for the Foursquare native OAuth library's token result (package renamed to
 * com.ixtaren.android.nativeoauth in this project). Written from its callers, RegisterPresenter's
 * host and com.talratro.appbase.FoursquareUnityBridge.
 */
package com.ixtaren.android.nativeoauth.model;

/**
 * Result of the Foursquare token exchange: either an access token or the exception that explains
 * why there is none.
 */
public class AccessTokenResponse {

    private final String accessToken;
    private final Exception exception;

    public AccessTokenResponse(String accessToken, Exception exception) {
        this.accessToken = accessToken;
        this.exception = exception;
    }

    /**
     * Null when getException() is set.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public Exception getException() {
        return exception;
    }
}
