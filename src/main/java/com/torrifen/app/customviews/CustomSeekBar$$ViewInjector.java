package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the two percentage labels and the seek bar of a CustomSeekBar. Every lookup is required, so
 * a layout missing any of these ids fails at inject time.
 */
public class CustomSeekBar$$ViewInjector<T extends com.torrifen.app.customviews.CustomSeekBar>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.percent_left, "field 'leftLabel'");
        target.leftLabel = finder.castView(view, R.id.percent_left, "field 'leftLabel'");
        view = finder.findRequiredView(source, R.id.percent_right, "field 'rightLabel'");
        target.rightLabel = finder.castView(view, R.id.percent_right, "field 'rightLabel'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    }

    @Override
    public void reset(T target) {
        target.leftLabel = null;
        target.rightLabel = null;
        target.seekBar = null;
    }
}
