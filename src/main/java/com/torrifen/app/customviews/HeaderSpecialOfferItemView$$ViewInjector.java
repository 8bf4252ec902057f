/*
 * Fills three text views of a HeaderSpecialOfferItemView from the source through ButterKnife's
 * finder, and clears them again in reset. inject must run before the item touches any of these
 * fields, and after reset they stay null until the next inject.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the percentage, label and timer of a HeaderSpecialOfferItemView. Every lookup is required,
 * so a layout missing any of these ids fails at inject time.
 */
public class HeaderSpecialOfferItemView$$ViewInjector<T extends com.torrifen.app.customviews.HeaderSpecialOfferItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the message thrown when the id is absent or its
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.offer_percentage_value, "field 'offerPercentageTextView'");
        target.offerPercentageTextView = finder.castView(view, R.id.offer_percentage_value, "field 'offerPercentageTextView'");
        view = finder.findRequiredView(source, R.id.special_offers_label, "field 'labelView'");
        target.labelView = finder.castView(view, R.id.special_offers_label, "field 'labelView'");
        view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
        target.timerTextView = finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");
    }

    @Override
    public void reset(T target) {
        target.offerPercentageTextView = null;
        target.labelView = null;
        target.timerTextView = null;
    }
}
