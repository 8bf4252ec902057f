package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the banner of a CategoryBanner. A layout without R.id.banner fails at inject time.
 */
public class CategoryBanner$$ViewInjector<T extends com.torrifen.app.customviews.CategoryBanner>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
    }

    @Override
    public void reset(T target) {
        target.bannerView = null;
    }
}
