/*
 * Looks up the view with id offersRecycler in the source, fails through the finder if it is
 * absent, casts it and assigns it to the target's offersRecycler field.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PropertyOffersView$$ViewInjector<T extends PropertyOffersView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.offersRecycler, "field 'offersRecycler'");
        target.offersRecycler = finder.castView(view, R.id.offersRecycler, "field 'offersRecycler'");
    }

    @Override
    public void reset(T target) {
        // Clearing the field lets the target drop its reference to the recycler.
        target.offersRecycler = null;
    }
}
