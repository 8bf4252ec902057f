/*
 * Adds BuyLandMakeOfferActivity's offer view, found by the content_view_buylando ID, to the base
 * toolbar bindings; the view is required, and reset clears it after the base fields.
 */
package com.torrifen.app.activities;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class BuyLandMakeOfferActivity$$ViewInjector<T extends BuyLandMakeOfferActivity> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        target.view = finder.castView(finder.findRequiredView(source, R.id.content_view_buylando, "field 'view'"),
                R.id.content_view_buylando, "field 'view'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.view = null;
    }

}
