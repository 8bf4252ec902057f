package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the offer form of AssetOfferActivity. The toolbar fields come from the BaseActivity
 * injector.
 */
public class AssetOfferActivity$$ViewInjector<T extends com.torrifen.app.activities.AssetOfferActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.content_view, "field 'view'");
        target.view = finder.castView(view, R.id.content_view, "field 'view'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.view = null;
    }
}
