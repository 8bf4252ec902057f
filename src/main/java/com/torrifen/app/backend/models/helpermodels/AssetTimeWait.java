/*
 * Read-only record of an asset transaction with amounts, a timestamp and party ids. Each string
 * getter replaces an empty value with " - " inside the field itself, so after the first read the
 * placeholder is the stored value.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class AssetTimeWait {
    long amount;
    long timestamp;
    String assetId;
    String buyerId;
    String fsVenueId;
    String sellerId;
    long share;

    public long getAmount() {
        return amount;
    }

    public String getAssetId() {
        if (Utilities.isEmpty(assetId)) {
            assetId = " - ";
        }
        return assetId;
    }

    public String getBuyerId() {
        if (Utilities.isEmpty(buyerId)) {
            buyerId = " - ";
        }
        return buyerId;
    }

    public String getFsVenueId() {
        if (Utilities.isEmpty(fsVenueId)) {
            fsVenueId = " - ";
        }
        return fsVenueId;
    }

    public String getSellerId() {
        if (Utilities.isEmpty(sellerId)) {
            sellerId = " - ";
        }
        return sellerId;
    }

    public long getShare() {
        return share;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
