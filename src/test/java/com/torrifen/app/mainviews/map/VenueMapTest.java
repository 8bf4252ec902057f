/*
 * Opens the nearby-venues list as a player, presses its map button and checks the map activity
 * that opens: it must carry one marker per listed venue, and the marker titles must match the
 * venues' names.
 */
package com.torrifen.app.mainviews.map;

import static com.torrifen.app.testing.BuyingTestSupport.mainScreenAsPlayer;
import static com.torrifen.app.testing.BuyingTestSupport.nearbyVenues;
import static com.torrifen.app.testing.BuyingTestSupport.venues;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.LandMapTestSupport.mapOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MapActivity;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.mainviews.BuyPropertiesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The venue map: the venues of the list it was opened from, one marker each. */
@RunWith(RobolectricTestRunner.class)
public class VenueMapTest {

    @Test
    public void theNearbyVenuesMapHasAMarkerForEachVenueListed() {
        MainActivity main = mainScreenAsPlayer(100, 100_000);
        BuyPropertiesView nearby = nearbyVenues(main);
        List<AssetItem> listed = venues(nearby);
        // An empty list would let both comparisons below pass trivially, so at least one venue is
        // required.
        assertFalse(listed.isEmpty());

        nearby.findViewById(R.id.map).performClick();
        Intent intent = nextStarted(main, MapActivity.class);
        // Fails here, with a clear message, rather than in buildActivity when no MapActivity
        // intent was found.
        assertNotNull("the list's map button opens the map", intent);
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, intent).setup().visible().get();
        GoogleMap map = mapOf(screen);
        // Waits only until the first marker appears; the checks below run as soon as any marker
        // exists.
        waitUntil("the venues' markers", () -> !map.getMarkers().isEmpty());

        Set<String> names = new HashSet<>();
        for (AssetItem venue : listed) {
            names.add(venue.getVenue().getName());
        }
        Set<String> marked = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            marked.add(marker.getTitle());
        }
        // Sets drop duplicate names, so the marker count is checked separately: two venues both
        // named "Cafe" give equal one-name sets but need two markers.
        assertEquals(listed.size(), map.getMarkers().size());
        assertEquals(names, marked);
    }
}
