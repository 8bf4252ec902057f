// Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * The image of a marker or ground overlay: a drawable resource or a bitmap. Made by
 * BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /**
     * The drawable resource the image comes from; 0 for a bitmap.
     */
    public int getResourceId() {
        return resourceId;
    }
}
