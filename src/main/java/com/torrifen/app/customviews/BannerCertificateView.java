/*
 * Extends the certificate banner with a share percentage, a tinted icon backdrop and a lite-mode
 * Google map of the venue. init(Venue, String, int) does the setup: it fills the parent banner,
 * stores the venue as the tap payload, sets the ownership text, adds a MapView and applies the
 * colour. When the map is ready, it is styled, centred at zoom 15 on the stored location and set
 * to listen for taps. Each tap posts a MapEvent carrying the payload and the tapped point on the
 * default EventBus.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.GeoLocation;
import com.torrifen.app.backend.models.helpermodels.Venue;
import com.torrifen.app.eventbus.MapEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class BannerCertificateView extends BannerCertificateCategoryView implements GoogleMap.OnMapClickListener, OnMapReadyCallback {

    @InjectView(R.id.percent_shares)
    BaseTextView percentShares;
    @InjectView(R.id.value_of_shares)
    BaseTextView valueOfShares;
    @InjectView(R.id.banner_icon_background)
    ImageView iconBackground;
    @InjectView(R.id.map)
    FrameLayout mapFrame;
    /**
     * Stored by map() before getMapAsync, so onMapReady can read it when the map arrives.
     */
    private GeoLocation geoLocation;
    /**
     * Taps post events only once this is non-null, which init ensures by storing the venue.
     */
    private Serializable payload;

    public BannerCertificateView(Context context) {
        this(context, null);
    }

    public BannerCertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerCertificateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the parent constructor has applied the styled text colour, so black always
        // wins.
        bannerText.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void map(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;

        MapsInitializer.initialize(getContext());
        GoogleMapOptions options = new GoogleMapOptions();
        // Lite mode renders the map as a static image and still reports taps through the click
        // listener.
        options.liteMode(true);
        options.mapType(GoogleMap.MAP_TYPE_NORMAL);
        options.mapToolbarEnabled(false);
        MapView map = new MapView(getContext(), options);
        // A MapView must receive onCreate before use; the empty Bundle means no saved map state is
        // restored.
        Bundle mapViewSavedInstanceState = new Bundle();
        map.onCreate(mapViewSavedInstanceState);
        mapFrame.addView(map);
        map.getMapAsync(this);
    }

    /**
     * A private overload chosen by parameter type; it only records the payload, separate from the
     * LatLng tap callback.
     */
    private void onMapClick(Serializable payload) {
        this.payload = payload;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_banner_certificate_map;
    }

    public final void init(Venue venue, String certificatePercent, int textColor) {
        super.init(venue);
        onMapClick(venue);
        percentShares.setText(Utilities.getString(R.string.purchase_owns, new Object[]{certificatePercent}));
        map(venue.getGeoLocation());
        // The colour first goes through the parent override, which paints the background white,
        // and then tints the share value text and the icon backdrop.
        setBackgroundColor(textColor);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (payload != null) EventBus.getDefault().post(new MapEvent(payload, latLng));
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            // The app flavour picks one of two raw map styles; a missing resource is only logged,
            // and the map keeps its default style.
            if (AppController.isTrumpet()) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_map_dt));
            } else {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        map.setOnMapClickListener(this);
        // Zoom 15 centres the map closely on the venue coordinates stored by map().
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoLocation.getLat(), geoLocation.getLon()), 15));
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        Drawable drawable = getResources().getDrawable(R.drawable.certificate_asset_back);
        if (drawable != null) {
            valueOfShares.setTextColor(color);
            // SRC_ATOP replaces the colour of the drawable's opaque pixels while keeping its shape
            // and transparency.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            iconBackground.setImageDrawable(drawable);
        }
    }
}
