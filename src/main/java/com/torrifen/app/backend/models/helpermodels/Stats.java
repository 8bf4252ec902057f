/*
 * Stats is a read-only holder of three long counters: users, checkins and tips. Each defaults to
 * 0.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Stats extends BaseModel {

    private long usersCount;
    private long checkinsCount;
    private long tipCount;

    public long getCheckinsCount() {
        return checkinsCount;
    }

    public long getTipCount() {
        return tipCount;
    }

    public long getUsersCount() {
        return usersCount;
    }
}
