/*
 * Binds the offer screen's widgets to the fields of BuyLandOfferView and wires the make-offer
 * button to onAcceptOfferClick. It uses ButterKnife's Finder to look up each id in the source and
 * cast the view to the field's type. inject has to run before any of those fields are read. reset
 * sets every field that inject bound back to null, so the target no longer holds the views.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class BuyLandOfferView$$ViewInjector<T extends BuyLandOfferView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source. The quoted description names the
    // field in that error, so a layout missing one id stops binding at that point.
    view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.property_offer_for_amount, "field 'offerForAmount'");
    target.offerForAmount = finder.castView(view, R.id.property_offer_for_amount, "field 'offerForAmount'");
    view = finder.findRequiredView(source, R.id.property_item_offer_for_amount_value, "field 'getOfferForAmountValue'");
    target.getOfferForAmountValue = finder.castView(view, R.id.property_item_offer_for_amount_value, "field 'getOfferForAmountValue'");
    view = finder.findRequiredView(source, R.id.amount_label, "field 'amountLabel'");
    target.amountLabel = finder.castView(view, R.id.amount_label, "field 'amountLabel'");
    view = finder.findRequiredView(source, R.id.offer_edit_text, "field 'offerEditText'");
    target.offerEditText = finder.castView(view, R.id.offer_edit_text, "field 'offerEditText'");
    view = finder.findRequiredView(source, R.id.owner_label, "field 'ownerLabel'");
    target.ownerLabel = finder.castView(view, R.id.owner_label, "field 'ownerLabel'");
    view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
    target.cashBalance = finder.castView(view, R.id.cash_balance, "field 'cashBalance'");
    view = finder.findRequiredView(source, R.id.coin_balance_label, "field 'coinsBalanceLabel'");
    target.coinsBalanceLabel = finder.castView(view, R.id.coin_balance_label, "field 'coinsBalanceLabel'");
    view = finder.findRequiredView(source, R.id.coin_balance, "field 'coinBalance'");
    target.coinBalance = finder.castView(view, R.id.coin_balance, "field 'coinBalance'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The button is looked up once and does two jobs: it fills the makeOfferBtn field and it is
    // the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.make_offer_btn, "field 'makeOfferBtn' and method 'onAcceptOfferClick'");
    target.makeOfferBtn = finder.castView(view, R.id.make_offer_btn, "field 'makeOfferBtn'");
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding a click to
    // onAcceptOfferClick on the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onAcceptOfferClick();
        }
      });
  }

  /**
   * Reverses inject only for the fields. The click listener attached to the button is not removed
   * here.
   */
  @Override public void reset(T target) {
    target.bannerView = null;
    target.userIcon = null;
    target.userName = null;
    target.offerForAmount = null;
    target.getOfferForAmountValue = null;
    target.amountLabel = null;
    target.offerEditText = null;
    target.ownerLabel = null;
    target.cashBalance = null;
    target.coinsBalanceLabel = null;
    target.coinBalance = null;
    target.scrollView = null;
    target.makeOfferBtn = null;
  }
}
