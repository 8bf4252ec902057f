/*
 * Binds the two text views of an AnnouncementItemView from the inflated layout when inject runs,
 * and clears them again when reset runs.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the date and message of an AnnouncementItemView. Both ids are required.
 */
public class AnnouncementItemView$$ViewInjector<T extends com.torrifen.app.mainviews.AnnouncementItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails in the same way if the found view does not fit the field.
        view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.date, "field 'dateView'");
        view = finder.findRequiredView(source, R.id.message_text_view, "field 'messageTextView'");
        target.messageTextView = finder.castView(view, R.id.message_text_view, "field 'messageTextView'");
    }

    @Override
    public void reset(T target) {
        target.dateView = null;
        target.messageTextView = null;
    }
}
