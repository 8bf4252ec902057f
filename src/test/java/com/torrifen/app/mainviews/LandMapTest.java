/*
 * Robolectric tests that drive the land map through the main activity against the fake game
 * server. Each test signs in as a land trader, seeds land on the server, opens a map screen and
 * then checks markers, polygons, the camera or the started intents. Map state is read from the
 * GoogleMap the screen holds and, for kings, from the screen's marker-to-king map, through the
 * private kingAt and outlined helpers. Drawing finishes later than the calls that start it, so
 * waitUntil polls the map before any assertion reads it.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.LandMapTestSupport.TILE;
import static com.torrifen.app.testing.LandMapTestSupport.mainScreenAsLandTrader;
import static com.torrifen.app.testing.LandMapTestSupport.mapOf;
import static com.torrifen.app.testing.LandMapTestSupport.openTileCard;
import static com.torrifen.app.testing.LandMapTestSupport.pinOf;
import static com.torrifen.app.testing.LandMapTestSupport.placeOfPlayer;
import static com.torrifen.app.testing.LandMapTestSupport.playerId;
import static com.torrifen.app.testing.LandMapTestSupport.regionCentre;
import static com.torrifen.app.testing.LandMapTestSupport.showLandMap;
import static com.torrifen.app.testing.LandMapTestSupport.tileAt;
import static com.torrifen.app.testing.LandMapTestSupport.tilesAway;
import static com.torrifen.app.testing.LandMapTestSupport.zoomToBuyLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MapActivity;
import com.torrifen.app.activities.PortfolioBuylandoDetailsActivity;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.customviews.BuylandoTutorialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.HelpCenterConfiguration;

/**
 * The world land map: the kings of the regions in view and the land tiles around the player, the
 * map a land's details open, and the map's tutorial with its help.
 */
@RunWith(RobolectricTestRunner.class)
public class LandMapTest {

    /**
     * Seeds a rival's land at tilesAway(home, 2, 3), checks the world-level king marker, then
     * zooms to the buy level and checks which tiles and pins exist.
     */
    @Test
    public void theMapShowsTheKingsInViewThenTheTilesAroundThePlayer() {
        MainActivity main = mainScreenAsLandTrader();
        LatLng home = placeOfPlayer();
        LatLng rivalsLand = tilesAway(home, 2, 3);
        // The rival's land is set on the server before the map is shown, so the first load of the
        // map can already include it.
        gameServer().setLand("rival-1", rivalsLand.latitude, rivalsLand.longitude);

        BuylandView screen = showLandMap(main, home);
        GoogleMap map = screen.polygonMap;
        // It opens on the world level: the rival is king of the player's region, shown at its
        // centre.
        waitUntil("the king of the region", () -> kingAt(screen, regionCentre(home)) != null);
        // The name is read from the King stored against the marker, not from the marker's own
        // title.
        assertEquals("Ada Stone", kingAt(screen, regionCentre(home)).getPlayer_name());

        zoomToBuyLevel(screen, home);
        // The tiles up to 8 from the one in the middle of the view, each with its pin: the rival's
        // sold, the player's own free and in reach.
        assertNotNull(tileAt(map, tilesAway(home, 8, -8)));
        // The offset (9, 0) is one step past the range on a single axis, so no polygon may exist
        // there.
        assertNull(tileAt(map, tilesAway(home, 9, 0)));
        assertEquals(R.drawable.img_sold, pinOf(map, rivalsLand).getIcon().getResourceId());
        // The player's own tile must use neither the sold icon nor red_pin03, the icon
        // LandTradeTest expects on land beyond reach.
        assertNotEquals(R.drawable.img_sold, pinOf(map, home).getIcon().getResourceId());
        assertNotEquals(R.drawable.red_pin03, pinOf(map, home).getIcon().getResourceId());
    }

    /**
     * Gives the player the tile at home, opens its details from the tile card, and follows the
     * details' map button into a MapActivity.
     */
    @Test
    public void aLandsDetailsOpenTheMapOnThatLand() {
        MainActivity main = mainScreenAsLandTrader();
        LatLng home = placeOfPlayer();
        gameServer().setLand(playerId(), home.latitude, home.longitude);
        // Both places are home here, so the view is centred on the player's own tile and that
        // tile's card opens.
        openTileCard(main, home, home);
        // The details activity is built from the intent the main screen started, so it gets the
        // extras the app put there.
        PortfolioBuylandoDetailsActivity details = Robolectric.buildActivity(PortfolioBuylandoDetailsActivity.class,
                nextStarted(main, PortfolioBuylandoDetailsActivity.class)).setup().visible().get();

        details.findViewById(R.id.map_button).performClick();
        Intent intent = nextStarted(details, MapActivity.class);
        assertNotNull("the details' map button opens the map", intent);
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, intent).setup().visible().get();
        GoogleMap map = mapOf(screen);
        // The land is outlined wider than the tiles around it, in the middle of the map.
        waitUntil("the land outlined", () -> outlined(map, home));
        // Zoom is compared with zero tolerance, so the camera must sit at exactly 17. The target
        // only needs to be within one TILE of home on each axis.
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals(home.latitude, map.getCameraPosition().target.latitude, TILE);
        assertEquals(home.longitude, map.getCameraPosition().target.longitude, TILE);
    }

    @Test
    public void theMapsTutorialLeadsToTheLandHelpArticles() {
        // The tutorial is expected to appear by itself when the land map first shows, so the
        // latest dialog is taken without any tap.
        MainActivity main = mainScreenAsLandTrader();
        showLandMap(main, placeOfPlayer());
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial instanceof BuylandoTutorialDialog && tutorial.isShowing());
        ViewPager pages = tutorial.findViewById(R.id.viewpager);
        // Index 2 is the third page, where the FAQ button is expected. Idling the main looper lets
        // the pager lay that page out before the button is looked up.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(R.id.faq_button).performClick();

        Intent help = nextStarted(main, HelpCenterActivity.class);
        assertNotNull("the tutorial's help button opens the help centre", help);
        // The help centre's configuration travels in the intent extras under the help library's
        // key.
        HelpCenterConfiguration settings = (HelpCenterConfiguration) help.getExtras().get("zendesk.support.guide.CONFIGURATION");
        assertEquals(Collections.singletonList(360002162280L), settings.getCategoryIds());
        // The check only needs the player's id to appear somewhere in the configuration's string
        // form, not in a given field.
        assertTrue(settings.toString().contains(playerId()));
    }

    /**
     * Returns true once any polygon of stroke width 14 has corner points whose bounding box
     * contains place. Owned tiles are asserted at width 10 in LandTradeTest, so 14 singles out the
     * outlined land. A map with no polygons yields false.
     */
    private static boolean outlined(GoogleMap map, LatLng place) {
        for (Polygon tile : map.getPolygons()) {
            if (tile.getStrokeWidth() == 14) {
                LatLngBounds.Builder bounds = LatLngBounds.builder();
                for (LatLng corner : tile.getPoints()) {
                    bounds.include(corner);
                }
                if (bounds.build().contains(place)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for a marker positioned exactly at place that also has an entry in allKingMakerMap.
     * LatLng equality is exact, so place must be the very coordinate the screen used. The method
     * returns null while no such marker exists, which is what the waitUntil in the first test
     * polls on.
     */
    private static King kingAt(BuylandView screen, LatLng place) {
        for (Marker marker : screen.polygonMap.getMarkers()) {
            if (marker.getPosition().equals(place) && screen.allKingMakerMap.get(marker) != null) {
                return screen.allKingMakerMap.get(marker);
            }
        }
        return null;
    }
}
