/*
 * Connects the gamble button of an InformationGambleView to its handler. The button is not kept on
 * the target, so reset has nothing to clear.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the gamble button of an InformationGambleView. A layout without R.id.bottom_panel_button
 * fails at inject time.
 */
public class InformationGambleView$$ViewInjector<T extends com.torrifen.app.mainviews.InformationGambleView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bottom_panel_button, "method 'onGambleButtonClick'");
        // The debouncing listener drops a further click that comes before the first click's
        // handling has been reset on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGambleButtonClick();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
