package com.torrifen.app.misc;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Layout around a map that makes the views inside an info window touchable. The map only draws an
 * info window as a picture, so while one is shown every touch is also handed to the info window's
 * view, moved into that view's coordinates. BuylandView wraps its map in this layout so the cards
 * in its land snippets get their touch listeners called.
 */
public class MapWrapperLayout extends RelativeLayout {

    private GoogleMap map;
    /**
     * Distance in pixels from the marker's position up to the bottom of its info window, i.e.
     * the height of the marker icon.
     */
    private int bottomOffsetPixels;
    private Marker marker;
    private ViewGroup infoWindow;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run once the map is ready. The context is not needed and is not kept.
     */
    public void init(GoogleMap map, int bottomOffsetPixels, Context context) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    /**
     * Records the marker whose info window is being built and the view returned for it. Called
     * from the map's InfoWindowAdapter each time a window is drawn.
     */
    public void setMarkerWithInfoWindow(Marker marker, ViewGroup infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (map != null && marker != null && infoWindow != null && marker.isInfoWindowShown()) {
            // The window is centred above the marker, so its top-left corner is half its width
            // left of the marker point and its height plus the icon height above it.
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            MotionEvent copy = MotionEvent.obtain(ev);
            copy.offsetLocation(-point.x + infoWindow.getWidth() / 2f,
                    -point.y + infoWindow.getHeight() + bottomOffsetPixels);
            handled = infoWindow.dispatchTouchEvent(copy);
            copy.recycle();
        }
        // A touch the info window did not use still reaches the map.
        return handled || super.dispatchTouchEvent(ev);
    }
}
