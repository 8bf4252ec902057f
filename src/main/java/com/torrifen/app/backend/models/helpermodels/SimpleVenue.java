/*
 * Read-only holder of a category, an fs venue id and a share count. Both strings are passed
 * through Utilities.safe on every read.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class SimpleVenue extends BaseModel {

    private String category;
    private String fsVenueId;
    private long shares;


    public String getCategory() {
        return Utilities.safe(category);
    }

    public String getFsVenueId() {
        return Utilities.safe(fsVenueId);
    }

    public long getShares() {
        return shares;
    }

}
