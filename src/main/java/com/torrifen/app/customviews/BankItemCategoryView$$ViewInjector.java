/*
 * Butter Knife injector for BankItemCategoryView: inject looks up and casts the two header views
 * from the inflated source, and reset clears them again.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the header's title and balance. Both ids must be in bank_item_category_view.
 */
public class BankItemCategoryView$$ViewInjector<T extends BankItemCategoryView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_category_title, "field 'title'");
    // If a view of another type sits under this id, this assignment fails.
    target.title = finder.castView(view, R.id.bank_category_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bank_category_balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.bank_category_balance, "field 'balance'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.balance = null;
  }
}
