/*
 * Pager adapter for the four leaderboard tabs: friends, local, national and global. Titles come
 * from string resources in upper case, and each page is a pre-built BaseView taken from the
 * inherited items list.
 */
package com.torrifen.app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.mainviews.BaseView;

public class LeaderBoardPagerAdapter extends CategoryPagerAdapter<BaseView> {

    /**
     * Array index equals page position, so items must be held in this same order; a position of 4
     * or more throws ArrayIndexOutOfBoundsException.
     */
    final String[] tabTitles = {
            Utilities.getString(R.string.leaderboard_friends).toUpperCase(),
            Utilities.getString(R.string.leaderboard_local).toUpperCase(),
            Utilities.getString(R.string.leaderboard_national).toUpperCase(),
            Utilities.getString(R.string.leaderboard_global).toUpperCase()
    };

    public LeaderBoardPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        BaseView itemView = items.get(position);
        // The view already exists in items, so it is only attached here, at child index 0, and
        // returned as the page object.
        collection.addView(itemView, 0);

        return itemView;
    }

}
