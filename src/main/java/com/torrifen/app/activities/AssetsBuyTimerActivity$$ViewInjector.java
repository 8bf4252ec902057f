package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the timer purchase view of AssetsBuyTimerActivity. The toolbar fields come from the
 * BaseActivity injector.
 */
public class AssetsBuyTimerActivity$$ViewInjector<T extends com.torrifen.app.activities.AssetsBuyTimerActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.view_assets_buy_timer, "field 'assetsBuyTimerView'");
        target.assetsBuyTimerView = finder.castView(view, R.id.view_assets_buy_timer, "field 'assetsBuyTimerView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.assetsBuyTimerView = null;
    }
}
