package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the shapes call: the result holds the shapes.
 */
public class ShapesItem {

    private Result result;

    /**
     * Null when the reply carried no result; BuylandPresenter checks.
     */
    public Result getResult() {
        return result;
    }
}
