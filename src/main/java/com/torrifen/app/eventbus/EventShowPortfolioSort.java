package com.torrifen.app.eventbus;

/**
 * Asks the portfolio lists to sort by one of the adapters' SORT_ codes; any other value leaves
 * the order as it is.
 */
public class EventShowPortfolioSort {

    private final int sortType;

    public EventShowPortfolioSort(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }
}
