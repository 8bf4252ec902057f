// Stand-in for the in-app purchase helper's IabResult (com.mill.coders.purchases; no registry serves it).
package com.mill.coders.purchases.payments;

/**
 * Outcome of one billing operation: a response code (0 means success) and a message.
 */
public class IabResult {

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
