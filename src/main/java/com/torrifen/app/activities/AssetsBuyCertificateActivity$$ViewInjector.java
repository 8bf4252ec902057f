package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the certificate purchase view of AssetsBuyCertificateActivity. The toolbar fields come from
 * the BaseActivity injector.
 */
public class AssetsBuyCertificateActivity$$ViewInjector<T extends com.torrifen.app.activities.AssetsBuyCertificateActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.view_assets_buy_certificate, "field 'assetsBuyCertificateView'");
        target.assetsBuyCertificateView = finder.castView(view, R.id.view_assets_buy_certificate, "field 'assetsBuyCertificateView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.assetsBuyCertificateView = null;
    }
}
