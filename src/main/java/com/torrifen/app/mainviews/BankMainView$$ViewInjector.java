/*
 * Binds BankMainView's pager and tab strip by id onto the target's fields, and reset sets both
 * fields back to null so the target drops those view references.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.misc.SlidingTabLayout;

public class BankMainView$$ViewInjector<T extends com.torrifen.app.mainviews.BankMainView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Both lookups are required, so inject fails with the quoted field description if either
        // id is missing or has the wrong view type.
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.category_view_pager, "field 'viewPager'"), R.id.category_view_pager, "field 'viewPager'");
        target.tabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'tabLayout'"), R.id.sliding_tab_layout, "field 'tabLayout'");
    }

    @Override
    public void reset(T target) {
        target.viewPager = null;
        target.tabLayout = null;
    }
}
