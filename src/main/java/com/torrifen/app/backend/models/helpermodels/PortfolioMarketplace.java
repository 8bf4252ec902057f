/*
 * Carries the auction state of a property offered on the marketplace: end time, highest bid, bid
 * count and listing flag. Unset fields read as 0 or false.
 */
package com.torrifen.app.backend.models.helpermodels;

public class PortfolioMarketplace extends BaseModel {

    private long auctionEnds;

    private long highestBid;

    private long numBids;

    private boolean onMarketplace;

    private long sharesl;

    public long getAuctionEnds() {
        return auctionEnds;
    }

    public long getHighestBid() {
        return highestBid;
    }

    public long getNumBids() {
        return numBids;
    }

    public long getSharesl() {
        return sharesl;
    }

    public boolean isOnMarketplace() {
        return onMarketplace;
    }
}
