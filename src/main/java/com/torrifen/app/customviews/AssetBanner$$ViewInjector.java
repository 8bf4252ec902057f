/*
 * Binds the banner view of an AssetBanner to its bannerView field and nulls it in reset. The
 * layout must contain the banner id, and the view there must be a BannerView or castView fails.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class AssetBanner$$ViewInjector<T extends com.torrifen.app.customviews.AssetBanner>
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
