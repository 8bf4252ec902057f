package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the upgrade view and the tutorial overlay of AssetsUpgradeActivity. The toolbar fields come
 * from the BaseActivity injector.
 */
public class AssetsUpgradeActivity$$ViewInjector<T extends com.torrifen.app.activities.AssetsUpgradeActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.view_asset_upgrade, "field 'assetsUpgradeView'");
        target.assetsUpgradeView = finder.castView(view, R.id.view_asset_upgrade, "field 'assetsUpgradeView'");
        view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
        target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.assetsUpgradeView = null;
        target.tutorialView = null;
    }
}
