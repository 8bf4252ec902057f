/*
 * Binds BannerView's own layout views to its fields after the inherited bindings, and clears them
 * again on reset.
 */
package com.torrifen.app.customviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class BannerView$$ViewInjector<T extends BannerView> extends BannerCategoryView$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent injector first, so the fields BannerView inherits are bound before its
        // own.
        super.inject(finder, target, source);

        View view;
        // A required lookup throws an exception naming the quoted field when the id is missing
        // from the view hierarchy; castView then casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.map, "field 'mapFrame'");
        target.mapFrame = finder.castView(view, R.id.map, "field 'mapFrame'");
        view = finder.findRequiredView(source, R.id.banner_icon_background, "field 'iconBackground'");
        target.iconBackground = finder.castView(view, R.id.banner_icon_background, "field 'iconBackground'");
        // Only banner_icon is optional: when the layout lacks it, bannerIcon is left null instead
        // of failing.
        view = finder.findOptionalView(source, R.id.banner_icon, null);
        target.bannerIcon = finder.castView(view, R.id.banner_icon, "field 'bannerIcon'");
        view = finder.findRequiredView(source, R.id.trend_icon, "field 'trendIcon'");
        target.trendIcon = finder.castView(view, R.id.trend_icon, "field 'trendIcon'");
        view = finder.findRequiredView(source, R.id.banner_text, "field 'mCity'");
        target.mCity = finder.castView(view, R.id.banner_text, "field 'mCity'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAdress'");
        target.mAdress = finder.castView(view, R.id.address, "field 'mAdress'");
        view = finder.findRequiredView(source, R.id.addressLand, "field 'mAdressLand'");
        target.mAdressLand = finder.castView(view, R.id.addressLand, "field 'mAdressLand'");
    }

    @Override public void reset(T target) {
        // Clears the inherited fields first, then nulls every field bound above so the view keeps
        // no references to them after reset.
        super.reset(target);

        target.mapFrame = null;
        target.iconBackground = null;
        target.bannerIcon = null;
        target.trendIcon = null;
        target.mCity = null;
        target.mAdress = null;
        target.mAdressLand = null;
    }
}
