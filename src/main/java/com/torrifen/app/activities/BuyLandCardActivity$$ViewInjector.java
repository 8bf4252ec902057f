/*
 * Adds BuyLandCardActivity's card view, found by the buyLandCardView ID, to the base toolbar
 * bindings; the view is required, and reset clears it after the base fields.
 */
package com.torrifen.app.activities;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class BuyLandCardActivity$$ViewInjector<T extends BuyLandCardActivity> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        target.view = finder.castView(finder.findRequiredView(source, R.id.buyLandCardView, "field 'view'"),
                R.id.buyLandCardView, "field 'view'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.view = null;
    }

}
