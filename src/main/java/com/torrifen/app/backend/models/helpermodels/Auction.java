/*
 * Read-only auction data extending BaseModel. The two string ids pass through Utilities.safe, and
 * the long fields are returned raw. endDate and endInMs are separate values, and no relation
 * between them is computed here.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class Auction extends BaseModel{

    private long createdDate;
    private long endDate;
    private long endInMs;
    private String fsVenueId;
    private long id;
    private long reservePrice;
    private String sellerPlayerId;
    private long shares;

    public long getCreatedDate() {
        return createdDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getEndInMs() {
        return endInMs;
    }

    public String getFsVenueId() {
        return Utilities.safe(fsVenueId);
    }

    public long getId() {
        return id;
    }

    public long getReservePrice() {
        return reservePrice;
    }

    public String getSellerPlayerId() {
        return Utilities.safe(sellerPlayerId);
    }

    public long getShares() {
        return shares;
    }
}
