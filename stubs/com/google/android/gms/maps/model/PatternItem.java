// Stand-in for Google Play services' com.google.android.gms.maps.model.PatternItem
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * One piece of a stroke pattern (Dash, Gap), so many pixels long.
 */
public class PatternItem {

    private final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
