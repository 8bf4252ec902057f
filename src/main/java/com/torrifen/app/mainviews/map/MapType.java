package com.torrifen.app.mainviews.map;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.requests.BuyLandoNearby;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.BuylandPresenter;

import retrofit.Callback;

/**
 * What a map screen shows. It travels as the "mapType" intent extra (enums are Serializable), and
 * MapActivity picks BuylandView for BUY_LANDS and MapView for the others.
 */
public enum MapType {
    BUY_LANDS,
    BUY_PROPERTIES,
    PROPERTY,
    SELF_PORTFOLIO,
    OTHER_PORTFOLIO;

    /**
     * Requests the land tiles around (latitude, longitude) for the player standing at
     * (playerLatitude, playerLongitude); span sets how far around the point tiles are returned.
     * BuylandPresenter.loadData passes the player's current location as the second pair and a
     * span of 8.
     */
    public void buyLandLocations(BuylandPresenter presenter, double latitude, double longitude,
                                 double playerLatitude, double playerLongitude, int span,
                                 Callback<LandItem> callback) {
        BuyLandoNearby nearby = new BuyLandoNearby(latitude, longitude,
                AppPreferences.getString(PrefsKeys.PLAYER_ID), playerLatitude, playerLongitude, span);
        presenter.getTails().getTails(nearby, callback);
    }
}
