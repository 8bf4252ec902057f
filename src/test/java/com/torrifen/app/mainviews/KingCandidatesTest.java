/*
 * Checks that, on the world land map, a king marker's info window leads to the candidates screen
 * for its region. Two rivals are given land on the game server, one at the player's place and one
 * five tiles away in each direction, so the region has a king and exactly one other candidate. The
 * test clicks the king's marker, idles the looper while the window opens, and taps its card. It
 * then builds KingCandidatsActivity from the intent that was started and reads its land count and
 * its list.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.LandMapTestSupport.mainScreenAsLandTrader;
import static com.torrifen.app.testing.LandMapTestSupport.markerAt;
import static com.torrifen.app.testing.LandMapTestSupport.placeOfPlayer;
import static com.torrifen.app.testing.LandMapTestSupport.regionCentre;
import static com.torrifen.app.testing.LandMapTestSupport.settle;
import static com.torrifen.app.testing.LandMapTestSupport.showLandMap;
import static com.torrifen.app.testing.LandMapTestSupport.tapInfoWindowCard;
import static com.torrifen.app.testing.LandMapTestSupport.tilesAway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.torrifen.app.R;
import com.torrifen.app.activities.KingCandidatsActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.testing.ServerPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A king's info window on the world land map opens the region's other candidates for the crown. */
@RunWith(RobolectricTestRunner.class)
public class KingCandidatesTest {

    @Test
    public void theKingsCardListsTheOtherCandidatesOfTheRegion() {
        MainActivity main = mainScreenAsLandTrader();
        LatLng home = placeOfPlayer();
        // rival-3's land lies at the player's own place, in the region whose centre holds the
        // king's marker.
        gameServer().setLand("rival-3", home.latitude, home.longitude);
        LatLng other = tilesAway(home, 5, 5);
        gameServer().setLand("rival-5", other.latitude, other.longitude);

        BuylandView screen = showLandMap(main, home);
        GoogleMap map = screen.polygonMap;
        // The marker at the region's centre appears only after the map has loaded the lands, so
        // the test waits for it.
        waitUntil("the king on the map", () -> markerAt(map, regionCentre(home)) != null);
        // The map is settled before the click, so the marker being clicked is the one that is
        // shown.
        settle(map);
        map.clickMarker(markerAt(map, regionCentre(home)));
        // The king's window opens in steps, 25 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tapInfoWindowCard(map);
        // The card's tap must start KingCandidatsActivity, and the intent it was started with is
        // kept.
        Intent intent = nextStarted(main, KingCandidatsActivity.class);
        assertNotNull("the king's card opens the candidates", intent);

        // The activity is built from that same intent, so it receives the king under OFFER_EXTRA.
        KingCandidatsActivity candidates = Robolectric.buildActivity(KingCandidatsActivity.class, intent).setup().visible().get();
        assertEquals("1", ((TextView) candidates.findViewById(R.id.king_land_count_value)).getText().toString());
        // The king is whichever rival's land is worth more; the other one is the candidate.
        King king = (King) intent.getSerializableExtra("OFFER_EXTRA");
        // Whichever of the two rivals is not the king is the candidate the list should show.
        String candidate = king.getPlayer_name().equals("Chiara Russo") ? "Emma Lind" : "Chiara Russo";
        RecyclerView list = candidates.findViewById(R.id.recycler);
        waitUntil("the candidates", () -> list.getAdapter() != null);
        View first = ServerPlay.rows(list).get(0);
        // The list has only one row, because the king is not counted among the candidates.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(candidate, ((TextView) first.findViewById(R.id.user_name)).getText().toString());
    }
}
