/*
 * Stand-in for the Foursquare native OAuth library's auth-code result (package renamed to
 * com.ixtaren.android.nativeoauth in this project). Written from its callers, RegisterPresenter's
 * host and com.talratro.appbase.FoursquareUnityBridge.
 */
package com.ixtaren.android.nativeoauth.model;

/**
 * Result of the Foursquare connect step: either an authorisation code or the exception that
 * explains why there is none.
 */
public class AuthCodeResponse {

    private final String code;
    private final Exception exception;

    public AuthCodeResponse(String code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    /**
     * Null when getException() is set.
     */
    public String getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
