/*
 * Binds five views of a UserShareHolderItem, each found by id in the source and cast to its
 * field's type, and reset nulls them again. The ids match UserItemView's, but this class attaches
 * no click listener to R.id.user and looks up no R.id.user_reward, so its layout needs no reward
 * view.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the shareholder row of a UserShareHolderItem. Every lookup is required, so a layout missing
 * any of these ids fails at inject time.
 */
public class UserShareHolderItem$$ViewInjector<T extends com.torrifen.app.customviews.UserShareHolderItem>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // background is only stored here; inject attaches no click handler to it.
        view = finder.findRequiredView(source, R.id.user, "field 'background'");
        target.background = finder.castView(view, R.id.user, "field 'background'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_amount, "field 'userAmount'");
        target.userAmount = finder.castView(view, R.id.user_amount, "field 'userAmount'");
        view = finder.findRequiredView(source, R.id.user_position, "field 'userPosition'");
        target.userPosition = finder.castView(view, R.id.user_position, "field 'userPosition'");
    }

    @Override
    public void reset(T target) {
        target.background = null;
        target.userIcon = null;
        target.userName = null;
        target.userAmount = null;
        target.userPosition = null;
    }
}
