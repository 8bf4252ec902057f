package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the ranking row of a UserItemView, and a tap on the row to seeFriendsPortfolio. Every
 * lookup is required, so a layout missing any of these ids fails at inject time.
 */
public class UserItemView$$ViewInjector<T extends com.torrifen.app.customviews.UserItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler.
        view = finder.findRequiredView(source, R.id.user, "field 'background' and method 'seeFriendsPortfolio'");
        target.background = finder.castView(view, R.id.user, "field 'background'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeFriendsPortfolio();
            }
        });
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_amount, "field 'userAmount'");
        target.userAmount = finder.castView(view, R.id.user_amount, "field 'userAmount'");
        view = finder.findRequiredView(source, R.id.user_reward, "field 'userReward'");
        target.userReward = finder.castView(view, R.id.user_reward, "field 'userReward'");
        view = finder.findRequiredView(source, R.id.user_position, "field 'userPosition'");
        target.userPosition = finder.castView(view, R.id.user_position, "field 'userPosition'");
    }

    @Override
    public void reset(T target) {
        target.background = null;
        target.userIcon = null;
        target.userName = null;
        target.userAmount = null;
        target.userReward = null;
        target.userPosition = null;
    }
}
