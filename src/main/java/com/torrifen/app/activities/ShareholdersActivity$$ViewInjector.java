package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the shareholders view of ShareholdersActivity. The toolbar fields come from the
 * BaseActivity injector.
 */
public class ShareholdersActivity$$ViewInjector<T extends com.torrifen.app.activities.ShareholdersActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the base class fields first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.shareHoldersView, "field 'shareHoldersView'");
        target.shareHoldersView = finder.castView(view, R.id.shareHoldersView, "field 'shareHoldersView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.shareHoldersView = null;
    }
}
