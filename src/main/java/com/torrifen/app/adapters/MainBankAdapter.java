/*
 * Pager adapter for two bank tabs, buy coins and earn free coins, with upper-case titles from
 * resources and pre-built BaseView pages from the inherited items list.
 */
package com.torrifen.app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.mainviews.BaseView;

public class MainBankAdapter extends CategoryPagerAdapter<BaseView> {

    /**
     * Index equals page position, so only positions 0 and 1 have a title.
     */
    final String[] tabTitles = {
            Utilities.getString(R.string.dashboard_buy_coins).toUpperCase(),
            Utilities.getString(R.string.earn_free_coins).toUpperCase()
    };

    public MainBankAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Pages are not created here; the existing view for the position is attached at child
        // index 0 and returned.
        BaseView itemView = items.get(position);
        collection.addView(itemView, 0);

        return itemView;
    }

}
