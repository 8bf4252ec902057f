/*
 * Shows a banner with a small lite-mode map, a pin or avatar icon and address lines for one of
 * five model kinds: Result, Tile, PropertyOfferItem, Venue or King. Each init overload calls the
 * parent init, updates the isTail and isBuylando flags as it needs, and passes a location to map,
 * which adds a new MapView to mapFrame and requests the map asynchronously. When the map is ready,
 * onMapReady reads the shared fields geoLocation, isTail, isBuylando and tileToDraw to pick a
 * style, a zoom and an optional tile outline, so these must hold their values by the time that
 * callback runs. Taps on the map post a MapEvent only when a payload was stored, and only the
 * venue path stores one.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.Optional;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.GeoLocation;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.helpermodels.Venue;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.misc.CircleTransformation;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends BannerCategoryView implements GoogleMap.OnMapClickListener, OnMapReadyCallback {

    /**
     * Host frame into which map adds each MapView it creates.
     */
    @InjectView(R.id.map)
    FrameLayout mapFrame;

    @InjectView(R.id.banner_icon_background)
    ImageView iconBackground;

    /**
     * Marked optional, so it is null when the layout has no banner_icon view.
     */
    @InjectView(R.id.banner_icon)
    @Optional
    ImageView bannerIcon;

    @InjectView(R.id.trend_icon)
    ImageView trendIcon;

    @InjectView(R.id.banner_text)
    BaseTextView mCity;

    @InjectView(R.id.address)
    BaseTextView mAdress;

    @InjectView(R.id.addressLand)
    BaseTextView mAdressLand;

    /**
     * Set by map and read in onMapReady to place the camera.
     */
    private GeoLocation geoLocation;
    /**
     * Sent with MapEvent on map taps; only init(Venue) sets it, so the other banner kinds post no
     * event.
     */
    private Serializable payload;
    /**
     * Tile whose outline onMapReady draws; only init(Tile) sets it.
     */
    private Tile        tileToDraw;

    /**
     * When true, onMapReady zooms to 16 and may draw tileToDraw; otherwise it zooms to 15.
     * init(King) leaves the value as it is, so a fresh view keeps the default false.
     */
    public  boolean isTail     = false;
    /**
     * When true and the trumpet check in onMapReady is false, the buylando map style is used
     * instead of the default style.
     */
    public  boolean isBuylando = false;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White banner text for the trumpet variant, black otherwise.
        if (AppController.isTrumpet()) {
            bannerText.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            bannerText.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_banner_map;
    }


    /**
     * Outlines the tile with a white stroke and a semi-transparent white fill at z-index 1. Each
     * coordinate entry holds latitude at index 0 and longitude at index 1, and at least four
     * entries are needed; corners are taken in the order 0, 1, 3, 2, the same order
     * getPointsFromTile uses.
     */
    private void drawPolygon(GoogleMap mMap, Tile tile) {
        mMap.addPolygon(new PolygonOptions()
                .add(
                        new LatLng(tile.getCoordinates().get(0).get(0), tile.getCoordinates().get(0).get(1)),
                        new LatLng(tile.getCoordinates().get(1).get(0), tile.getCoordinates().get(1).get(1)),
                        new LatLng(tile.getCoordinates().get(3).get(0), tile.getCoordinates().get(3).get(1)),
                        new LatLng(tile.getCoordinates().get(2).get(0), tile.getCoordinates().get(2).get(1))
                )
                .strokeWidth(5.0f)
                .zIndex(1.0f)
                .fillColor(getResources().getColor(R.color.semi_transparent_white))
                .strokeColor(getResources().getColor(R.color.white)));
    }

    /**
     * Returns the same four corners, in the same 0, 1, 3, 2 order as drawPolygon, for computing a
     * center.
     */
    private List<LatLng> getPointsFromTile(Tile tile) {
        List<LatLng> polygonPoints = new ArrayList<>();

        polygonPoints.add(new LatLng(tile.getCoordinates().get(0).get(0), tile.getCoordinates().get(0).get(1)));
        polygonPoints.add(new LatLng(tile.getCoordinates().get(1).get(0), tile.getCoordinates().get(1).get(1)));
        polygonPoints.add(new LatLng(tile.getCoordinates().get(3).get(0), tile.getCoordinates().get(3).get(1)));
        polygonPoints.add(new LatLng(tile.getCoordinates().get(2).get(0), tile.getCoordinates().get(2).get(1)));

        return polygonPoints;
    }


    /**
     * Returns the center of the corners' bounding box rather than an averaged centroid; corners
     * spanning latitudes 10 to 12 and longitudes 20 to 24 give (11, 22). LatLngBounds.Builder
     * needs at least one point, which the four tile corners provide.
     */
    private LatLng getPolygonCenterPoint(List<LatLng> polygonPointsList) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < polygonPointsList.size(); i++) {
            builder.include(polygonPointsList.get(i));
        }
        LatLngBounds bounds = builder.build();
        return bounds.getCenter();
    }

    /**
     * Formats latitude and longitude with at most four decimals and no trailing zeros, so
     * 52.520008 and 13.404954 give "52.52 , 13.405"; the decimal separator follows the default
     * locale.
     */
    private String makeCoordinatesString(Result result) {
        String coord_str = new DecimalFormat("##.####").format(result.getLat()) + " , " + new DecimalFormat("##.####").format(result.getLon());

        return coord_str;
    }

    /**
     * Uses the first corner only. With a city the text is the city, a space, then the coordinates,
     * e.g. "Paris 48.8566 , 2.3522"; without a city it becomes "LAT : 48.8566 LON : 2.3522".
     */
    private String makeCoordinatesString(Tile result) {
        String coord_str = new DecimalFormat("##.####").format(result.getCoordinates().get(0).get(0)) + " , " + new DecimalFormat("##.####").format(result.getCoordinates().get(0).get(1));

        if (result.getCity() != null)
            coord_str = result.getCity() + " " + coord_str;
        else
            coord_str = "LAT : " + new DecimalFormat("##.####").format(result.getCoordinates().get(0).get(0)) + " LON : " + new DecimalFormat("##.####").format(result.getCoordinates().get(0).get(1));

        return coord_str;
    }

    /**
     * Each call creates a lite-mode MapView, which renders a static map image, and adds it to
     * mapFrame. MapsInitializer readies the Maps classes such as CameraUpdateFactory, onCreate
     * must run before getMapAsync, and the map later arrives in onMapReady.
     */
    private void map(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
        MapsInitializer.initialize(getContext());
        GoogleMapOptions options = new GoogleMapOptions();
        options.liteMode(true);
        options.mapType(GoogleMap.MAP_TYPE_NORMAL);
        options.mapToolbarEnabled(false);
        MapView map = new MapView(getContext(), options);
        map.onCreate(new Bundle());
        mapFrame.addView(map);
        map.getMapAsync(this);
    }

    /**
     * Stores the object that onMapClick(LatLng) will post; this overload does not handle taps
     * itself.
     */
    private void onMapClick(Serializable payload) {
        this.payload = payload;
    }

    /**
     * Shows the king's title in the address line in white regular type; mCity and mAdressLand are
     * left as they were.
     */
    private void setAdress(King ktile) {
        mAdress.setTypeface(Typeface.DEFAULT);
        mAdress.setVisibility(VISIBLE);
        mAdress.setText(ktile.getTitle());
        mAdress.setTextColor(getContext().getResources().getColor(R.color.white));

    }

    /**
     * For venues only the city line changes, to the venue name.
     */
    private void setAdress(Venue venue) {
        mCity.setText(venue.getName());
    }

    /**
     * Both lines show the item name.
     */
    private void setAdress(PropertyOfferItem item) {
        mCity.setText(item.getName());
        mAdress.setText(item.getName());
    }

    /**
     * With a country, the city line shows the flag emoji followed by the code, e.g. "DE" gives the
     * flag then "DE"; without one, the line is hidden. The land line shows admin_3 or is hidden
     * when it is null, and the address line shows the text from makeCoordinatesString.
     */
    private void setAdress(Tile tile) {
        if (tile.getCountry() != null) {
            mCity.setText(String.format("%s%s", toFlagEmoji(tile.getCountry()), tile.getCountry()));
            mCity.setTextColor(getResources().getColor(R.color.white));
        } else {
            mCity.setVisibility(GONE);
        }
        mAdressLand.setTextColor(getResources().getColor(R.color.white));
        mAdressLand.setTypeface(Typeface.DEFAULT);
        mAdress.setTextColor(getResources().getColor(R.color.white));

        if (tile.getAdmin_3() != null) {
            mAdressLand.setText(tile.getAdmin_3());
        } else {
            mAdressLand.setVisibility(GONE);
        }
        mAdress.setTypeface(Typeface.DEFAULT);
        mAdress.setVisibility(VISIBLE);
        mAdress.setText(makeCoordinatesString(tile));

    }

    /**
     * Unlike the tile version, the country code is used only for the flag and the country name is
     * shown beside it, with the coordinates in gray.
     */
    private void setAdress(Result result) {
        mCity.setText(String.format("%s%s", toFlagEmoji(result.getCountry()), result.getCountry_name()));
        mAdress.setText(makeCoordinatesString(result));
        mAdress.setTextColor(getContext().getResources().getColor(R.color.polygon_dash_gray));
    }


    /**
     * Copies price, ownership and position fields into a new Tile; coordinates and city are not
     * copied, so the result suits setIcon but not drawPolygon or the tile address text.
     */
    public Tile getTileFromResult(Result result) {

        Tile tile = new Tile();
        tile.setPrice(result.getPrice());
        tile.setMultiplier(result.getMultiplier());
        tile.setLat(result.getLat());
        tile.setLon(result.getLon());
        tile.setCountry(result.getCountry());
        tile.setRow(result.getRow());
        tile.setCol(result.getCol());
        tile.setPrice_coins(result.getPrice_coins());
        tile.setCoins_buy(result.getCoins_buy());
        tile.setId(result.getId());
        tile.setOwner(result.getOwner());

        return tile;
    }

    /**
     * Red when the tile has an owner; otherwise green when the stored cash balance is at least
     * getPrice and gray when it is lower. The pin number comes from getPrice_coins in bands: below
     * 200, 200 to under 390, 390 to under 590, 590 to under 890, and 890 or more. For example, an
     * unowned tile with price_coins 450 and too little cash gets gray_pin03.
     */
    private void setIcon(Tile tile) {
        long cash = AppPreferences.getLong(PrefsKeys.CASH_BALANCE);
        if (tile.getOwner() == null) {
            if (cash < tile.getPrice()) {

                if (tile.getPrice_coins() < 200)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.gray_pin01));

                if (tile.getPrice_coins() >= 200 && tile.getPrice_coins() < 390)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.gray_pin02));

                if (tile.getPrice_coins() >= 390 && tile.getPrice_coins() < 590)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.gray_pin03));

                if (tile.getPrice_coins() >= 590 && tile.getPrice_coins() < 890)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.gray_pin04));
                if (tile.getPrice_coins() >= 890)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.gray_pin05));

            } else {
                if (tile.getPrice_coins() < 200)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.green_pin01));

                if (tile.getPrice_coins() >= 200 && tile.getPrice_coins() < 390)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.green_pin02));

                if (tile.getPrice_coins() >= 390 && tile.getPrice_coins() < 590)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.green_pin03));

                if (tile.getPrice_coins() >= 590 && tile.getPrice_coins() < 890)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.green_pin04));
                if (tile.getPrice_coins() >= 890)
                    bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.green_pin05));
            }
        } else {

            if (tile.getPrice_coins() < 200)
                bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.red_pin01));

            if (tile.getPrice_coins() >= 200 && tile.getPrice_coins() < 390)
                bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.red_pin02));

            if (tile.getPrice_coins() >= 390 && tile.getPrice_coins() < 590)
                bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.red_pin03));

            if (tile.getPrice_coins() >= 590 && tile.getPrice_coins() < 890)
                bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.red_pin04));
            if (tile.getPrice_coins() >= 890)
                bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.red_pin05));

        }
    }

    /**
     * Loads the player's image into bannerIcon cropped by CircleTransformation; with no URL the
     * icon keeps its current image.
     */
    private void setIcon(King king) {
        if (king.getPlayer_url() != null) {
            Picasso.get().load(king.getPlayer_url()).transform(new CircleTransformation()).into(bannerIcon);
        }
    }

    /**
     * Reads the trend from the venue metadata when present, else from the category metadata: "3"
     * shows the plus icon, "1" the minus icon, and "0" and "2" hide it while keeping its space;
     * any other value leaves the icon unchanged. A null metadata object, category metadata or
     * trend string throws NullPointerException, which init(Venue) catches.
     */
    public final void setTrend(Venue venue) {

        if (trendIcon != null) {
            if (venue.getMetadata().getVenueMetadata() != null) {
                if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("3")) {
                    trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
                    trendIcon.setVisibility(VISIBLE);
                }
                if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("1")) {
                    trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
                    trendIcon.setVisibility(VISIBLE);
                }
                if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("0")) {
                    trendIcon.setVisibility(INVISIBLE);
                }
                if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("2")) {
                    trendIcon.setVisibility(INVISIBLE);
                }
            } else {
                if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("3")) {
                    trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
                    trendIcon.setVisibility(VISIBLE);
                }
                if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("1")) {
                    trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
                    trendIcon.setVisibility(VISIBLE);
                }
                if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("0")) {
                    trendIcon.setVisibility(INVISIBLE);
                }
                if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("2")) {
                    trendIcon.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * The position comes straight from the result, narrowed to float. isTail gives zoom 16, but
     * this path does not set tileToDraw; the Tile built by getTileFromResult only picks the pin.
     */
    @Override
    public final void init(Result result) {
        super.init(result);

        isTail = true;
        GeoLocation location = new GeoLocation();
        location.setLat((float) result.getLat());
        location.setLon((float) result.getLon());
        map(location);
        trendIcon.setVisibility(GONE);
        Tile tile = getTileFromResult(result);
        setIcon(tile);
        setAdress(result);

        isBuylando = true;
    }

    @Override
    public final void init(Tile tile) {
        super.init(tile);

        isTail = true;
        // Centers the camera on the tile rather than on one corner; the tile is kept in tileToDraw
        // so onMapReady can outline it.
        LatLng center = getPolygonCenterPoint(getPointsFromTile(tile));
        GeoLocation location = new GeoLocation();
        location.setLat(center.latitude);
        location.setLon(center.longitude);
        map(location);
        trendIcon.setVisibility(GONE);
        setIcon(tile);
        this.tileToDraw = tile;
        setAdress(tile);

        isBuylando = true;
    }

    @Override
    public final void init(PropertyOfferItem item) {
        super.init(item);
        // isTail false gives zoom 15 and no outline; property offers get the blue pin whatever
        // their price.
        isTail = false;
        GeoLocation location = new GeoLocation();
        location.setLat((float) item.getLat());
        location.setLon((float) item.getLon());
        map(location);
        trendIcon.setVisibility(GONE);
        bannerIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.blue));

        setAdress(item);

        isBuylando = true;
    }


    @Override
    public final void init(Venue venue) {
        super.init(venue);
        // A NullPointerException in any of these steps, such as from missing metadata in setTrend,
        // ends the remaining steps with no error shown, while the steps already run keep their
        // effect. isBuylando is not set here, so a fresh view gets the default style unless the
        // trumpet check applies.
        try {
            isTail = false;
            // Storing the venue here lets map taps post a MapEvent carrying it.
            onMapClick(venue);
            map(venue.getGeoLocation());
            setTrend(venue);
            setAdress(venue);
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public final void init(King king) {
        super.init(king);

        // As with venues, a NullPointerException skips the remaining steps silently.
        try {
            trendIcon.setVisibility(GONE);

            GeoLocation location = new GeoLocation();
            location.setLat((float) king.getLat());
            location.setLon((float) king.getLon());
            map(location);

            isBuylando = true;
            setIcon(king);
            setAdress(king);
        } catch (NullPointerException ex) {

        }
    }

    /**
     * Tints the level indicator drawable with the banner color using SRC_ATOP, which keeps the
     * drawable's shape and alpha and replaces its colors, then shows it in iconBackground.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);

        Drawable mDrawable = getResources().getDrawable(R.drawable.level_indicator_background);
        if (mDrawable != null) {
            mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            iconBackground.setImageDrawable(mDrawable);
        }
    }

    /**
     * Called by the map for taps; posts to the default EventBus only when a payload was stored,
     * pairing it with the tapped position.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (payload != null)
            EventBus.getDefault().post(new MapEvent(payload, latLng));
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            if (AppController.isTrumpet()) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getContext(), R.raw.style_map_dt));
            } else if (isBuylando) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getContext(), R.raw.style_buylando));
            } else {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getContext(), R.raw.style_json));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        map.setOnMapClickListener(this);
        // Uses the location stored by the latest map call, so geoLocation must be non-null here.
        LatLng latLng = new LatLng(geoLocation.getLat(), geoLocation.getLon());
        if (isTail) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            if (tileToDraw != null)
                drawPolygon(map, tileToDraw);
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    @Override
    public void setBareText(String left, CharSequence right) {
        // Intentionally does nothing
    }


    // Turns a two-letter country code into its regional indicator flag emoji
    private String toFlagEmoji(String country) {
        // Null gives an empty string, and any length other than two is returned unchanged, e.g.
        // "DEU" stays "DEU".
        if (country != null) {
            if (country.length() != 2)
                return country;
        }
        if (country != null) {
            country = country.toUpperCase();
        } else
            return "";

        // The first regional indicator plus a letter's distance from 'A' gives that letter's
        // indicator: 'U' is 0x55, 0x55 - 0x41 = 20, and 0x1F1E6 + 20 = 0x1F1FA; "US" thus yields
        // two symbols that render as one flag.
        int flagOffset = 0x1F1E6;
        int asciiOffset = 0x41;

        int firstChar = Character.codePointAt(country, 0) - asciiOffset + flagOffset;
        int secondChar = Character.codePointAt(country, 1) - asciiOffset + flagOffset;

        // Both code points lie above U+FFFF, so toChars returns a surrogate pair for each and the
        // result is four chars long.
        return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
    }


}
