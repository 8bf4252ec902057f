// Stand-in for the Fyber SDK's com.fyber.requesters.RequestError (no registry serves the SDK).
package com.fyber.requesters;

/**
 * A request that could not be made; a() gives its description (the obfuscated name the caller
 * uses).
 */
public class RequestError {

    private final String description;

    public RequestError(String description) {
        this.description = description;
    }

    public String a() {
        return description;
    }
}
