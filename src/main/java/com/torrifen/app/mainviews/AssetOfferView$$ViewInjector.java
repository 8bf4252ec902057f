/*
 * Binds ten views of AssetOfferView's layout to its fields, wires the make-offer card's click to
 * target.makeOffer, and nulls those fields on reset. Each lookup passes the same id to
 * findRequiredView and castView, so every id, field and field type must agree with the layout or
 * injection throws.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.ButtonTitleNumberIcon;
import com.torrifen.app.customviews.CustomSeekBar;
import com.torrifen.app.customviews.UserOfferView;

public class AssetOfferView$$ViewInjector<T extends AssetOfferView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asset_banner, "field 'assetBanner'");
    target.assetBanner = finder.castView(view, R.id.asset_banner, "field 'assetBanner'");
    view = finder.findRequiredView(source, R.id.view_user_offer, "field 'userView'");
    target.userView = finder.castView(view, R.id.view_user_offer, "field 'userView'");
    view = finder.findRequiredView(source, R.id.seek_b, "field 'customSeekBar'");
    target.customSeekBar = finder.castView(view, R.id.seek_b, "field 'customSeekBar'");
    view = finder.findRequiredView(source, R.id.offer_edit_text, "field 'offerEditText'");
    target.offerEditText = finder.castView(view, R.id.offer_edit_text, "field 'offerEditText'");
    view = finder.findRequiredView(source, R.id.offer_percent, "field 'offerPercentTextView'");
    target.offerPercentTextView = finder.castView(view, R.id.offer_percent, "field 'offerPercentTextView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.level_required_label, "field 'leverRequired'");
    target.leverRequired = finder.castView(view, R.id.level_required_label, "field 'leverRequired'");
    // The description names both the field and the method, because this one view is stored and
    // also receives the click handler.
    view = finder.findRequiredView(source, R.id.make_offer, "field 'makeOffer' and method 'makeOffer'");
    target.makeOffer = finder.castView(view, R.id.make_offer, "field 'makeOffer'");
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap calls makeOffer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.makeOffer();
      }
    });
    // This id binds the ButtonTitleNumberIcon label, which is separate from the make_offer card
    // that takes the click.
    view = finder.findRequiredView(source, R.id.make_offer_button, "field 'makeOfferLabel'");
    target.makeOfferLabel = finder.castView(view, R.id.make_offer_button, "field 'makeOfferLabel'");
    view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
    target.cashBalance = finder.castView(view, R.id.cash_balance, "field 'cashBalance'");
  }

  @Override
  public void reset(T target) {
    // reset nulls every field that inject set; the click listener stays attached to the view
    // itself.
    target.assetBanner = null;
    target.userView = null;
    target.customSeekBar = null;
    target.offerEditText = null;
    target.offerPercentTextView = null;
    target.scrollView = null;
    target.leverRequired = null;
    target.makeOffer = null;
    target.makeOfferLabel = null;
    target.cashBalance = null;
  }
}
