/*
 * Butter Knife injector for BannerCertificateView, layered on the base class injector. Its inject
 * and reset each run the parent's version first, then handle the four subclass fields.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the share values, icon background and map frame of a BannerCertificateView, after the
 * BannerCertificateCategoryView injector has bound the base fields.
 */
public class BannerCertificateView$$ViewInjector<T extends com.torrifen.app.customviews.BannerCertificateView>
        extends BannerCertificateCategoryView$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.percent_shares, "field 'percentShares'");
        target.percentShares = finder.castView(view, R.id.percent_shares, "field 'percentShares'");
        view = finder.findRequiredView(source, R.id.value_of_shares, "field 'valueOfShares'");
        target.valueOfShares = finder.castView(view, R.id.value_of_shares, "field 'valueOfShares'");
        view = finder.findRequiredView(source, R.id.banner_icon_background, "field 'iconBackground'");
        target.iconBackground = finder.castView(view, R.id.banner_icon_background, "field 'iconBackground'");
        // The layout must supply R.id.map as well as the base ids, since all eight lookups are
        // required and any missing one fails inject.
        view = finder.findRequiredView(source, R.id.map, "field 'mapFrame'");
        target.mapFrame = finder.castView(view, R.id.map, "field 'mapFrame'");
    }

    @Override
    public void reset(T target) {
        // Parent fields are cleared first, mirroring inject's order; the order has no other
        // effect, since each field is set to null on its own.
        super.reset(target);

        target.percentShares = null;
        target.valueOfShares = null;
        target.iconBackground = null;
        target.mapFrame = null;
    }
}
