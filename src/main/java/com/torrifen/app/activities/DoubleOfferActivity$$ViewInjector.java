package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the offer view of DoubleOfferActivity. A layout without R.id.content_view fails at inject
 * time.
 */
public class DoubleOfferActivity$$ViewInjector<T extends com.torrifen.app.activities.DoubleOfferActivity>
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
