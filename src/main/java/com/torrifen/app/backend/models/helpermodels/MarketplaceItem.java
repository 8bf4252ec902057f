/*
 * Represents an auctioned item with its auction, venue, bid counts, valuation and shares for sale,
 * and offers three comparators for sorting lists of items. Remaining time comes from timeEnd, an
 * absolute millisecond time that setTimeEnd computes from the seconds held in auctionEndsIn. So
 * setTimeEnd must run after auctionEndsIn is filled and before getAuctionEndsIn is read.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MarketplaceItem extends BaseModel {
    /**
     * Sorts by auction end date, earliest first. It reads the auction field directly rather than
     * through getAuction, so both items need a non-null auction.
     */
    public static final Comparator<MarketplaceItem> dateComparator = new Comparator<MarketplaceItem>() {
        @Override
        public int compare(MarketplaceItem lhs, MarketplaceItem rhs) {
            return Long.valueOf(lhs.auction.getEndDate()).compareTo(rhs.auction.getEndDate());
        }
    };
    /**
     * Sorts by valuation, lowest first.
     */
    public static final Comparator<MarketplaceItem> currentValuationComparator = new Comparator<MarketplaceItem>() {
        @Override
        public int compare(MarketplaceItem o1, MarketplaceItem o2) {
            return Long.valueOf(o1.valuation).compareTo(o2.valuation);
        }
    };
    /**
     * Items without a bid come first because false sorts before true, and ties break on numBids
     * ascending. For example (false, 5) precedes (true, 0), and (true, 2) precedes (true, 7).
     */
    public static final Comparator<MarketplaceItem> bidComparator = new Comparator<MarketplaceItem>() {
        @Override
        public int compare(MarketplaceItem o1, MarketplaceItem o2) {
            int result = Boolean.valueOf(o1.hasMadeBid).compareTo(o2.hasMadeBid);
            if (result != 0)
                return result;
            return Long.valueOf(o1.numBids).compareTo(o2.numBids);
        }
    };
    private boolean hasMadeBid;
    private Auction auction;
    private long numBids;
    private long auctionEndsIn;
    private long timeEnd;
    private Venue venue;
    private long valuation;
    private boolean isHighestBidder;
    private long highestBid;
    private long sharesForSale;

    //region Getters

    public Auction getAuction() {
        // A null auction yields a new empty Auction on each call. That object is not stored, so
        // changes made to it are lost.
        return auction != null ? auction : new Auction();
    }

    public long getAuctionEndsIn() {
        // Gives the milliseconds left until timeEnd. It turns negative once that time has passed,
        // and it is hugely negative if setTimeEnd was never called, since timeEnd is then 0.
        return timeEnd - new Date().getTime();
    }

    public long getHighestBid() {
        return highestBid;
    }

    public long getNumBids() {
        return numBids;
    }

    public long getSharesForSale() {
        return sharesForSale;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public long getValuation() {
        return valuation;
    }

    public Venue getVenue() {
        return venue != null ? venue : new Venue();
    }

    public boolean isHasMadeBid() {
        return hasMadeBid;
    }

    public boolean isHighestBidder() {
        return isHighestBidder;
    }

    //endregion

    // auctionEndsIn is in seconds; converts it to an absolute end time in millis
    public void setTimeEnd() {
        // For example, auctionEndsIn = 90 gives timeEnd = now + 90000, and getAuctionEndsIn read
        // 30 s later returns about 60000.
        timeEnd = new Date().getTime() + TimeUnit.SECONDS.toMillis(auctionEndsIn);
    }
}
