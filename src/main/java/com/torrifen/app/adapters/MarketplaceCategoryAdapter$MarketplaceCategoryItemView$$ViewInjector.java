package com.torrifen.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the name and icon of a category row. The class name carries the outer class, as the
 * injector of a nested class must, because ButterKnife looks it up by the binary name.
 */
public class MarketplaceCategoryAdapter$MarketplaceCategoryItemView$$ViewInjector<T extends com.torrifen.app.adapters.MarketplaceCategoryAdapter.MarketplaceCategoryItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.image = null;
    }
}
