/*
 * Robolectric tests of the marketplace screen and the details activity its rows start, run against
 * a test server reached through ServerPlay.call. Each test signs up a guest and sets the player's
 * level on the game server. It then builds the main activity, waits until the stored level matches
 * and opens screen 7. The filter, search and bid checks compare the MarketplaceItem each row
 * carries in its position tag with the server's /landlord/marketplace listing, so the expected
 * sets never depend on fixed counts. The level test checks that at level 12 the screen is refused
 * and the dashboard stays in place.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.ServerPlay.call;
import static com.torrifen.app.testing.ServerPlay.ownShares;
import static com.torrifen.app.testing.ServerPlay.rows;
import static com.torrifen.app.testing.ServerPlay.venue;
import static com.torrifen.app.testing.ServerPlay.waitWithDelays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MarketplaceDetailsActivity;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.ShowScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The marketplace (ShowScreen(7), from level 13): its listings, filter, search and a bid. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {

    @Test
    public void theMarketplaceFiltersItsListingsAndSearchesThem() {
        signUpAtLevel(13);
        // The player's own auctions, one in the Netherlands and one in the United Kingdom.
        String dutch = ownShares(52.16, 4.49, 1, 100).get(0);
        String british = ownShares(53.80, -1.55, 1, 100).get(0);
        // After these two calls the listing is expected to hold both venues, which the contains
        // checks below confirm.
        call("GET", "/landlord/assets/" + dutch + "/marketplace/50", null);
        call("GET", "/landlord/assets/" + british + "/marketplace/50", null);
        MainActivity main = mainScreen(13);
        RecyclerView list = marketplace(main);

        // The expected set is built from the server's listing with the same rule, so other
        // auctions on the server cannot break the test.
        filter(main, R.id.marketplace_sort_country, R.id.md_title, "Netherlands");
        Set<String> shown = venuesShown(list);
        assertTrue(shown.contains(dutch));
        // Equality, not just containment, also proves that no venue from another country stayed in
        // the list.
        assertEquals(venuesListed("country", "NL"), shown);

        // Pressed again, the country filter is off; the category filter keeps one category.
        JsonObject venue = venue(british);
        // This click is expected to clear the country filter, so the category check below sees the
        // whole listing narrowed by category alone.
        main.findViewById(R.id.marketplace_sort_country).performClick();
        // The category dialog shows its names in R.id.name, while the country dialog uses
        // R.id.md_title, which is why filter takes the text view's id.
        filter(main, R.id.marketplace_sort_category, R.id.name, venue.getAsJsonObject("category").get("name").getAsString());
        shown = venuesShown(list);
        assertTrue(shown.contains(british));
        assertEquals(venuesListed("category", venue.getAsJsonObject("category").get("categoryId").getAsString()), shown);

        // With the category filter off too, the toolbar's search looks by name.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.marketplace_sort_category).performClick();
        String name = venue.get("name").getAsString();
        SearchView search = main.findViewById(R.id.action_search);
        // With submit true the search runs at once. venuesListed matches names by case-insensitive
        // containment, so the list must do the same.
        search.setQuery(name, true);
        shown = venuesShown(list);
        assertTrue(shown.contains(british));
        assertEquals(venuesListed("name", name), shown);

        // A search that finds nothing empties the list; clearing the field brings it back.
        search.setQuery("no such venue", true);
        assertTrue(venuesShown(list).isEmpty());
        // An empty query with submit false must bring back the full listing, compared by row count
        // with the server.
        search.setQuery("", false);
        assertEquals(marketplaceOnServer().size(), rows(list).size());
    }

    @Test
    public void aBidReachesTheServerAndABidBelowTheAskingPriceShowsTheGamesMessage() {
        signUpAtLevel(13);
        // Venues made around a place, some of them rivals' shares that go to auction.
        call("POST", "/landlord/assets/nearby", "{\"location\":{\"lat\":50.85,\"lon\":4.35}}");
        MainActivity main = mainScreen(13);
        RecyclerView list = marketplace(main);
        View row = null;
        // Keeps the last row whose seller id starts with rival-, so the player's own auctions are
        // never picked.
        for (View r : rows(list)) {
            if (((MarketplaceItem) r.getTag(R.string.position_tag)).getAuction().getSellerPlayerId().startsWith("rival-")) {
                row = r;
            }
        }
        assertNotNull("a rival's auction", row);
        MarketplaceItem item = (MarketplaceItem) row.getTag(R.string.position_tag);
        row.performClick();
        Intent intent = nextStarted(main, MarketplaceDetailsActivity.class);
        MarketplaceDetailsActivity details = Robolectric.buildActivity(MarketplaceDetailsActivity.class, intent).setup().visible().get();
        EditText bid = details.findViewById(R.id.offer_edit_text);
        // A bid typed in Arabic-Indic digits starts with its first digit.
        bid.setText("\u0665");
        assertEquals("\u0665", bid.getText().toString());
        bid.setText("");

        // A bid equal to getHighestBid is refused, and the toast names that amount plus one as the
        // minimum. For example, with a highest bid of 500, typing 500 shows the message for 501.
        long asking = item.getHighestBid();
        bid.setText(String.valueOf(asking));
        details.findViewById(R.id.bid_button).performClick();
        assertEquals(Utilities.getString(R.string.marketplace_offer_minimum_offer, asking + 1), ShadowToast.getTextOfLatestToast());

        // Idling lets the refusal's toast settle before the second bid.
        shadowOf(Looper.getMainLooper()).idle();
        bid.setText(String.valueOf(asking + 1));
        details.findViewById(R.id.bid_button).performClick();
        // The highest-bid dialog only appears once the bid has gone through, so the test polls
        // with delays for it.
        waitWithDelays("the bid's answer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && latestMaterialDialog().getContentView().getText().toString().equals(details.getString(R.string.alert_message_highest_bid)));
        // The auction is read back from the server by id to check the stored bid and bidder flag,
        // not just the screen.
        JsonObject auction = listed(item.getAuction().getId());
        assertTrue(auction.get("isHighestBidder").getAsBoolean());
        assertEquals(asking + 1, auction.get("highestBid").getAsLong());
        // Pressing the dialog's positive button is what finishes the details activity.
        latestMaterialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitWithDelays("the details to close", details::isFinishing);

        // Back in the marketplace, the row shows the player as the highest bidder.
        shadowOf(main).receiveResult(intent, shadowOf(details).getResultCode(), null);
        // Returns false until the row with the same auction id both carries the highest-bidder
        // flag and shows the highest-bidder text.
        waitWithDelays("the row's new bid", () -> {
            for (View r : rows(list)) {
                MarketplaceItem shown = (MarketplaceItem) r.getTag(R.string.position_tag);
                if (shown.getAuction().getId() == item.getAuction().getId()) {
                    return shown.isHighestBidder() && ((TextView) r.findViewById(R.id.bid_status)).getText().toString()
                            .equals(main.getString(R.string.marketplace_card_highest_bidder));
                }
            }
            return false;
        });
    }

    @Test
    public void theMarketplaceOpensFromLevel13() {
        signUpAtLevel(12);
        MainActivity main = mainScreen(12);
        showScreen(7);
        // The dialog names level 13, passed as a long to the format string, and the main container
        // must still hold the dashboard pager.
        assertEquals(Utilities.getString(R.string.title_required_level, 13L),
                latestMaterialDialog().getContentView().getText().toString());
        assertTrue(((MainContainer) main.findViewById(R.id.mainContainer)).getChildAt(0) instanceof DashboardViewPager);
    }

    /** Presses a filter button and picks the choice whose text (in the view with textId) is given. */
    private static void filter(MainActivity main, int button, int textId, String choice) {
        // Idling first lets any earlier dialog or list change settle, so the latest dialog is this
        // button's.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        View picked = null;
        // Keeps the last row whose text equals choice exactly. A missing choice fails the assert
        // instead of causing a null click.
        for (View row : rows(latestMaterialDialog().getRecyclerView())) {
            if (((TextView) row.findViewById(textId)).getText().toString().equals(choice)) {
                picked = row;
            }
        }
        assertNotNull("the filter offers " + choice, picked);
        picked.performClick();
    }

    private static void signUpAtLevel(int level) {
        signUpAsGuest();
        // The level and two more values are set on the server after sign-up and before the main
        // screen loads, so the dashboard reads the new level.
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), level, 1000, 10_000_000);
    }

    /** The main screen, once the dashboard knows the player's level. */
    private static MainActivity mainScreen(int level) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The level is stored as a long in preferences, and waiting on it makes sure the dashboard
        // has loaded the player before any screen check.
        waitWithDelays("the player's level", () -> AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == level);
        return main;
    }

    /** The marketplace from ShowScreen(7), once it lists every auction the server holds. */
    private static RecyclerView marketplace(MainActivity main) {
        showScreen(7);
        MarketplaceView screen = (MarketplaceView) ((MainContainer) main.findViewById(R.id.mainContainer)).getChildAt(0);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The expected count is fetched from the server at call time, and the wait fails if the
        // adapter settles at another count.
        int auctions = marketplaceOnServer().size();
        waitWithDelays(auctions + " auctions", () -> list.getAdapter().getItemCount() == auctions);
        return list;
    }

    private static JsonArray marketplaceOnServer() {
        // The listing sits under response in the JSON object the call returns.
        return call("GET", "/landlord/marketplace", null).getAsJsonObject().getAsJsonArray("response");
    }

    private static JsonObject listed(long auctionId) {
        for (JsonElement e : marketplaceOnServer()) {
            if (e.getAsJsonObject().getAsJsonObject("auction").get("id").getAsLong() == auctionId) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test when the server no longer lists the auction.
        throw new AssertionError("no auction " + auctionId);
    }

    /** The venues of the server's auctions whose country or category is, or whose name contains, the value. */
    private static Set<String> venuesListed(String field, String value) {
        Set<String> venues = new HashSet<>();
        for (JsonElement e : marketplaceOnServer()) {
            JsonObject venue = e.getAsJsonObject().getAsJsonObject("venue");
            // field selects the rule. name matches by case-insensitive containment, country by
            // exact code in the address, and any other field by exact category id.
            boolean match = field.equals("name") ? venue.get("name").getAsString().toLowerCase().contains(value.toLowerCase())
                    : field.equals("country") ? venue.getAsJsonObject("address").get("country").getAsString().equals(value)
                    : venue.getAsJsonObject("category").get("categoryId").getAsString().equals(value);
            if (match) {
                venues.add(venue.get("id").getAsString());
            }
        }
        return venues;
    }

    private static Set<String> venuesShown(RecyclerView list) {
        Set<String> venues = new HashSet<>();
        for (View row : rows(list)) {
            // The position tag holds the row's MarketplaceItem, and its venue id is what the sets
            // are compared by.
            venues.add(((MarketplaceItem) row.getTag(R.string.position_tag)).getVenue().getId());
        }
        return venues;
    }
}
