/*
 * Binds the four views of an AssetsUpgradeView from a source by resource id, and sends clicks on
 * the tutorial button to its tutorial method; reset clears the bound fields again.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class AssetsUpgradeView$$ViewInjector<T extends com.torrifen.app.mainviews.AssetsUpgradeView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error findRequiredView raises when no view
        // with this id exists in the source.
        view = finder.findRequiredView(source, R.id.asset_banner, "field 'assetBanner'");
        target.assetBanner = finder.castView(view, R.id.asset_banner, "field 'assetBanner'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.coins_count, "field 'coinsCountTextView'");
        target.coinsCountTextView = finder.castView(view, R.id.coins_count, "field 'coinsCountTextView'");
        view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
        target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
        // The button is looked up only to attach its listener and is not stored, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tutorialButton, "method 'tutorial'");
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // run tutorial once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.tutorial();
            }
        });
    }

    /**
     * Only the fields are nulled; the listener set on the tutorial button stays attached.
     */
    @Override
    public void reset(T target) {
        target.assetBanner = null;
        target.recycler = null;
        target.coinsCountTextView = null;
        target.tutorialView = null;
    }
}
