/*
 * Butter Knife injector for BannerCertificateCategoryView. BannerCertificateView's injector
 * extends it and calls inject and reset through super, so a change to these base fields affects
 * both views.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the icon, title, background and address of a BannerCertificateCategoryView. Every lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
public class BannerCertificateCategoryView$$ViewInjector<T extends com.torrifen.app.customviews.BannerCertificateCategoryView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner_icon, "field 'bannerIcon'");
        target.bannerIcon = finder.castView(view, R.id.banner_icon, "field 'bannerIcon'");
        view = finder.findRequiredView(source, R.id.banner_text, "field 'bannerText'");
        target.bannerText = finder.castView(view, R.id.banner_text, "field 'bannerText'");
        view = finder.findRequiredView(source, R.id.banner_background, "field 'bannerBackground'");
        // bannerBackground takes the found view without a cast, so a view of any type under this
        // id is accepted.
        target.bannerBackground = view;
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
    }

    @Override
    public void reset(T target) {
        // Clearing the fields drops the target's references to the inflated views.
        target.bannerIcon = null;
        target.bannerText = null;
        target.bannerBackground = null;
        target.address = null;
    }
}
