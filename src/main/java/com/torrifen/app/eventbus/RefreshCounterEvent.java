package com.torrifen.app.eventbus;

/**
 * Class that represents the event that is triggered when
 * a counter needs to be refreshed
 */
public class RefreshCounterEvent {
    /**
     * Not validated here; poster and readers must agree on its meaning.
     */
    private int refreshValue; // Int value representing refresh type

    public RefreshCounterEvent(int refreshValue) {
        this.refreshValue = refreshValue;
    }

    public int getRefreshValue() {
        return refreshValue;
    }

    public void setRefreshValue(int refreshValue) {
        this.refreshValue = refreshValue;
    }
}
