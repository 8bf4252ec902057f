/*
 * Stores the title and icon views of an InstalledAppLayout on the target when inject runs, and
 * drops them again in reset; no click handlers are set.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the title and icon of an InstalledAppLayout. Both ids are required.
 */
public class InstalledAppLayout$$ViewInjector<T extends com.torrifen.app.mainviews.InstalledAppLayout>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.installed_app_title, "field 'appTitle'");
        // castView casts to the field's type, so a view of another kind at this id fails here
        // rather than at first use.
        target.appTitle = finder.castView(view, R.id.installed_app_title, "field 'appTitle'");
        view = finder.findRequiredView(source, R.id.installed_app_icon, "field 'appIcon'");
        target.appIcon = finder.castView(view, R.id.installed_app_icon, "field 'appIcon'");
    }

    @Override
    public void reset(T target) {
        target.appTitle = null;
        target.appIcon = null;
    }
}
