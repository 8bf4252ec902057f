package com.torrifen.app.testing;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.adapters.LeaderBoardPagerAdapter;
import com.torrifen.app.mainviews.LeaderBoardView;

import java.util.List;

/**
 * What the leaderboard, friends, players' portfolio and invite tests share: the leaderboard's
 * pages, the items a list holds and the row a list shows for a name.
 */
public final class SocialTestSupport {

    /** The leaderboard's pages, in the order LeaderBoardView adds them. */
    public static final int FRIENDS = 0, LOCAL = 1, NATIONAL = 2, WORLD = 3;

    private SocialTestSupport() {
    }

    /**
     * Turns the leaderboard to the page, as the player's swipe does (so its rows are in the
     * window and take clicks), and returns the page's list.
     */
    public static RecyclerView page(LeaderBoardView board, int page) {
        ViewPager pager = board.findViewById(R.id.category_view_pager);
        pager.setCurrentItem(page, false);
        return ((LeaderBoardPagerAdapter) pager.getAdapter()).getCurrentItem(page).findViewById(R.id.recycler);
    }

    /** The items the list's adapter holds, in order. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        return ((BaseRecycleAdapter<T>) list.getAdapter()).getItems();
    }

    /** The row the list shows for the name (in the text view nameId), laid out on a phone screen. */
    public static View row(RecyclerView list, int nameId, String name) {
        for (View row : ServerPlay.rows(list)) {
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                return row;
            }
        }
        assertNotNull("a row for " + name, null);
        return null;
    }
}
