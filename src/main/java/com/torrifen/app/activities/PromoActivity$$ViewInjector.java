/*
 * Connects PromoActivity to its layout: inject looks up the image view and the close button by id,
 * stores the image view in the activity and sends taps on the close button to the activity's click
 * method.
 */
package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the promo image and the close button of PromoActivity. Both ids are required.
 */
public class PromoActivity$$ViewInjector<T extends com.torrifen.app.activities.PromoActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.close, "method 'click'");
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.imageView = null;
    }
}
