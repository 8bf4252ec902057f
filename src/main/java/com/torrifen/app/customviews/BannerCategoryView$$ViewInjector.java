/*
 * Butter Knife injector for BannerCategoryView that finds its four child views by id inside the
 * source and assigns them to the view's package-private fields; reset sets the same fields back to
 * null.
 */
package com.torrifen.app.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

// Generated code from Butter Knife. Do not modify!
public class BannerCategoryView$$ViewInjector<T extends com.torrifen.app.customviews.BannerCategoryView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // what the error reports.
    view = finder.findRequiredView(source, R.id.banner_icon, "field 'bannerIcon'");
    target.bannerIcon = finder.castView(view, R.id.banner_icon, "field 'bannerIcon'");
    view = finder.findRequiredView(source, R.id.banner_text, "field 'bannerText'");
    target.bannerText = finder.castView(view, R.id.banner_text, "field 'bannerText'");
    view = finder.findRequiredView(source, R.id.banner_background, "field 'bannerBackground'");
    // bannerBackground is declared as a plain View, so the found view is stored without a cast.
    target.bannerBackground = view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override public void reset(T target) {
    target.bannerIcon = null;
    target.bannerText = null;
    target.bannerBackground = null;
    target.address = null;
  }
}
