/*
 * Looks up LoginActivity's pager and page indicator by id and casts each one to its field's type,
 * and reset sets both back to null. inject must run after setContentView, which is the order
 * LoginActivity's onCreate uses.
 */
package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the page pager and the page dots of LoginActivity. Both ids are required.
 */
public class LoginActivity$$ViewInjector<T extends com.torrifen.app.activities.LoginActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_pager, "field 'pager'");
        // castView fails, naming the field in its message, if the view found is not of the field's
        // type.
        target.pager = finder.castView(view, R.id.login_pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.login_page_indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.login_page_indicator, "field 'indicator'");
    }

    @Override
    public void reset(T target) {
        target.pager = null;
        target.indicator = null;
    }
}
