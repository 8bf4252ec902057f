package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

/**
 * Reply of the land portfolio call: one Result per owned land, and the total number of lands the
 * player owns, which may exceed the size of a bounded page.
 */
public class BuyLandPortfolioItem {

    private List<Result> result;
    private int total_count;

    public List<Result> getResult() {
        return result;
    }

    public int getTotal_count() {
        return total_count;
    }
}
