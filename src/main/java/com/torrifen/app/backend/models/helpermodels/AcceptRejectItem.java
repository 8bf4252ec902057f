/*
 * Read-only values for an item extending BaseModel: two long amounts, plus a venue id that passes
 * through Utilities.safe before it is returned.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class AcceptRejectItem extends BaseModel {
    private long earned;
    private String fsVenueId;
    private long value;

    public long getEarned() {
        return earned;
    }

    public String getFsVenueId() {
        return Utilities.safe(fsVenueId);
    }

    public long getValue() {
        return value;
    }
}
