// Stand-in for the Fyber SDK's com.fyber.currency.VirtualCurrencyErrorResponse (no registry
// serves the SDK).
package com.fyber.currency;

/**
 * A virtual currency server's error answer; a() gives its message (the obfuscated name the
 * caller uses).
 */
public class VirtualCurrencyErrorResponse {

    private final String message;

    public VirtualCurrencyErrorResponse(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
