package com.torrifen.app.backend.models.helpermodels;

/**
 * Reports how many venues are under construction and the limit on that number, both as read-only
 * longs.
 */
public class VenuesUnderConstruction extends BaseModel {

    private long underConstructionCount;

    private long underConstructionLimit;

    public long getUnderConstructionCount() {
        return underConstructionCount;
    }

    public long getUnderConstructionLimit() {
        return underConstructionLimit;
    }
}
