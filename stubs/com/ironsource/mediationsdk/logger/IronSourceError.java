// Stand-in for the ironSource SDK's com.ironsource.mediationsdk.logger.IronSourceError (no registry serves the SDK).
package com.ironsource.mediationsdk.logger;

/**
 * Why an ad call failed: a code and a message.
 */
public class IronSourceError {

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
