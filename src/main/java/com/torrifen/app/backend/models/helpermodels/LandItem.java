package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the tile calls: the result holds the tiles, their config, the owners' avatars and the
 * 7-day rent.
 */
public class LandItem {

    private Result result;

    /**
     * Null when the reply carried no result.
     */
    public Result getResult() {
        return result;
    }
}
