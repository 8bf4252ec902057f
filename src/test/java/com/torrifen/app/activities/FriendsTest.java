/*
 * Robolectric test that takes a guest through the whole friend cycle against the test server: the
 * leaderboard's friends page, the search screen, adding a found player, then removing them from
 * their portfolio. Server calls finish asynchronously, so each step waits on a visible effect such
 * as a toast, the contents of a list or a started intent. The friends RecyclerView is fetched once
 * and reused, so the checks at the end need the leaderboard to refresh that same page. It must do
 * so after the search result and after the removal. search submits a query the way the keyboard
 * does, and listed scans a page for a player id.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.SocialTestSupport.FRIENDS;
import static com.torrifen.app.testing.SocialTestSupport.items;
import static com.torrifen.app.testing.SocialTestSupport.page;
import static com.torrifen.app.testing.SocialTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.mainviews.LeaderBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Friends: found and added from the leaderboard's add-friend button, removed from their portfolio. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void aFriendIsFoundAddedAndRemoved() {
        MainActivity main = mainScreenAsGuest();
        LeaderBoardView board = openFromDrawer(main, MainScreen.LEADERBOARD);
        RecyclerView friends = page(board, FRIENDS);
        // Waits for the first load, so later changes to the list are measured against a loaded
        // page.
        waitUntil("the friends page", () -> !items(friends).isEmpty());

        board.findViewById(R.id.add_friend).performClick();
        Intent addIntent = nextStarted(main, AddFriendsActivity.class);
        assertNotNull("the add-friend button opens the friend search", addIntent);
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class, addIntent).setup().visible().get();
        EditText query = add.findViewById(R.id.buyvenues_search_text);

        // Fewer than three letters are not searched.
        search(query, "Ad");
        // String.valueOf turns a missing error into "null", so the assertion fails cleanly instead
        // of throwing.
        assertEquals("Search terms are too short", String.valueOf(query.getError()));

        search(query, "ada");
        RecyclerView found = add.findViewById(R.id.recycler);
        waitUntil("the players found", () -> found.getAdapter().getItemCount() > 0);
        // Every result must contain the query in its first or last name, compared in lower case,
        // so a player named "Ada" matches "ada".
        for (Object player : items(found)) {
            Details details = (Details) player;
            assertTrue(details.getFirstName().toLowerCase().contains("ada") || details.getLastName().toLowerCase().contains("ada"));
        }
        // Finds the row by its shown name and presses the add button inside that row.
        row(found, R.id.name, "Ada Stone").findViewById(R.id.add_friend).performClick();
        waitUntil("the friend added", () -> "Friend added".equals(ShadowToast.getTextOfLatestToast()));
        // The search screen reports RESULT_OK once a friend is added, and this result is handed to
        // the main screen below.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Back on the leaderboard the friends page shows the new friend.
        add.finish();
        // Robolectric does not pass results between activities that were built separately, so the
        // result is delivered by hand. The friends page is then expected to list the new friend's
        // id.
        shadowOf(main).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil("the friend on the friends page", () -> listed(friends, "rival-1"));

        // The friend's row opens their portfolio, whose menu offers removing them.
        row(friends, R.id.user_name, "Ada Stone").findViewById(R.id.user).performClick();
        Intent portfolioIntent = nextStarted(main, PlayersPortfolioActivity.class);
        assertNotNull("the friend's row opens their portfolio", portfolioIntent);
        PlayersPortfolioActivity portfolio = Robolectric.buildActivity(PlayersPortfolioActivity.class, portfolioIntent)
                .setup().visible().get();
        Menu menu = ((Toolbar) portfolio.findViewById(R.id.toolbar)).getMenu();
        // For a current friend the menu shows remove and hides add. PlayersPortfolioTest checks
        // the opposite case.
        assertTrue(menu.findItem(R.id.remove_friend).isVisible());
        assertFalse(menu.findItem(R.id.add_friend).isVisible());

        shadowOf(portfolio).clickMenuItem(R.id.remove_friend);
        waitUntil("the friend removed", () -> "Friend removed".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the friends page without the friend", () -> !listed(friends, "rival-1"));
        // After the removal, exactly one row is left on the friends page.
        assertEquals(1, items(friends).size());
    }

    /** Types the query and presses Enter, as the search field's keyboard does. */
    private static void search(EditText field, String text) {
        field.setText(text);
        // Sends a single key-up Enter and no key-down.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Casts every item to RankingItem, so it only works on a ranking page. An empty page gives
     * false.
     */
    private static boolean listed(RecyclerView page, String playerId) {
        for (Object item : items(page)) {
            if (((RankingItem) item).getContestant().getPlayerId().equals(playerId)) {
                return true;
            }
        }
        return false;
    }
}
