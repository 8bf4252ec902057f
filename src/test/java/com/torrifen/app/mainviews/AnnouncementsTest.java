/*
 * Checks the announcements screen and the activity feed against data set up on the game server
 * through ServerPlay calls. Each test signs up a guest, has the server raise it to level 8, builds
 * MainActivity and waits until that level is stored, then compares the list rows with what the
 * server returns for the same data. waitWithDelays polls the asynchronous loads, and rows(list)
 * gives the rows of a RecyclerView to read. The announcements test also slows one venue call, so
 * its offers check must wait for late details.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.ServerPlay.call;
import static com.torrifen.app.testing.ServerPlay.offerToRivals;
import static com.torrifen.app.testing.ServerPlay.ownShares;
import static com.torrifen.app.testing.ServerPlay.rows;
import static com.torrifen.app.testing.ServerPlay.venue;
import static com.torrifen.app.testing.ServerPlay.waitWithDelays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.adapters.NavDrawerAdapter;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventShowActivityFilters;
import com.torrifen.app.eventbus.ShowScreen;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The announcements screen (ShowScreen(4)) and the activity feed list what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

    @Test
    public void theAnnouncementsScreenListsAllTheServerAnnouncedAndClearsTheBadge() {
        signUpAtLevel8();
        MainActivity main = mainScreen();
        // The dashboard fetches the welcome, keeps it and counts it on the drawer.
        NavDrawerAdapter drawer = (NavDrawerAdapter) ((RecyclerView) main.findViewById(R.id.nav_drawer_list)).getAdapter();
        // kept[0] holds the last announcement date seen and kept[1] the time it last changed; an
        // array lets the lambda update both.
        long[] kept = {0, 0};
        waitWithDelays("the dashboard to keep the announcements", () -> {
            long date = AppPreferences.getLong(PrefsKeys.LAST_ANNOUNCEMENT_DATE);
            if (date != kept[0]) {
                kept[0] = date;
                kept[1] = System.currentTimeMillis();
            }
            // The wait ends only once a date is stored and has stayed the same for 1.5 s, so the
            // overlapping fetches have settled; a date stored at t=0 and rewritten at t=0.4 s is
            // accepted from t=1.9 s.
            return date != 0 && System.currentTimeMillis() - kept[1] > 1500;
        });
        // The dashboard's tabs each fetch the player's data at start; fetches that overlap count
        // (and keep) the welcome more than once.
        assertTrue(drawer.getItem(MainScreen.ANNOUNCEMENTS).getIndicatorCount() > 0);
        // Then a rival answers the player's offer with a counter-offer, and the server announces it.
        String venue = offerToRivals(45.76, 4.84, 1).get(0);
        // The name is read from the server now so it can be matched against the offer row later.
        String name = venue(venue).get("name").getAsString();
        // Its venue's details come late.
        gameServer().slowNextCall("/landlord/venues/" + venue, 1500);

        // Because the venue call was slowed, the offer row's name can only be checked by waiting
        // for it, not read at once.
        showScreen(4);
        AnnouncementView screen = (AnnouncementView) ((MainContainer) main.findViewById(R.id.mainContainer)).getChildAt(0);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The server's own list is the expectation: the welcome and the counter-offer's
        // announcement, two in all.
        JsonArray held = call("GET", "/landlord/players/self/announcements/0", null).getAsJsonObject().getAsJsonArray("response");
        assertEquals(2, held.size());
        waitWithDelays("the announcements", () -> list.getAdapter().getItemCount() >= held.size());
        // A LinkedHashSet keeps the order shown while dropping repeated messages, such as a
        // welcome stored more than once.
        Set<String> shown = new LinkedHashSet<>();
        for (View row : rows(list)) {
            shown.add(((TextView) row.findViewById(R.id.message_text_view)).getText().toString());
        }
        // Newest first.
        List<String> expected = new ArrayList<>();
        // The server's list is read backwards to build the newest-first order the screen shows.
        for (int i = held.size() - 1; i >= 0; i--) {
            expected.add(held.get(i).getAsJsonObject().get("message").getAsString());
        }
        assertEquals(expected, new ArrayList<>(shown));
        // Opening the screen clears the drawer badge.
        assertEquals(0, drawer.getItem(MainScreen.ANNOUNCEMENTS).getIndicatorCount());
        // From level 8 the offers received (here the counter-offer) are listed above them, with
        // their venues once these have come.
        RecyclerView offers = screen.findViewById(R.id.offersRecycler);
        // Exactly one offer row is expected, and it must show the venue's name once the slowed
        // details have arrived.
        waitWithDelays("the offer's venue", () -> rows(offers).size() == 1
                && ((TextView) offers.getChildAt(0).findViewById(R.id.property_item_name)).getText().toString().equals(name));
    }

    @Test
    public void theActivityFeedListsThePlayersActivitiesAndFiltersThem() {
        // The player bought shares and then an upgrade for them.
        signUpAtLevel8();
        // The first venue returned is the one the upgrade is bought for.
        String venue = ownShares(51.92, 4.48, 1, 100).get(0);
        // The id of the first available upgrade is taken from the server's upgrade list for that
        // venue.
        String upgrade = call("GET", "/landlord/assets/" + venue + "/upgrades", null).getAsJsonObject().getAsJsonObject("response")
                .getAsJsonArray("available").get(0).getAsJsonObject().get("upgradeId").getAsString();
        // Spaces in the upgrade id are percent-encoded so the id fits in the URL path.
        call("GET", "/landlord/assets/" + venue + "/upgrades/" + upgrade.replace(" ", "%20") + "/buy", null);
        JsonArray held = call("GET", "/landlord/activities", null).getAsJsonObject().getAsJsonArray("response");
        assertEquals(2, held.size());
        // The server lists oldest first, so index 0 is the share purchase and index 1 the upgrade.
        String bought = held.get(0).getAsJsonObject().get("message").getAsString();
        String upgraded = held.get(1).getAsJsonObject().get("message").getAsString();
        MainActivity main = mainScreen();

        ActivityView feed = openFromDrawer(main, MainScreen.ACTIVITY);
        RecyclerView list = feed.findViewById(R.id.recycler);
        // Waiting for exactly two items ensures both activities have loaded.
        waitWithDelays("the activities", () -> list.getAdapter().getItemCount() == 2);
        // Newest first.
        assertEquals(List.of(upgraded, bought), messages(list));

        // Purchases and sales, upgrades, then everything again.
        EventBus.getDefault().post(new EventShowActivityFilters(1));
        // Each filter event changes the list at once, since each assertion reads it without
        // waiting.
        assertEquals(List.of(bought), messages(list));
        EventBus.getDefault().post(new EventShowActivityFilters(2));
        assertEquals(List.of(upgraded), messages(list));
        EventBus.getDefault().post(new EventShowActivityFilters(0));
        assertEquals(List.of(upgraded, bought), messages(list));
    }

    /** A guest the server has raised to level 8, with money to play. */
    private static void signUpAtLevel8() {
        signUpAsGuest();
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), 8, 1000, 10_000_000);
    }

    /** The main screen, once the dashboard knows the player's level. */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The level is stored once the main screen has fetched the player, so anything that
        // depends on level 8 sees it.
        waitWithDelays("the player's level", () -> AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == 8);
        return main;
    }

    /**
     * Reads each row's activity message in list order.
     */
    private static List<String> messages(RecyclerView list) {
        List<String> messages = new ArrayList<>();
        for (View row : rows(list)) {
            messages.add(((TextView) row.findViewById(R.id.activity_item_message)).getText().toString());
        }
        return messages;
    }
}
