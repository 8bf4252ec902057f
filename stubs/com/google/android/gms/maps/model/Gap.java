// Stand-in for Google Play services' com.google.android.gms.maps.model.Gap
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * An empty piece of a stroke pattern.
 */
public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
