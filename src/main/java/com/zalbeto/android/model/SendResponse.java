package com.zalbeto.android.model;

/**
 * The API server's answer to an upload (see ApiClient).
 */
public class SendResponse {

    private final boolean processed;

    public SendResponse(boolean processed) {
        this.processed = processed;
    }

    /**
     * True when the server has taken the data in, so it need not be sent again.
     */
    public boolean isProcessed() {
        return processed;
    }
}
