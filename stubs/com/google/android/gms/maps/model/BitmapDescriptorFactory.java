// Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptorFactory
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Marker and overlay images. Nothing is drawn here, so the image is only named, and a resource is
 * not decoded.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0, image);
    }
}
