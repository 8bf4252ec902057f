// Stand-in for Google Play services' com.google.android.gms.maps.model.Polygon
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A polygon GoogleMap.addPolygon put on the map, with what its options gave it.
 */
public final class Polygon {

    private final List<LatLng> points;
    private float strokeWidth;
    private boolean visible;
    private boolean clickable;
    private final Consumer<Polygon> remover;

    public Polygon(PolygonOptions options, Consumer<Polygon> remover) {
        this.points = new ArrayList<>(options.getPoints());
        this.strokeWidth = options.getStrokeWidth();
        this.visible = options.isVisible();
        this.clickable = options.isClickable();
        this.remover = remover;
    }

    /**
     * The outline's points, in the order given.
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        remover.accept(this);
    }
}
