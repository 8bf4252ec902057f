/*
 * Binds the icon and name views of an UpgradeItemView from the source, each found by id and cast
 * to its field's type, and nulls both in reset.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the icon and name of an UpgradeItemView. Both ids are required.
 */
public class UpgradeItemView$$ViewInjector<T extends com.torrifen.app.customviews.UpgradeItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // PropertyUpgradeItemView and UpgradeViewItem bind this same R.id.upgrade_icon, so one
        // layout id serves all three.
        view = finder.findRequiredView(source, R.id.upgrade_icon, "field 'upgradeIcon'");
        target.upgradeIcon = finder.castView(view, R.id.upgrade_icon, "field 'upgradeIcon'");
        view = finder.findRequiredView(source, R.id.upgrade_item_name, "field 'upgradeName'");
        target.upgradeName = finder.castView(view, R.id.upgrade_item_name, "field 'upgradeName'");
    }

    @Override
    public void reset(T target) {
        target.upgradeIcon = null;
        target.upgradeName = null;
    }
}
