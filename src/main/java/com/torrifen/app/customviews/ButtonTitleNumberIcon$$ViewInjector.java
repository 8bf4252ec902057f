package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the title, number and icon of a ButtonTitleNumberIcon. Every lookup is required, so a
 * layout missing any of these ids fails at inject time.
 */
public class ButtonTitleNumberIcon$$ViewInjector<T extends com.torrifen.app.customviews.ButtonTitleNumberIcon>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'textView'");
        target.textView = finder.castView(view, R.id.text, "field 'textView'");
        view = finder.findRequiredView(source, R.id.number, "field 'numberTextView'");
        target.numberTextView = finder.castView(view, R.id.number, "field 'numberTextView'");
        view = finder.findRequiredView(source, R.id.icon, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.icon, "field 'imageView'");
    }

    @Override
    public void reset(T target) {
        target.textView = null;
        target.numberTextView = null;
        target.imageView = null;
    }
}
