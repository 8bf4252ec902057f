// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * A marker GoogleMap.addMarker put on the map, with what its options gave it. Its info window is
 * built and kept by the map (GoogleMap.getShownInfoWindow).
 */
public final class Marker {

    /**
     * The map's side of a marker's calls.
     */
    public interface Owner {

        void showInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void remove(Marker marker);
    }

    private final String id;
    private final Owner owner;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean visible = true;
    private Object tag;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    /**
     * Unique on its map.
     */
    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The image the marker is drawn with; kept, as the map here draws nothing.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }

    public void remove() {
        owner.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{" + id + " at " + position + (title != null ? ", " + title : "") + "}";
    }
}
