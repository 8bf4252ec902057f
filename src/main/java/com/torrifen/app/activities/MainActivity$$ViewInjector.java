/*
 * Looks up each of MainActivity's six bound views by id and casts it to its field's type, and
 * reset sets all six back to null. MainActivity's onCreate calls inject right after setContentView
 * and before setupDrawer and setupSearch, which use drawerList, drawerLayout and searchView.
 */
package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the drawer, toolbar, title, search field, screen container and drawer list of
 * MainActivity. Every id is required.
 */
public class MainActivity$$ViewInjector<T extends com.torrifen.app.activities.MainActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // The search field is found in the activity's layout like the other views, so setupSearch
        // can attach its listeners during onCreate.
        view = finder.findRequiredView(source, R.id.action_search, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.action_search, "field 'searchView'");
        // MainActivity hands screen views and lifecycle calls to mainContainer from onCreate on,
        // so it must be bound before then.
        view = finder.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'");
        target.mainContainer = finder.castView(view, R.id.mainContainer, "field 'mainContainer'");
        view = finder.findRequiredView(source, R.id.nav_drawer_list, "field 'drawerList'");
        target.drawerList = finder.castView(view, R.id.nav_drawer_list, "field 'drawerList'");
    }

    @Override
    public void reset(T target) {
        // After reset every field is null until inject runs again.
        target.drawerLayout = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.searchView = null;
        target.mainContainer = null;
        target.drawerList = null;
    }
}
