/*
 * Tracks construction cost and timing for a venue. underConstructionRemainingTime holds seconds.
 * setTimeEnd turns it into an absolute end time in millis, and the remaining-time getter counts
 * down from that end time. setTimeEnd must therefore run before the getter.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AssetTimerModel {
    private long coins;
    private long decreaseInterval;
    private String fsVenueId;
    private long instantConstructionCoins;
    private long price;
    private long underConstructionRemainingTime;
    private long timeEnd;

    public long getCoins() {
        return coins;
    }

    public long getDecreaseInterval() {
        return decreaseInterval;
    }

    public String getFsVenueId() {
        if (Utilities.isEmpty(fsVenueId)) {
            fsVenueId = " - ";
        }
        return fsVenueId;
    }

    public long getInstantConstructionCoins() {
        return instantConstructionCoins;
    }

    public long getPrice() {
        return price;
    }

    public long getUnderConstructionRemainingTime() {
        // Returns millis, not the seconds held in the field. If setTimeEnd never ran, timeEnd is 0
        // and the result is a large negative number.
        return timeEnd - new Date().getTime();
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setFsVenueId(String fsVenueId) {
        this.fsVenueId = fsVenueId;
    }

    public void setTimeEnd() {
        // Example: 90 s remaining, set at time T, gives T + 90,000. Read 30 s later, the getter
        // returns 60,000. Calling this again restarts from the current time with the same seconds.
        this.timeEnd = new Date().getTime() + TimeUnit.SECONDS.toMillis(underConstructionRemainingTime);
    }
}
