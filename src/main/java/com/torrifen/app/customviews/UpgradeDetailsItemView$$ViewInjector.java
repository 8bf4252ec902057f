/*
 * Binds four views of an UpgradeDetailsItemView from the source. Each is found by id, cast to its
 * field's type and stored, and reset clears the same four so nothing refers to the old layout.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the icon, name and buy button of an UpgradeDetailsItemView. Every lookup is required, so a
 * layout missing any of these ids fails at inject time.
 */
public class UpgradeDetailsItemView$$ViewInjector<T extends com.torrifen.app.customviews.UpgradeDetailsItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.upgrade_details_icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.upgrade_details_icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.upgrade_details_name, "field 'name'");
        target.name = finder.castView(view, R.id.upgrade_details_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.buy_button, "field 'button'");
        // If the id is present but its view does not match button's declared type, castView throws
        // instead of storing it.
        target.button = finder.castView(view, R.id.buy_button, "field 'button'");
        view = finder.findRequiredView(source, R.id.buy_button_text, "field 'buyButtonText'");
        target.buyButtonText = finder.castView(view, R.id.buy_button_text, "field 'buyButtonText'");
    }

    @Override
    public void reset(T target) {
        // Order here need not match inject; all that matters is that every bound field is cleared.
        target.icon = null;
        target.name = null;
        target.button = null;
        target.buyButtonText = null;
    }
}
