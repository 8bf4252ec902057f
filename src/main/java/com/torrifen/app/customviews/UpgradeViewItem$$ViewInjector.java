/*
 * Binds five views of an UpgradeViewItem, each found by id in the source and cast to its field's
 * declared type, and reset clears all five. The item must not read these fields before inject or
 * after reset, when they are null.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the name, rent bonus, icon, buy button and price of an UpgradeViewItem. Every lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
public class UpgradeViewItem$$ViewInjector<T extends com.torrifen.app.customviews.UpgradeViewItem>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // R.id.name is the same id that FriendItemView binds to its own nameTextView field.
        view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
        target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
        view = finder.findRequiredView(source, R.id.rent_bonus, "field 'rentbonusTextView'");
        target.rentbonusTextView = finder.castView(view, R.id.rent_bonus, "field 'rentbonusTextView'");
        view = finder.findRequiredView(source, R.id.upgrade_icon, "field 'upgradeIcon'");
        target.upgradeIcon = finder.castView(view, R.id.upgrade_icon, "field 'upgradeIcon'");
        // buyUpgrade is cast like the text views, and castView throws if the view under
        // R.id.button_buy_upgrade has another type.
        view = finder.findRequiredView(source, R.id.button_buy_upgrade, "field 'buyUpgrade'");
        target.buyUpgrade = finder.castView(view, R.id.button_buy_upgrade, "field 'buyUpgrade'");
        view = finder.findRequiredView(source, R.id.upgrade_price, "field 'upgradePrice'");
        target.upgradePrice = finder.castView(view, R.id.upgrade_price, "field 'upgradePrice'");
    }

    @Override
    public void reset(T target) {
        target.nameTextView = null;
        target.rentbonusTextView = null;
        target.upgradeIcon = null;
        target.buyUpgrade = null;
        target.upgradePrice = null;
    }
}
