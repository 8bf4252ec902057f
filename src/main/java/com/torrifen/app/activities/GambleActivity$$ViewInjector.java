package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the container of GambleActivity that holds the gamble screens. A layout without
 * R.id.mainContainer fails at inject time.
 */
public class GambleActivity$$ViewInjector<T extends com.torrifen.app.activities.GambleActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'");
        target.mainContainer = finder.castView(view, R.id.mainContainer, "field 'mainContainer'");
    }

    @Override
    public void reset(T target) {
        target.mainContainer = null;
    }
}
