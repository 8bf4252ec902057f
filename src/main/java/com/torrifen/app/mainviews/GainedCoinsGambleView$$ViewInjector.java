package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the ok button of a GainedCoinsGambleView, after the FailCoinGambleView injector has bound
 * the base fields.
 */
public class GainedCoinsGambleView$$ViewInjector<T extends com.torrifen.app.mainviews.GainedCoinsGambleView>
        extends FailCoinGambleView$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ok, "method 'onOk'");
        // The FailCoinGambleView injector has set a listener on ok already. This one replaces it,
        // and both call the overriding onOk.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
    }
}
