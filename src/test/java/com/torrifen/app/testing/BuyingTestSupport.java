package com.torrifen.app.testing;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.AssetsBuyTimerActivity;
import com.torrifen.app.activities.AssetsValuationActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.BuyPropertiesMainView;
import com.torrifen.app.mainviews.BuyPropertiesView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the buying tests share: a guest past the tutorial, the device's location as the system's
 * location service reports it (the game reads it through the fused location client), the nearby
 * venues screen with the location permission granted, and a venue valued and bought from it.
 */
public final class BuyingTestSupport {

    /** A level past the tutorial: the dashboard ends it from level 3 on. */
    public static final int LEVEL = 3;

    private BuyingTestSupport() {
    }

    /** A signed-up guest at LEVEL with the coins and cash, on the main screen once it knows them. */
    public static MainActivity mainScreenAsPlayer(long coins, long cash) {
        signUpAsGuest();
        gameServer().setPlayer(playerId(), LEVEL, coins, cash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitUntil("the player's balance", () -> AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) == coins
                && AppPreferences.getLong(PrefsKeys.CASH_BALANCE) == cash && AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == LEVEL);
        return main;
    }

    public static String playerId() {
        return AppPreferences.getString(PrefsKeys.PLAYER_ID);
    }

    /** A place of the player's own, so what earlier tests bought is not in the way. */
    public static Location placeOfPlayer() {
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(40 + Math.floorMod(playerId().hashCode(), 200) * 0.1);
        place.setLongitude(-3.7);
        return place;
    }

    /** The device's location service reports a fix at the place. */
    public static void putDeviceAt(Location place) {
        place.setTime(System.currentTimeMillis());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(place);
    }

    /** Opens the buy-properties screen from the drawer's event; returns its two lists' pager. */
    public static BuyPropertiesMainView showBuyProperties(MainActivity main) {
        GameTestSupport.showScreen(2);
        MainContainer container = main.findViewById(R.id.mainContainer);
        waitUntil("the buy-properties screen", () -> container.getChildAt(0) instanceof BuyPropertiesMainView);
        return (BuyPropertiesMainView) container.getChildAt(0);
    }

    /** The player answers the system's location permission dialog that the screen asked for. */
    public static void answerLocationPermission(MainActivity main, boolean grant) {
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The screen starts listening to the location on the main thread's next turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Page 0 of the screen: the venues near the player; page 1 is the property agent's. */
    public static BuyPropertiesView page(BuyPropertiesMainView screen, int page) {
        return (BuyPropertiesView) screen.adapter.getCurrentItem(page);
    }

    /** The venues a page lists, without the attribution row. */
    public static List<AssetItem> venues(BuyPropertiesView page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        @SuppressWarnings("unchecked")
        BaseRecycleAdapter<AssetItem> adapter = (BaseRecycleAdapter<AssetItem>) list.getAdapter();
        return new ArrayList<>(adapter.getItems());
    }

    /** The nearby page of a new player at their own place, once it lists the venues there. */
    public static BuyPropertiesView nearbyVenues(MainActivity main) {
        BuyPropertiesView nearby = page(showBuyProperties(main), 0);
        answerLocationPermission(main, true);
        putDeviceAt(placeOfPlayer());
        waitUntil("the venues nearby", () -> !venues(nearby).isEmpty());
        return nearby;
    }

    /** Taps the row of a venue nobody owns; returns the valuation screen it opens. */
    public static AssetsValuationActivity openValuation(MainActivity main, BuyPropertiesView page, AssetItem venue) {
        RecyclerView list = page.findViewById(R.id.recycler);
        ServerPlay.rows(list);
        View row = list.getLayoutManager().findViewByPosition(venues(page).indexOf(venue) + 1);
        row.performClick();
        Intent intent = nextStarted(main, AssetsValuationActivity.class);
        assertNotNull("the row opens the valuation", intent);
        AssetsValuationActivity valuation = Robolectric.buildActivity(AssetsValuationActivity.class, intent).setup().visible().get();
        // The valuation is asked for twice: by the view (its spinner) and by the screen, which then
        // asks for the owners (with none, the shareholders item hides).
        View spinner = valuation.findViewById(R.id.progress_bar);
        Menu menu = ((Toolbar) valuation.findViewById(R.id.toolbar)).getMenu();
        waitUntil("the valuation", () -> spinner.getVisibility() == View.GONE
                && menu.findItem(R.id.action_view_shareholders).isVisible() == venue.getOwned().getOthers() > 0);
        SeekBar share = valuation.findViewById(R.id.seek_bar);
        // The bar starts at the most the player may hold; they drag it down to a share their cash
        // and coins pay for.
        View buy = valuation.findViewById(R.id.button_buy);
        while (!buy.isEnabled() && share.getProgress() > 0) {
            share.setProgress(share.getProgress() - 1);
        }
        return valuation;
    }

    /** The first venue listed that nobody owns a share of. */
    public static AssetItem freeVenue(BuyPropertiesView page) {
        for (AssetItem venue : venues(page)) {
            if (venue.getOwned().getSelf() == 0 && venue.getOwned().getOthers() == 0) {
                return venue;
            }
        }
        throw new AssertionError("no free venue nearby");
    }

    /** Taps buy on the valuation screen; returns the paperwork timer screen it opens. */
    public static AssetsBuyTimerActivity buy(Activity valuation) {
        valuation.findViewById(R.id.button_buy).performClick();
        Intent[] timer = new Intent[1];
        waitUntil("the paperwork timer", () -> (timer[0] = nextStarted(valuation, AssetsBuyTimerActivity.class)) != null);
        return Robolectric.buildActivity(AssetsBuyTimerActivity.class, timer[0]).setup().visible().get();
    }

    /** True when the view, or a view inside it, shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
