// Stand-in for the ONE store IAP SDK's IapResult (no registry serves the SDK).
package com.onestore.iap.api;

/**
 * Outcome of a failed IAP call: a code and its description.
 */
public class IapResult {

    private final int code;
    private final String description;

    IapResult(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "IapResult{code=" + code + ", description='" + description + "'}";
    }
}
