/*
 * Butter Knife injector for BankItemView: inject fills the coins, promotion and buy button fields
 * from the inflated row, and reset nulls them.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the bundle row's views. Every id must be in bank_item_view.
 */
public class BankItemView$$ViewInjector<T extends BankItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_item_coins, "field 'coins'");
    target.coins = finder.castView(view, R.id.bank_item_coins, "field 'coins'");
    view = finder.findRequiredView(source, R.id.bank_item_promotion, "field 'promotion'");
    target.promotion = finder.castView(view, R.id.bank_item_promotion, "field 'promotion'");
    view = finder.findRequiredView(source, R.id.bank_item_buy, "field 'buyButton'");
    // BankItemView.setData and setOnClickListener both dereference buyButton, so inject must have
    // run before either is called.
    target.buyButton = finder.castView(view, R.id.bank_item_buy, "field 'buyButton'");
  }

  /**
   * After reset, a later setData would throw until inject runs again.
   */
  @Override public void reset(T target) {
    target.coins = null;
    target.promotion = null;
    target.buyButton = null;
  }
}
