// Stand-in for Google Play services' com.google.android.gms.maps.model.GroundOverlay
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/**
 * An image GoogleMap.addGroundOverlay laid on the map.
 */
public final class GroundOverlay {

    private final GroundOverlayOptions options;
    private final Consumer<GroundOverlay> remover;

    public GroundOverlay(GroundOverlayOptions options, Consumer<GroundOverlay> remover) {
        this.options = options;
        this.remover = remover;
    }

    public void remove() {
        remover.accept(this);
    }
}
