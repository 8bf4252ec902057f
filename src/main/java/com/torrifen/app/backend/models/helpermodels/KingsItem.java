package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the kings call: the result holds the kings. BuylandView also makes an empty one, whose
 * result is null, as a placeholder before the first reply.
 */
public class KingsItem {

    private Result result;

    public Result getResult() {
        return result;
    }
}
