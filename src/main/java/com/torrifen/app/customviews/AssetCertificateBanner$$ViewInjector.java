/*
 * Binds the banner view of an AssetCertificateBanner to its bannerView field and clears it in
 * reset. The certificate layout must hold the banner id with a BannerCertificateView there, or
 * castView fails.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class AssetCertificateBanner$$ViewInjector<T extends com.torrifen.app.customviews.AssetCertificateBanner>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.bannerView = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'bannerView'"), R.id.banner, "field 'bannerView'");
    }

    @Override
    public void reset(T target) {
        target.bannerView = null;
    }
}
