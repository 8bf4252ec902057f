/*
 * ButterKnife binder for KingCandidateView. inject finds eight views by id in the source, casts
 * each to its field type and stores it in the target. reset clears the same eight fields.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.customviews.BannerView;

public class KingCandidateView$$ViewInjector<T extends com.torrifen.app.mainviews.KingCandidateView> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with an error naming the field if its id is missing from the
   * layout, and castView fails if the view found is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (BannerView) finder.castView(view, R.id.banner, "field 'banner'");
    // Some field names differ from their ids: R.id.recycler fills rankingView and
    // R.id.king_land_count_value fills kingLandcount, so renaming either side needs care.
    view = finder.findRequiredView(source, R.id.recycler, "field 'rankingView'");
    target.rankingView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'rankingView'");
    view = finder.findRequiredView(source, R.id.king_empire_value, "field 'kingEmpireValue'");
    target.kingEmpireValue = (TextView) finder.castView(view, R.id.king_empire_value, "field 'kingEmpireValue'");
    view = finder.findRequiredView(source, R.id.king_empire_label, "field 'kingEmpireLabel'");
    target.kingEmpireLabel = (TextView) finder.castView(view, R.id.king_empire_label, "field 'kingEmpireLabel'");
    view = finder.findRequiredView(source, R.id.king_land_count_label, "field 'kingLandcountLabel'");
    target.kingLandcountLabel = (TextView) finder.castView(view, R.id.king_land_count_label, "field 'kingLandcountLabel'");
    view = finder.findRequiredView(source, R.id.king_land_count_value, "field 'kingLandcount'");
    target.kingLandcount = (TextView) finder.castView(view, R.id.king_land_count_value, "field 'kingLandcount'");
    view = finder.findRequiredView(source, R.id.king_land_date, "field 'kingLandDate'");
    target.kingLandDate = (TextView) finder.castView(view, R.id.king_land_date, "field 'kingLandDate'");
    view = finder.findRequiredView(source, R.id.king_land_date_value, "field 'kingLandDateValue'");
    target.kingLandDateValue = (TextView) finder.castView(view, R.id.king_land_date_value, "field 'kingLandDateValue'");
  }

  /**
   * After reset every bound field is null, so any code that touches these views after this point
   * meets null.
   */
  @Override public void reset(T target) {
    target.banner = null;
    target.rankingView = null;
    target.kingEmpireValue = null;
    target.kingEmpireLabel = null;
    target.kingLandcountLabel = null;
    target.kingLandcount = null;
    target.kingLandDate = null;
    target.kingLandDateValue = null;
  }
}
