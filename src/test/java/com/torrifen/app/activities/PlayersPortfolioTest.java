/*
 * Robolectric test of opening another player's portfolio from the world leaderboard. It first
 * signs up a player who owns a venue, then gets a guest main screen whose stored player id
 * differs, so two accounts are on the board. Display names are built as "Guest " followed by the
 * id from its third character on. The test checks that the guest's own row opens nothing and that
 * the other row shows exactly the owned venue, with no stats row. It also checks that adding the
 * player from the menu makes the friends page grow to two rows.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static com.torrifen.app.testing.SocialTestSupport.FRIENDS;
import static com.torrifen.app.testing.SocialTestSupport.WORLD;
import static com.torrifen.app.testing.SocialTestSupport.items;
import static com.torrifen.app.testing.SocialTestSupport.page;
import static com.torrifen.app.testing.SocialTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.LeaderBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Another player's portfolio, opened from their row on the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class PlayersPortfolioTest {

    @Test
    public void aPlayersPortfolioOpensFromTheBoardAndTheyCanBeAddedAsFriend() {
        // Another player, who owns a venue.
        AssetItem venue = signUpOwningVenue(false);
        // Read now, because the next sign-in replaces the stored player id.
        String owner = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        // Drops the first two characters of the id, so an id "ab123" gives "Guest 123".
        String ownerName = "Guest " + owner.substring(2);

        MainActivity main = mainScreenAsGuest();
        LeaderBoardView board = openFromDrawer(main, MainScreen.LEADERBOARD);
        RecyclerView world = page(board, WORLD);
        waitUntil("the world page", () -> !items(world).isEmpty());

        // The player's own row opens nothing.
        String self = "Guest " + AppPreferences.getString(PrefsKeys.PLAYER_ID).substring(2);
        row(world, R.id.user_name, self).findViewById(R.id.user).performClick();
        // Clicking one's own row must start no portfolio.
        assertNull(nextStarted(main, PlayersPortfolioActivity.class));
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        row(world, R.id.user_name, ownerName).findViewById(R.id.user).performClick();
        Intent intent = nextStarted(main, PlayersPortfolioActivity.class);
        assertNotNull("another player's row opens their portfolio", intent);
        PlayersPortfolioActivity portfolio = Robolectric.buildActivity(PlayersPortfolioActivity.class, intent)
                .setup().visible().get();
        RecyclerView properties = portfolio.findViewById(R.id.recycler);
        waitUntil("the player's properties", () -> properties.getAdapter().getItemCount() > 0);
        List<PropertyItem> items = items(properties);
        // Exactly one property: the venue that signUpOwningVenue gave the owner.
        assertEquals(1, items.size());
        assertEquals(venue.getVenue().getId(), items.get(0).getVenue().getId());
        // Also finds the row by the venue's shown name, so the list must render the venue and not
        // only hold it.
        assertNotNull(row(properties, R.id.property_item_name, venue.getVenue().getName()));
        // The stats row belongs to the player's own portfolio only.
        assertEquals(View.GONE, portfolio.findViewById(R.id.stats_layout).getVisibility());

        // Not a friend yet: the menu offers adding them, and adding shows them among the friends.
        Menu menu = ((Toolbar) portfolio.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.add_friend).isVisible());
        assertFalse(menu.findItem(R.id.remove_friend).isVisible());
        // The shadow runs the activity's menu handler directly, as a tap on the item would.
        shadowOf(portfolio).clickMenuItem(R.id.add_friend);
        waitUntil("the friend added", () -> "Friend added".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView friends = page(board, FRIENDS);
        // The count reaching two shows that the new friend has joined the page.
        waitUntil("the new friend on the friends page", () -> items(friends).size() == 2);
        assertNotNull(row(friends, R.id.user_name, ownerName));
    }
}
