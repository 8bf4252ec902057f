package com.torrifen.app.misc;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Cluster renderer for the land portfolio map. It draws land markers and clusters the default
 * maps-utils way; BuylandView installs it on its ClusterManager.
 */
public class CustomClusterRenderer extends DefaultClusterRenderer<ClusterLandItem> {

    public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterLandItem> clusterManager) {
        super(context, map, clusterManager);
    }
}
