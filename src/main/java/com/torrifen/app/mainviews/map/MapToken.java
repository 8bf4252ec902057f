package com.torrifen.app.mainviews.map;

import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;

/**
 * What one map marker stands for: a venue to buy (asset), one of the player's properties
 * (property), or neither for a venue that is only shown. MapView opens the asset's or the
 * property's screen when the marker's info window is tapped.
 */
public final class MapToken {

    /**
     * Source of the venues that come from Foursquare, which are all the game's venues.
     */
    public static final String FOURSQUARE = "foursquare";

    private final String source;
    private final AssetItem asset;
    private final PropertyItem property;

    private MapToken(String source, AssetItem asset, PropertyItem property) {
        this.source = source;
        this.asset = asset;
        this.property = property;
    }

    static MapToken of(AssetItem asset) {
        return new MapToken(FOURSQUARE, asset, null);
    }

    static MapToken of(PropertyItem property) {
        return new MapToken(FOURSQUARE, null, property);
    }

    /**
     * A venue shown without anything to open; tapping it does nothing.
     */
    static MapToken venue() {
        return new MapToken(FOURSQUARE, null, null);
    }

    /**
     * Null unless the token was made for an asset.
     */
    public AssetItem getAsset() {
        return asset;
    }

    /**
     * Null unless the token was made for a property.
     */
    public PropertyItem getProperty() {
        return property;
    }

    public String getSource() {
        return source;
    }
}
