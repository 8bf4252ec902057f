package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the web view of WebViewActivity. A layout without R.id.webView fails at inject time.
 */
public class WebViewActivity$$ViewInjector<T extends com.torrifen.app.activities.WebViewActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.webView = null;
    }
}
