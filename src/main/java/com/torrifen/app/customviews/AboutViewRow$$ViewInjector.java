/*
 * Binds an AboutViewRow's image, text and like container to its fields and clears them in reset.
 * Each lookup is required, so the row layout must hold all three ids, including button_like even
 * for rows that never show it.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class AboutViewRow$$ViewInjector<T extends com.torrifen.app.customviews.AboutViewRow>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.text = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
        target.likeView = finder.castView((View) finder.findRequiredView(source, R.id.button_like, "field 'likeView'"), R.id.button_like, "field 'likeView'");
    }

    /**
     * Only drops the field references, and the views themselves stay in the row's hierarchy.
     */
    @Override
    public void reset(T target) {
        target.image = null;
        target.text = null;
        target.likeView = null;
    }
}
