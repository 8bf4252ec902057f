package com.torrifen.app.misc;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.torrifen.app.backend.models.helpermodels.Tile;

/**
 * One owned land tile on the portfolio map, clustered by the maps-utils ClusterManager. The marker
 * sits exactly at the given point; BuylandPresenter finds the tile of a marker again by comparing
 * this position with the tile's centre, so callers pass the tile's cLat and cLon.
 */
public class ClusterLandItem implements ClusterItem {

    private final LatLng position;

    /**
     * The tile is not kept: the presenter holds its tiles in BuylandView.allTiles and finds them
     * by position.
     */
    public ClusterLandItem(double lat, double lon, Tile tile) {
        this.position = new LatLng(lat, lon);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * No title or snippet: the portfolio map draws its own info window for each tile.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
