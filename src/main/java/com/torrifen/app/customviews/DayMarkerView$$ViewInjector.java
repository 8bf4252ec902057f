/*
 * Copies four views out of the source into a DayMarkerView. For each id, findRequiredView fetches
 * the view, and castView converts it to the field's declared type before it is stored. reset
 * undoes inject by clearing the same four fields, so the target keeps no views once the layout is
 * released.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the images and texts of a DayMarkerView. Every lookup is required, so a layout missing any
 * of these ids fails at inject time.
 */
public class DayMarkerView$$ViewInjector<T extends com.torrifen.app.customviews.DayMarkerView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local serves every lookup, and each field takes its value before the next lookup
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.imageInside, "field 'imageInside'");
        target.imageInside = finder.castView(view, R.id.imageInside, "field 'imageInside'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.textInside, "field 'textInside'");
        target.textInside = finder.castView(view, R.id.textInside, "field 'textInside'");
    }

    @Override
    public void reset(T target) {
        target.image = null;
        target.imageInside = null;
        target.text = null;
        target.textInside = null;
    }
}
