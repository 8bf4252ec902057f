/*
 * Drives the buy-properties screen through Robolectric as a signed-in player, with the game server
 * and the device's location controlled through the support helpers. The first test walks the
 * nearby page from a refused location permission, through a refresh and a granted request, to a
 * list of venues within 3 km. It then checks that the toolbar search filters that list and that
 * the header shows its counters. The second test gives the player the property-agent skill and
 * walks the agent page through hiring, a city move paid in coins, a move paid by a video, and
 * firing. Both tests wait on asynchronous loads with waitUntil rather than counting on the order
 * of callbacks.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.BuyingTestSupport.answerLocationPermission;
import static com.torrifen.app.testing.BuyingTestSupport.mainScreenAsPlayer;
import static com.torrifen.app.testing.BuyingTestSupport.nearbyVenues;
import static com.torrifen.app.testing.BuyingTestSupport.page;
import static com.torrifen.app.testing.BuyingTestSupport.placeOfPlayer;
import static com.torrifen.app.testing.BuyingTestSupport.playerId;
import static com.torrifen.app.testing.BuyingTestSupport.putDeviceAt;
import static com.torrifen.app.testing.BuyingTestSupport.showBuyProperties;
import static com.torrifen.app.testing.BuyingTestSupport.venues;
import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.customviews.AgentDialog;
import com.torrifen.app.testing.ServerPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Venues near the player, and the property agent who finds venues elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class BuyPropertiesTest {

    @Test
    public void theScreenAsksForTheLocationAndListsTheVenuesAroundIt() {
        MainActivity main = mainScreenAsPlayer(50, 100_000);
        // Page 0 of the shown buy-properties view is the nearby list; the agent test uses page 1.
        BuyPropertiesView nearby = page(showBuyProperties(main), 0);
        View explanation = nearby.findViewById(R.id.location_permission_explanation);

        // Refused: the screen says why it needs the location and offers the settings.
        answerLocationPermission(main, false);
        assertEquals(View.VISIBLE, explanation.getVisibility());
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.location_permission_explanation_settings_button).getVisibility());
        // With the permission refused, no venues are loaded at all.
        assertTrue(venues(nearby).isEmpty());

        // Pulled to refresh, it asks again; granted, it lists the venues around the device.
        nearby.onRefresh();
        // The refresh asks again, but venues appear only once this answer grants the permission
        // and the device has a position.
        answerLocationPermission(main, true);
        Location here = placeOfPlayer();
        // The device is placed at the player's own place, so the distances checked below are
        // measured from the same point the venues were searched around.
        putDeviceAt(here);
        waitUntil("the venues nearby", () -> !venues(nearby).isEmpty());
        assertEquals(View.GONE, explanation.getVisibility());
        for (AssetItem venue : venues(nearby)) {
            float[] metres = new float[1];
            // distanceBetween writes its result into metres[0]; the assertion message names the
            // venue and its distance so a failing row is easy to find.
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    venue.getVenue().getGeoLocation().getLat(), venue.getVenue().getGeoLocation().getLon(), metres);
            assertTrue(venue.getVenue().getName() + " is " + metres[0] + " m away", metres[0] < 3000);
        }
        // The first venue is shown in row 1 of the recycler, so row 0 is not a venue row.
        View firstRow = ServerPlay.rows(nearby.findViewById(R.id.recycler)).get(1);
        assertEquals(venues(nearby).get(0).getVenue().getName(),
                ((TextView) firstRow.findViewById(R.id.buyproperties_item_name)).getText().toString());

        // The toolbar search keeps the venues whose names hold the text.
        String name = venues(nearby).get(0).getVenue().getName();
        ((SearchView) main.findViewById(R.id.action_search)).setQuery(name.substring(0, 4), true);
        // The query is the first four letters of the first venue's name, so at least that venue
        // must survive the filter; this needs a name of four or more characters.
        assertFalse(venues(nearby).isEmpty());
        for (AssetItem venue : venues(nearby)) {
            // Both sides are lower-cased before contains, so the match is checked without regard
            // to case.
            assertTrue(venue.getVenue().getName().toLowerCase().contains(name.substring(0, 4).toLowerCase()));
        }

        // The header: no paperwork of the one allowed at a time, none of the ten properties allowed.
        TextView paperwork = nearby.findViewById(R.id.paperworks_pending_amount);
        // The header is filled in asynchronously, so it is polled rather than read at once.
        waitUntil("the header", () -> paperwork.getText().toString().equals("0/1"));
        assertEquals("0/10", ((TextView) nearby.findViewById(R.id.properties_owned_amount)).getText().toString());
    }

    @Test
    public void thePropertyAgentIsHiredMovedAndFired() {
        MainActivity main = mainScreenAsPlayer(50, 100_000);
        // The skill is set on the server before the screen loads, so the agent page is built for a
        // player who already has it.
        gameServer().setSkill(playerId(), "propertyAgent", 1);
        nearbyVenues(main);
        MainContainer container = main.findViewById(R.id.mainContainer);
        // Once nearbyVenues has shown the screen, child 0 of the main container is the
        // buy-properties view, and its page 1 belongs to the agent.
        BuyPropertiesView agent = page((BuyPropertiesMainView) container.getChildAt(0), 1);
        assertEquals(View.VISIBLE, agent.findViewById(R.id.agent_layout).getVisibility());

        agent.findViewById(R.id.hireAgent).performClick();
        waitUntil("the agent's venues", () -> !venues(agent).isEmpty());
        assertEquals(View.VISIBLE, agent.findViewById(R.id.agent_city_layout).getVisibility());
        assertFalse(((TextView) agent.findViewById(R.id.city_label)).getText().toString().isEmpty());
        // The first city's venue ids are kept to prove that the move below changes the list.
        List<String> found = ids(venues(agent));

        // Moved for coins: the agent looks somewhere else.
        agent.findViewById(R.id.change_city_btn).performClick();
        AgentDialog move = (AgentDialog) ShadowDialog.getLatestDialog();
        // The price reaches the dialog after it opens; after paying these 10 coins the player is
        // left with the 40 checked below.
        waitUntil("the move's price", () -> move.claimBtn.getText().toString().equals("10"));
        move.claimBtn.performClick();
        // Both conditions are needed, because an empty list also differs from the ids kept
        // earlier.
        waitUntil("the agent's new venues", () -> !venues(agent).isEmpty() && !ids(venues(agent)).equals(found));
        assertEquals(40, gameServer().coins(playerId()));

        // Moved again by watching a video, for no coins.
        List<String> second = ids(venues(agent));
        agent.findViewById(R.id.change_city_btn).performClick();
        AgentDialog video = (AgentDialog) ShadowDialog.getLatestDialog();
        // The click is made only once the ads button is enabled.
        waitUntil("a video to watch", () -> video.adsBtn.isEnabled());
        video.adsBtn.performClick();
        waitUntil("the agent's third place", () -> !venues(agent).isEmpty() && !ids(venues(agent)).equals(second));
        // The balance is still 40, because the move paid by video costs no coins.
        assertEquals(40, gameServer().coins(playerId()));

        // Fired from the info dialog: the hire offer is back and the agent's list is empty.
        agent.findViewById(R.id.agent_info_btn).performClick();
        AgentDialog info = (AgentDialog) ShadowDialog.getLatestDialog();
        info.fireAgentBtn.performClick();
        // The hire offer showing again is the sign that the firing has been processed.
        waitUntil("the agent to leave", () -> agent.findViewById(R.id.agent_layout).getVisibility() == View.VISIBLE);
        assertTrue(venues(agent).isEmpty());
    }

    /**
     * The list order is kept, so the same venues in another order count as different in the
     * comparisons above.
     */
    private static List<String> ids(List<AssetItem> venues) {
        List<String> ids = new ArrayList<>();
        for (AssetItem venue : venues) {
            ids.add(venue.getVenue().getId());
        }
        return ids;
    }
}
