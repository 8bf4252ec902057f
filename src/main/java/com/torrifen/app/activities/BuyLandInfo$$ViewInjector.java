/*
 * Adds BuyLandInfo's info view, found by the buy_land_info ID, to the base toolbar bindings; the
 * view is required, and reset clears it after the base fields.
 */
package com.torrifen.app.activities;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class BuyLandInfo$$ViewInjector<T extends BuyLandInfo> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        target.view = finder.castView(finder.findRequiredView(source, R.id.buy_land_info, "field 'view'"),
                R.id.buy_land_info, "field 'view'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.view = null;
    }

}
