// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdateFactory
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Camera moves for GoogleMap.moveCamera and animateCamera. Paddings and sizes are in pixels.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height, density) -> position);
    }

    /**
     * Keeps the zoom.
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(latLng, zoom));
    }

    /**
     * Fits the box into the map's size, which needs the map laid out.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> Projection.fit(bounds, width, height, padding, density));
    }

    /**
     * Fits the box into the given size.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight, density) -> Projection.fit(bounds, width, height, padding, density));
    }
}
