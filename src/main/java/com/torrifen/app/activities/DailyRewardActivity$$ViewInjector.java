package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the reward view of DailyRewardActivity. A layout without R.id.content_view fails at inject
 * time.
 */
public class DailyRewardActivity$$ViewInjector<T extends com.torrifen.app.activities.DailyRewardActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_view, "field 'view'");
        target.view = finder.castView(view, R.id.content_view, "field 'view'");
    }

    @Override
    public void reset(T target) {
        target.view = null;
    }
}
