/*
 * An upgrades list whose rows come only from a filter. Each row is a PropertyUpgradeItemView, and
 * the filter set goes to the upgrades presenter.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.customviews.PropertyUpgradeItemView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.UpgradesPresenter;

import java.util.Set;

public class FilteredUpgradesView extends UpgradesView {

    public FilteredUpgradesView(Context context) {
        this(context, null);
    }

    public FilteredUpgradesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilteredUpgradesView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setupAdapter() {
        // Every position gets a new PropertyUpgradeItemView, whatever its item.
        adapter = new BaseRecycleAdapter<UpgradeItem>() {
            @Override
            public BaseItemView createViewItem(int position) {
                return new PropertyUpgradeItemView(getContext());
            }
        };
    }

    public boolean getFilteredData(final Set<String> filterList) {
        // The presenter's result for the given filter set is returned unchanged.
        return ((UpgradesPresenter) presenter).getFilteredUpgrades(filterList);
    }

    @Override
    public void fetchApiData() {

    }
}
