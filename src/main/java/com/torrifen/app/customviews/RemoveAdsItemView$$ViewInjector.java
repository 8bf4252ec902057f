/*
 * Stores two views of a RemoveAdsItemView taken from the source, and nulls both in reset.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the button and its label of a RemoveAdsItemView. Both ids are required.
 */
public class RemoveAdsItemView$$ViewInjector<T extends com.torrifen.app.customviews.RemoveAdsItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button_number, "field 'removeAddsButton'");
        // There is no castView here, so the view is stored as found and removeAddsButton must be
        // typed as a plain View.
        target.removeAddsButton = view;
        view = finder.findRequiredView(source, R.id.button_number_label, "field 'removeAddsButtonLabel'");
        // The label, unlike the button, is cast, and the cast fails if its view has another type.
        target.removeAddsButtonLabel = finder.castView(view, R.id.button_number_label, "field 'removeAddsButtonLabel'");
    }

    @Override
    public void reset(T target) {
        target.removeAddsButton = null;
        target.removeAddsButtonLabel = null;
    }
}
