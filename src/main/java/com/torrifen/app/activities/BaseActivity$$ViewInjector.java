/*
 * Fills BaseActivity's toolbar and toolbarTitle fields from the view tree when ButterKnife.inject
 * runs, and clears them on reset. Both views are required, so a layout lacking either fails
 * injection with an error naming the field.
 */
package com.torrifen.app.activities;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"),
                R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.toolbarTitle = null;
    }

}
