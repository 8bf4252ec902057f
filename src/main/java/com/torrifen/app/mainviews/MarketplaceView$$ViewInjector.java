/*
 * Binds the fifteen views that MarketplaceView reads to its package-visible fields by resource id,
 * and clears them again. inject looks each id up in the source through the Finder and stores the
 * result in the matching field of the target. reset sets those same fields back to null, so the
 * target keeps no view references once it is unbound.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class MarketplaceView$$ViewInjector<T extends MarketplaceView> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent from the source, so the layout must contain every
   * id listed here. The quoted field name is only used in that error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    // castView converts the found View to the field's declared type, here RecyclerView, and
    // reports a failure against the same id and field name.
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
    target.cashBalance = finder.castView(view, R.id.cash_balance, "field 'cashBalance'");
    view = finder.findRequiredView(source, R.id.marketplace_sort_category, "field 'sortCategory'");
    // The five sort buttons are declared as plain View, so the found view is assigned without a
    // cast.
    target.sortCategory = view;
    view = finder.findRequiredView(source, R.id.marketplace_sort_time, "field 'sortTime'");
    target.sortTime = view;
    view = finder.findRequiredView(source, R.id.marketplace_sort_country, "field 'sortCountry'");
    target.sortCountry = view;
    view = finder.findRequiredView(source, R.id.marketplace_sort_bids, "field 'sortBids'");
    target.sortBids = view;
    view = finder.findRequiredView(source, R.id.marketplace_sort_valuation, "field 'sortValuation'");
    target.sortValuation = view;
    view = finder.findRequiredView(source, R.id.image_view_category, "field 'imageViewCategory'");
    target.imageViewCategory = finder.castView(view, R.id.image_view_category, "field 'imageViewCategory'");
    view = finder.findRequiredView(source, R.id.image_view_time, "field 'imageViewTime'");
    target.imageViewTime = finder.castView(view, R.id.image_view_time, "field 'imageViewTime'");
    view = finder.findRequiredView(source, R.id.image_view_country, "field 'imageViewCountry'");
    target.imageViewCountry = finder.castView(view, R.id.image_view_country, "field 'imageViewCountry'");
    view = finder.findRequiredView(source, R.id.image_view_bids, "field 'imageViewBids'");
    target.imageViewBids = finder.castView(view, R.id.image_view_bids, "field 'imageViewBids'");
    view = finder.findRequiredView(source, R.id.image_view_valuation, "field 'imageViewValuation'");
    target.imageViewValuation = finder.castView(view, R.id.image_view_valuation, "field 'imageViewValuation'");
    // The three indicator arrows exist only for the time, bids and valuation buttons; category and
    // country have none.
    view = finder.findRequiredView(source, R.id.marketplace_sort_time_indicator, "field 'sortTimeIndicator'");
    target.sortTimeIndicator = finder.castView(view, R.id.marketplace_sort_time_indicator, "field 'sortTimeIndicator'");
    view = finder.findRequiredView(source, R.id.marketplace_sort_bids_indicator, "field 'sortBidsIndicator'");
    target.sortBidsIndicator = finder.castView(view, R.id.marketplace_sort_bids_indicator, "field 'sortBidsIndicator'");
    view = finder.findRequiredView(source, R.id.marketplace_sort_valuation_indicator, "field 'sortValuationIndicator'");
    target.sortValuationIndicator = finder.castView(view, R.id.marketplace_sort_valuation_indicator, "field 'sortValuationIndicator'");
  }

  /**
   * Nulls the same fields that inject set, and only those; any field added to inject also needs
   * clearing here.
   */
  @Override public void reset(T target) {
    target.recycler = null;
    target.cashBalance = null;
    target.sortCategory = null;
    target.sortTime = null;
    target.sortCountry = null;
    target.sortBids = null;
    target.sortValuation = null;
    target.imageViewCategory = null;
    target.imageViewTime = null;
    target.imageViewCountry = null;
    target.imageViewBids = null;
    target.imageViewValuation = null;
    target.sortTimeIndicator = null;
    target.sortBidsIndicator = null;
    target.sortValuationIndicator = null;
  }
}
