package com.torrifen.app.backend.models.requests;

/**
 * Body of the boost buy call: the id of the boost to buy.
 */
public class BoostPayload {

    private long boostId;

    public BoostPayload(long boostId) {
        this.boostId = boostId;
    }
}
