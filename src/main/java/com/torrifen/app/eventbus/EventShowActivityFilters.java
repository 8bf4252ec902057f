package com.torrifen.app.eventbus;

/**
 * Asks the activity feed to show only the activities of one filter type.
 */
public class EventShowActivityFilters {

    private final int filterType;

    public EventShowActivityFilters(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterType() {
        return filterType;
    }
}
