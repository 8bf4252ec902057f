package com.torrifen.app.backend.models.helpermodels;

/**
 * Purchase receipt of an asset. date is the purchase time in milliseconds since the epoch and
 * reads 0 when absent; PropertyItem sorts by it.
 */
public class Receipt extends BaseModel {

    private long date;

    public long getDate() {
        return date;
    }
}
