/*
 * Looks up the progress bar by id in inject and stores it in VideoLoadActivity, and reset sets
 * that field back to null.
 */
package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the progress bar of VideoLoadActivity. The field stays null until inject runs.
 */
public class VideoLoadActivity$$ViewInjector<T extends com.torrifen.app.activities.VideoLoadActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout has no R.id.progress_bar, so inject fails
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void reset(T target) {
        target.progressBar = null;
    }
}
