/*
 * Combines a property's asset, details and venue, and derives display values from them. Each
 * getter for those three parts substitutes a new empty object when the field is null, so call
 * chains such as getAsset().getReceipt() do not fail at this level. Owned value, shareholding and
 * total earnings are computed by Computation.PropertyComputation from this item on every call. The
 * text variants pass those numbers through Utilities.getCurrencyString. Four shared comparators
 * sort items in ascending order by these derived values or by purchase date.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Computation;
import com.torrifen.app.Utilities;

import java.util.Comparator;

public class PropertyItem extends BaseModel {

    /**
     * Sorts ascending by getDate, which reads the asset receipt. A null asset therefore sorts by
     * whatever date an empty PortfolioAsset's receipt reports.
     */
    public static final Comparator<PropertyItem> purchaseDateComparator = new Comparator<PropertyItem>() {
        @Override
        public int compare(PropertyItem propertyItem0, PropertyItem propertyItem1) {
            return Long.valueOf(propertyItem0.getDate())
                    .compareTo(Long.valueOf(propertyItem1.getDate()));
        }
    };

    /**
     * Sorts ascending by owned value. The value is recomputed through Computation for both items
     * on every comparison, so sorting n items repeats that computation many times.
     */
    public static final Comparator<PropertyItem> currentValuationComparator
            = new Comparator<PropertyItem>() {
        @Override
        public int compare(PropertyItem propertyItem0, PropertyItem propertyItem1) {
            return Long.valueOf(propertyItem0.getOwnedValue())
                    .compareTo(Long.valueOf(propertyItem1.getOwnedValue()));
        }
    };

    /**
     * Uses Double.compareTo, which places NaN after every other value and -0.0 before 0.0, so such
     * shareholdings still sort consistently.
     */
    public static final Comparator<PropertyItem> shareholdingComparator = new Comparator<PropertyItem>() {
        @Override
        public int compare(PropertyItem propertyItem0, PropertyItem propertyItem1) {
            return Double.valueOf(propertyItem0.getShareholding())
                    .compareTo(Double.valueOf(propertyItem1.getShareholding()));
        }
    };

    /**
     * Sorts ascending by total earnings, which are recomputed on each comparison, as with the
     * valuation comparator.
     */
    public static final Comparator<PropertyItem> totalEarinsComparator = new Comparator<PropertyItem>() {
        @Override
        public int compare(PropertyItem propertyItem0, PropertyItem propertyItem1) {
            return Long.valueOf(propertyItem0.getTotalEarnings())
                    .compareTo(Long.valueOf(propertyItem1.getTotalEarnings()));
        }
    };

    private PortfolioAsset asset;

    private PortfolioDetails details;

    private Venue venue;

    /**
     * These static getters return the same shared instances that are also exposed as public
     * fields.
     */
    public static Comparator<PropertyItem> getCurrentValuationComparator() {
        return currentValuationComparator;
    }

    public static Comparator<PropertyItem> getPurchaseDateComparator() {
        return purchaseDateComparator;
    }

    public static Comparator<PropertyItem> getShareholdingComparator() {
        return shareholdingComparator;
    }

    public static Comparator<PropertyItem> getTotalEarinsComparator() {
        return totalEarinsComparator;
    }

    public PortfolioAsset getAsset() {
        // When no asset is set, the new PortfolioAsset is not stored. Repeated calls then give
        // separate empty objects.
        return asset != null ? asset : new PortfolioAsset();
    }

    public String getCosts() {
        return Utilities.getCurrencyString(getDetails().getRecentCosts());
    }

    /**
     * Depends on getAsset never returning null. The outcome for an item without an asset is
     * decided by an empty PortfolioAsset and its receipt.
     */
    public long getDate() {
        return getAsset().getReceipt().getDate();
    }

    public PortfolioDetails getDetails() {
        // getCosts and getRentValue read through this method. Without details they format the zero
        // defaults of a new PortfolioDetails.
        return details != null ? details : new PortfolioDetails();
    }

    /**
     * Passes this item so the computation can read its asset and details through the null-safe
     * getters.
     */
    public long getOwnedValue() {
        return Computation.PropertyComputation.ownedValue(this);
    }

    public String getOwnedValueText() {
        return Utilities.getCurrencyString(getOwnedValue());
    }

    public String getRentValue() {
        return Utilities.getCurrencyString(getDetails().getRecentRent());
    }

    public double getShareholding() {
        return Computation.PropertyComputation.shareHolding(this);
    }

    public long getTotalEarnings() {
        return Computation.PropertyComputation.totalEarnings(this);
    }

    public String getTotalEarningsText() {
        return Utilities.getCurrencyString(getTotalEarnings());
    }

    public Venue getVenue() {
        return venue != null ? venue : new Venue();
    }

    public void setAsset(PortfolioAsset asset) {
        this.asset = asset;
    }

    public void setDetails(PortfolioDetails details) {
        this.details = details;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

}
