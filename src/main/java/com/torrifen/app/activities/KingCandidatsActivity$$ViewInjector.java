/*
 * Binds KingCandidatsActivity's view, toolbar and toolbarAction fields to views found by id in the
 * source, after the parent injector binds its own fields, and clears them again in reset.
 */
package com.torrifen.app.activities;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class KingCandidatsActivity$$ViewInjector<T extends KingCandidatsActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // findRequiredView fails if the id is absent, and castView converts the found view to each
        // field's declared type.
        target.view = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'view'"), R.id.content_view, "field 'view'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarAction = finder.castView(finder.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction'"), R.id.toolbar_action, "field 'toolbarAction'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.view = null;
        target.toolbar = null;
        target.toolbarAction = null;
    }
}
