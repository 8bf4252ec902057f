package com.torrifen.app.testing;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.BuylandView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the map tests share: the device's location, the map a screen shows (the stand-in
 * GoogleMap, which keeps what the game put on it), a guest far enough on to trade land with the
 * world land map open at their own place, the land tiles on it, and the player's taps on it.
 */
public final class LandMapTestSupport {

    /** Buying land and making offers on it open at this level. */
    public static final int LEVEL = 28;
    public static final long COINS = 5_000, CASH = 10_000_000;
    /** Edge of a land tile on the stand-in server, in degrees. */
    public static final double TILE = 0.0025;

    private LandMapTestSupport() {
    }

    public static String playerId() {
        return AppPreferences.getString(PrefsKeys.PLAYER_ID);
    }

    /**
     * The middle of a land tile in a one-degree region of the player's own, so what other tests
     * own is not in view.
     */
    public static LatLng placeOfPlayer() {
        int n = Math.floorMod(playerId().hashCode(), 6000);
        return new LatLng(20.5 + n % 40 + TILE / 2, 10.5 + n / 40 + TILE / 2);
    }

    /** The place so many tiles north and east of the given one. */
    public static LatLng tilesAway(LatLng place, int north, int east) {
        return new LatLng(place.latitude + north * TILE, place.longitude + east * TILE);
    }

    /** The device's location service reports a fix at the place. */
    public static void putDeviceAt(LatLng place) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(place.latitude);
        fix.setLongitude(place.longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A signed-up guest at LEVEL, with COINS and CASH, on the main screen once it knows them. */
    public static MainActivity mainScreenAsLandTrader() {
        return mainScreenAsLandTrader(COINS, CASH);
    }

    public static MainActivity mainScreenAsLandTrader(long coins, long cash) {
        signUpAsGuest();
        gameServer().setPlayer(playerId(), LEVEL, coins, cash);
        grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitUntil("the player's level", () -> AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == LEVEL
                && AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) == coins);
        return main;
    }

    /** Opens the world land map from the drawer's event, with the device at the place. */
    public static BuylandView showLandMap(MainActivity main, LatLng place) {
        GameTestSupport.showScreen(6);
        MainContainer container = main.findViewById(R.id.mainContainer);
        waitUntil("the land map screen", () -> container.getChildAt(0) instanceof BuylandView);
        putDeviceAt(place);
        BuylandView screen = (BuylandView) container.getChildAt(0);
        waitUntil("the land map", () -> screen.polygonMap != null);
        return screen;
    }

    /** The map an activity's map fragment shows, once it is ready. */
    public static GoogleMap mapOf(FragmentActivity activity) {
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentByTag("map");
        assertNotNull("the screen has a map", fragment);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        fragment.getMapAsync(map::set);
        waitUntil("the map", () -> map.get() != null);
        return map.get();
    }

    /**
     * Zooms the land map in to the level where land is bought, then centres it on the player, and
     * waits until the tiles loaded for both are drawn.
     */
    public static void zoomToBuyLevel(BuylandView screen, LatLng place) {
        zoomIn(screen);
        screen.findViewById(R.id.ic_location).performClick();
        waitUntil("the tiles around the player", () -> tileAt(screen.polygonMap, place) != null && pinOf(screen.polygonMap, place) != null);
        settle(screen.polygonMap);
    }

    /**
     * Zooms the land map in to the level where land is bought, on the middle of the area in view,
     * and waits until its tiles are drawn. From the world level that is a few kilometres south of
     * the player.
     */
    public static void zoomIn(BuylandView screen) {
        screen.findViewById(R.id.zoom_btn_1).performClick();
        waitUntil("the buy level", () -> screen.zoom == 1);
        settle(screen.polygonMap);
    }

    /** Waits until nothing more is drawn: the map's markers stay the same for half a second. */
    public static void settle(GoogleMap map) {
        int[] drawn = {-1};
        long[] since = {0};
        waitUntil("the map to settle", () -> {
            int now = map.getMarkers().size();
            if (now != drawn[0]) {
                drawn[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        });
    }

    /**
     * Opens the land map with the player at home, zooms in to buy, taps the pin of the tile at the
     * place and the card of its info window; returns the map.
     */
    public static GoogleMap openTileCard(MainActivity main, LatLng home, LatLng place) {
        BuylandView screen = showLandMap(main, home);
        zoomToBuyLevel(screen, home);
        GoogleMap map = screen.polygonMap;
        map.clickMarker(pinOf(map, place));
        tapInfoWindowCard(map);
        return map;
    }

    /** The tile drawn where the place is, or null. */
    public static Polygon tileAt(GoogleMap map, LatLng place) {
        for (Polygon tile : map.getPolygons()) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (LatLng corner : tile.getPoints()) {
                bounds.include(corner);
            }
            if (bounds.build().contains(place)) {
                return tile;
            }
        }
        return null;
    }

    /** The newest pin on the tile where the place is, or null. */
    public static Marker pinOf(GoogleMap map, LatLng place) {
        Marker pin = null;
        for (Marker marker : map.getMarkers()) {
            LatLng at = marker.getPosition();
            if (Math.abs(at.latitude - place.latitude) < TILE / 4 && Math.abs(at.longitude - place.longitude) < TILE / 4) {
                pin = marker;
            }
        }
        return pin;
    }

    /** The newest marker put exactly at the place, or null. */
    public static Marker markerAt(GoogleMap map, LatLng place) {
        Marker at = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(place)) {
                at = marker;
            }
        }
        return at;
    }

    /** The middle of the one-degree region of the place: where its king is shown. */
    public static LatLng regionCentre(LatLng place) {
        return new LatLng(Math.floor(place.latitude) + 0.5, Math.floor(place.longitude) + 0.5);
    }

    /** Taps the card of the info window the map shows, where the map drew it. */
    public static void tapInfoWindowCard(GoogleMap map) {
        View window = map.getShownInfoWindow();
        assertNotNull("an info window shows", window);
        View card = window.findViewById(R.id.button_view);
        float x = card.getWidth() / 2f, y = card.getHeight() / 2f;
        for (View v = card; v != window; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
