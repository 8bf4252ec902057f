/*
 * Binds five view fields of a PropertiesStatsHeaderView to children of a source by id, and nulls
 * them on reset. Each lookup goes through findRequiredView and then castView, so an absent id
 * stops injection with an error naming the quoted field.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class PropertiesStatsHeaderView$$ViewInjector<T extends com.torrifen.app.customviews.PropertiesStatsHeaderView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paperworks_pending_amount, "field 'paperworksPendingLabel'");
    target.paperworksPendingLabel = finder.castView(view, R.id.paperworks_pending_amount, "field 'paperworksPendingLabel'");
    view = finder.findRequiredView(source, R.id.properties_owned_amount, "field 'ownedPropertiesLabel'");
    target.ownedPropertiesLabel = finder.castView(view, R.id.properties_owned_amount, "field 'ownedPropertiesLabel'");
    // The names cross over: properties_owned_label fills propertiesOwnedLabel, while
    // properties_owned_amount fills ownedPropertiesLabel.
    view = finder.findRequiredView(source, R.id.properties_owned_label, "field 'propertiesOwnedLabel'");
    target.propertiesOwnedLabel = finder.castView(view, R.id.properties_owned_label, "field 'propertiesOwnedLabel'");
    view = finder.findRequiredView(source, R.id.paperworks_pending_label, "field 'paperworksPendingTitle'");
    target.paperworksPendingTitle = finder.castView(view, R.id.paperworks_pending_label, "field 'paperworksPendingTitle'");
    view = finder.findRequiredView(source, R.id.paperworks_pending_wrapper, "field 'paperWorkPendingLayout'");
    target.paperWorkPendingLayout = finder.castView(view, R.id.paperworks_pending_wrapper, "field 'paperWorkPendingLayout'");
  }

  @Override
  public void reset(T target) {
    target.paperworksPendingLabel = null;
    target.ownedPropertiesLabel = null;
    target.propertiesOwnedLabel = null;
    target.paperworksPendingTitle = null;
    target.paperWorkPendingLayout = null;
  }
}
