package com.torrifen.app.eventbus;

/**
 * Class that is invoked when the event is triggered for Showing of MarketPlace Sort options
 */
public class EventShowMarketPlaceSort {

    /**
     * Values 0 to 6 are sort orders; CATEGORY and COUNTRY are filters that use sortArgument.
     */
    public static final int NO_SORT = 0; // value that represent no sort option
    public static final int HAVE_ALREADY_BID_YES_FIRST = 1; // value that represent the options that have bid first
    public static final int HAVE_ALREADY_BID_NO_FIRST = 2; // value that represent the options that have not bid first
    public static final int CURRENT_VALUATION_HIGHT_TO_LOW = 3; // value that represent the options that shows valuations high to low
    public static final int CURRENT_VALUATION_LOW_TO_HIGHT = 4; // value that represent the options that shows valuations low to hight
    public static final int END_DATE = 5; // value that represent the options that shows endDate
    public static final int END_DATE_DESC = 6; // value that represent the options that shows endDate descending order

    public static final int CATEGORY = 7; // Int value in order to filter by category
    public static final int COUNTRY= 8; // Int value in order to filter by country

    private final int filterType;
    private final Object sortArgument;

    /**
     * Leaves sortArgument null, so use the two-argument form for CATEGORY or COUNTRY.
     */
    public EventShowMarketPlaceSort(int type){
        filterType = type;
        sortArgument = null;
    }

    /**
     * The type is not checked against the constants above.
     */
    public EventShowMarketPlaceSort(int type, Object argument) {
        filterType = type;
        sortArgument = argument;
    }

    public Object getSortArgument() {
        return sortArgument;
    }

    /**
     * Returns filterType, which may hold a filter code such as 7 or 8 as well as a sort order.
     */
    public int getSortType(){
        return filterType;
    }
}
