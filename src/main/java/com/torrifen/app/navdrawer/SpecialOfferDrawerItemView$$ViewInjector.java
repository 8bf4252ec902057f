package com.torrifen.app.navdrawer;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the title, indicator, background and timer of a SpecialOfferDrawerItemView. Every lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
public class SpecialOfferDrawerItemView$$ViewInjector<T extends com.torrifen.app.navdrawer.SpecialOfferDrawerItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rate_text, "field 'itemTitle'");
        target.itemTitle = finder.castView(view, R.id.rate_text, "field 'itemTitle'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicatorView'");
        target.indicatorView = view;
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = view;
        view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
        target.timerTextView = finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");
    }

    @Override
    public void reset(T target) {
        target.itemTitle = null;
        target.indicatorView = null;
        target.background = null;
        target.timerTextView = null;
    }
}
