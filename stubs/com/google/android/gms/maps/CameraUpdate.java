// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate (play-services-maps;
// see GoogleMap).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move made by CameraUpdateFactory, worked out against the map it is applied to.
 */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        return move.apply(current, width, height, density);
    }
}
