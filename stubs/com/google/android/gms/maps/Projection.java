// Stand-in for Google Play services' com.google.android.gms.maps.Projection (play-services-maps;
// see GoogleMap).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Between places and the map's pixels, for the camera and map size at the time it was taken. The
 * map is Web Mercator: at zoom z the world is 256 * 2^z density-independent pixels wide.
 */
public final class Projection {

    /**
     * Web Mercator ends here, where the world map is square.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /**
     * The box the map shows around the camera's target. A map not laid out yet shows only the
     * target.
     */
    public VisibleRegion getVisibleRegion() {
        double world = worldSize(camera.zoom, density);
        double x = x(camera.target.longitude);
        double y = y(camera.target.latitude);
        double halfWidth = width / 2d / world;
        double halfHeight = height / 2d / world;
        double west = halfWidth >= 0.5 ? -180 : longitude(x - halfWidth);
        double east = halfWidth >= 0.5 ? Math.nextDown(180d) : longitude(x + halfWidth);
        LatLng southwest = new LatLng(latitude(Math.min(1, y + halfHeight)), west);
        LatLng northeast = new LatLng(latitude(Math.max(0, y - halfHeight)), east);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /**
     * The pixel of the map's view where the point is drawn, from its top-left corner.
     */
    public Point toScreenLocation(LatLng point) {
        double world = worldSize(camera.zoom, density);
        double dx = x(point.longitude) - x(camera.target.longitude);
        dx = dx - Math.floor(dx + 0.5);
        double dy = y(point.latitude) - y(camera.target.latitude);
        return new Point((int) Math.round(width / 2d + dx * world), (int) Math.round(height / 2d + dy * world));
    }

    /**
     * The camera that shows the box as large as fits the given pixels less padding on each side.
     */
    static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double scale = Math.min(Math.max(1, width - 2 * padding) / (east - west), Math.max(1, height - 2 * padding) / (south - north));
        float zoom = (float) (Math.log(scale / (256 * density)) / Math.log(2));
        return new CameraPosition(new LatLng(latitude((north + south) / 2), longitude((west + east) / 2)), zoom);
    }

    private static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /**
     * 0 at 180 degrees west to 1 at 180 degrees east.
     */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * 0 at the map's north edge to 1 at its south edge.
     */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
