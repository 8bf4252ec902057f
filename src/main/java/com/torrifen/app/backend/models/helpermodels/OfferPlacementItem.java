package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the land offer calls. status is "success" or "fail"; msg explains a failure and may be
 * null.
 */
public class OfferPlacementItem {

    private String status;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
