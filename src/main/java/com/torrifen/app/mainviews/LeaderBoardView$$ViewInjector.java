/*
 * ButterKnife binder for LeaderBoardView. inject stores the view pager, the sliding tab layout and
 * the add-friend view in the target, and wires a click on the add-friend view to
 * target.onFriendAddClicked. reset nulls the three fields.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.misc.SlidingTabLayout;

public class LeaderBoardView$$ViewInjector<T extends com.torrifen.app.mainviews.LeaderBoardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.category_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.sliding_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriendButton' and method 'onFriendAddClicked'");
    target.addFriendButton = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself through a posted
    // task, so rapid repeat taps reach onFriendAddClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onFriendAddClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.addFriendButton = null;
  }
}
