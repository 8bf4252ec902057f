// Stand-in for Google Play services' com.google.android.gms.maps.model.Dash
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * A drawn piece of a stroke pattern.
 */
public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
