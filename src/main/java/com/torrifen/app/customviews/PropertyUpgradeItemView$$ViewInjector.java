/*
 * Binds the single upgradeIcon field of a PropertyUpgradeItemView from the source and clears it in
 * reset. UpgradeItemView and UpgradeViewItem also bind R.id.upgrade_icon.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the icon of a PropertyUpgradeItemView. A layout without R.id.upgrade_icon fails at inject
 * time.
 */
public class PropertyUpgradeItemView$$ViewInjector<T extends com.torrifen.app.customviews.PropertyUpgradeItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.upgrade_icon, "field 'upgradeIcon'");
        // castView fails if the view under this id is not of upgradeIcon's type.
        target.upgradeIcon = finder.castView(view, R.id.upgrade_icon, "field 'upgradeIcon'");
    }

    @Override
    public void reset(T target) {
        target.upgradeIcon = null;
    }
}
