/*
 * A single Robolectric test of the leaderboard view, opened from the main activity's drawer. It
 * signs up a player who owns a venue and waits until every page from FRIENDS through WORLD has
 * items. It then checks that the friends page holds only the player, and that each other page
 * ranks its players by falling assets and shows the expected text in its rows. Pages, their items
 * and their row views are reached through the social test support's page, items and row helpers.
 */
package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.PortfolioTestSupport.signUpOwningVenue;
import static com.torrifen.app.testing.SocialTestSupport.FRIENDS;
import static com.torrifen.app.testing.SocialTestSupport.WORLD;
import static com.torrifen.app.testing.SocialTestSupport.items;
import static com.torrifen.app.testing.SocialTestSupport.page;
import static com.torrifen.app.testing.SocialTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.enums.PrefsKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The leaderboard: the friends page and the local, national and world pages. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Test
    public void eachBoardListsTheServersPlayersInOrder() {
        // A player who owns a venue, among rivals who own shares around it.
        signUpOwningVenue(false);
        String me = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        LeaderBoardView board = openFromDrawer(main, MainScreen.LEADERBOARD);
        for (int p = FRIENDS; p <= WORLD; p++) {
            // The loop variable is copied into an effectively final local so the lambda can
            // capture it.
            int page = p;
            // Each page is polled on its own, since a page may still be empty when the board
            // opens.
            waitUntil("page " + page + " of the leaderboard", () -> !items(page(board, page)).isEmpty());
        }

        // Without friends the friends page holds the player alone.
        List<RankingItem> friends = items(page(board, FRIENDS));
        assertEquals(1, friends.size());
        assertEquals(me, friends.get(0).getContestant().getPlayerId());
        assertEquals(1, friends.get(0).getRank());

        // Starting after FRIENDS, the loop relies on the page constants forming a contiguous range
        // up to WORLD.
        for (int p = FRIENDS + 1; p <= WORLD; p++) {
            List<RankingItem> ranking = items(page(board, p));
            Set<String> players = new HashSet<>();
            Set<Long> fortunes = new HashSet<>();
            for (int i = 0; i < ranking.size(); i++) {
                RankingItem item = ranking.get(i);
                // Ranks must start at 1 with no gaps, since row i must hold rank i + 1. Players
                // with equal assets therefore still get distinct ranks.
                assertEquals("rank of row " + i + " on page " + p, i + 1, item.getRank());
                if (i > 0) {
                    // The >= lets neighbouring rows have equal assets.
                    assertTrue("page " + p + " falls by assets",
                            ranking.get(i - 1).getContestant().getBalance().getAssets() >= item.getContestant().getBalance().getAssets());
                }
                players.add(item.getContestant().getPlayerId());
                fortunes.add(item.getContestant().getBalance().getAssets());
            }
            assertTrue(players.contains(me));
            for (int rival = 1; rival <= 6; rival++) {
                assertTrue("page " + p + " lists rival " + rival, players.contains("rival-" + rival));
            }
            // Differing fortunes keep the order check from passing on a page where every value is
            // the same.
            assertTrue("the players' fortunes differ", fortunes.size() > 1);

            // Each row shows the player's name and assets; the medal takes the place of ranks 1-3.
            RankingItem first = ranking.get(0);
            // row returns the view whose user_name text equals the top item's name.
            View top = row(page(board, p), R.id.user_name, first.getContestant().getName());
            assertEquals(first.getContestant().getBalance().getFormattedAssetsValue(),
                    ((TextView) top.findViewById(R.id.user_amount)).getText().toString());
            assertEquals(View.VISIBLE, top.findViewById(R.id.user_reward).getVisibility());
            // get(3) needs at least four rows. The player and the six rivals asserted above give
            // every page at least seven.
            View fourth = row(page(board, p), R.id.user_name, ranking.get(3).getContestant().getName());
            // The fourth row must show its rank as text, as a hash followed by the number.
            assertEquals("#4", ((TextView) fourth.findViewById(R.id.user_position)).getText().toString());
        }
    }
}
