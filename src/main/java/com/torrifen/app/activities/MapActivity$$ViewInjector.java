package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the frame MapActivity adds its map view to. The toolbar fields come from the BaseActivity
 * injector.
 */
public class MapActivity$$ViewInjector<T extends com.torrifen.app.activities.MapActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.content = null;
    }
}
