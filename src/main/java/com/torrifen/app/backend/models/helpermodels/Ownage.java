/*
 * Exposes two read-only long counts, self and others, with no setters, so new Ownage() reports
 * zeros.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Ownage extends BaseModel {

    private long self;
    private long others;

    public long getOthers() {
        return others;
    }

    public long getSelf() {
        return self;
    }
}
