/*
 * Connects a FailCoinGambleView to its layout: inject finds each view under source through the
 * finder and stores it on the target, and reset clears the stored field. The GainedCoinsGambleView
 * injector runs this inject before its own.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the details text and the ok button of a FailCoinGambleView. Both ids are required.
 */
public class FailCoinGambleView$$ViewInjector<T extends com.torrifen.app.mainviews.FailCoinGambleView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chance_details, "field 'content'");
        target.content = finder.castView(view, R.id.chance_details, "field 'content'");
        view = finder.findRequiredView(source, R.id.ok, "method 'onOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field is cleared; the ok listener stays on the view.
        target.content = null;
    }
}
