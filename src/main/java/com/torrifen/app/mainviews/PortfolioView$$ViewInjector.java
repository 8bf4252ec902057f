package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the header, portfolio list and tutorial overlay of a PortfolioView, and the tutorial button
 * to tutorialClick. Every lookup is required, so a layout missing any of these ids fails at inject
 * time.
 */
public class PortfolioView$$ViewInjector<T extends com.torrifen.app.mainviews.PortfolioView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.psh, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.psh, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.self_portfolio, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.self_portfolio, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
        target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
        view = finder.findRequiredView(source, R.id.tutorialButton, "method 'tutorialClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tutorialClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.headerView = null;
        target.contentView = null;
        target.tutorialView = null;
    }
}
