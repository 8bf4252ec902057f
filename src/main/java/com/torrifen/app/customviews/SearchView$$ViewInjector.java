package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the query field of a SearchView. A layout without R.id.buyvenues_search_text fails at
 * inject time.
 */
public class SearchView$$ViewInjector<T extends com.torrifen.app.customviews.SearchView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buyvenues_search_text, "field 'queryField'");
        target.queryField = finder.castView(view, R.id.buyvenues_search_text, "field 'queryField'");
    }

    @Override
    public void reset(T target) {
        target.queryField = null;
    }
}
