/*
 * Lists the user's own portfolio properties, filters them by venue name and reorders them by one
 * of several sort codes. Each row is a PortfolioItemView whose click opens the details screen for
 * the PropertyItem stored on that view. Replacing the items always re-sorts them by purchase date
 * ascending. Sorting is delegated to sortItems2 in the base adapter chain.
 */
package com.torrifen.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.customviews.PortfolioItemView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.Routing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SelfPortfolioAdapter extends TimedTypeRecyclerAdapter<PropertyItem> {

    /**
     * Sort codes accepted by sortItems(int). Each pair shares one PropertyItem comparator and
     * differs only in direction. Any other value falls through the switch and leaves the order
     * unchanged.
     */
    private static final int SORT_PURCHASE_DATE_ASC = 4;
    private static final int SORT_PURCHASE_DATE_DESC = 5;
    private static final int SORT_CURRENT_VALUATION_ASC = 6;
    private static final int SORT_CURRENT_VALUATION_DESC = 7;
    private static final int SORT_SHAREHOLDING_ASC = 8;
    private static final int SORT_SHAREHOLDING_DESC = 9;
    private static final int SORT_TOTAL_EARNINGS_ASC = 10;
    private static final int SORT_TOTAL_EARNINGS_DESC = 11;
    private final Context context;

    public SelfPortfolioAdapter(Context context) {
        // Passing false means there is no attribution row. TypeRecyclerAdapter then never asks
        // createAttributionItemView for a view, and positions map straight onto items.
        super(false);
        this.context = context;
    }

    @Override
    protected BaseItemView createItemView() {
        PortfolioItemView view = new PortfolioItemView(context, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clicks on items flagged as under construction do nothing. Otherwise the
                // PropertyItem stored on the view under the R.string.position_tag key is read back
                // and opened.
                if (!((PortfolioItemView) v).isUnderConstruction()) {
                    PropertyItem propertyItem = (PropertyItem) v.getTag(R.string.position_tag);

                    // The context is cast to Activity, so this adapter must be built with an
                    // Activity context. The details screen reports back to that activity with
                    // request code 22.
                    Intent i = Routing.startPortfolioDetailsActivity(context, propertyItem);
                    ((Activity) context).startActivityForResult(i, 22);

                }
            }
        });
        return view;
    }

    @Override
    protected BaseItemView createAttributionItemView() {
        // Returning null is only reachable for the attribution type, which this adapter disables
        // in its constructor.
        return null;
    }

    /**
     * Keeps items whose venue name contains the query, ignoring case, in their input order. For
     * example "bay" matches a venue named "Harbor BAYside". An empty query keeps every item, a
     * null query throws, and the adapter's own list is not touched.
     */
    public List<PropertyItem> filterItems(String query, List<PropertyItem> items) {
        List<PropertyItem> data = new ArrayList<>();
        query = query.toLowerCase();
        for (PropertyItem item : items) {
            if (item.getVenue().getName().toLowerCase().contains(query)) {
                data.add(item);
            }
        }
        return data;
    }

    @Override
    public void setItems(List<PropertyItem> items) {
        super.setItems(items, false);
        // Every new list is shown oldest purchase first until another sort code is chosen.
        sortItems(SORT_PURCHASE_DATE_ASC);
    }

    public void sortItems(int sortFilter) {
        switch (sortFilter) {
            case SORT_PURCHASE_DATE_ASC:
                sortItems(PropertyItem.purchaseDateComparator, true);
                break;
            case SORT_PURCHASE_DATE_DESC:
                sortItems(PropertyItem.purchaseDateComparator, false);
                break;
            case SORT_CURRENT_VALUATION_ASC:
                sortItems(PropertyItem.currentValuationComparator, true);
                break;
            case SORT_CURRENT_VALUATION_DESC:
                sortItems(PropertyItem.currentValuationComparator, false);
                break;
            case SORT_SHAREHOLDING_ASC:
                sortItems(PropertyItem.shareholdingComparator, true);
                break;
            case SORT_SHAREHOLDING_DESC:
                sortItems(PropertyItem.shareholdingComparator, false);
                break;
            case SORT_TOTAL_EARNINGS_ASC:
                sortItems(PropertyItem.totalEarinsComparator, true);
                break;
            case SORT_TOTAL_EARNINGS_DESC:
                sortItems(PropertyItem.totalEarinsComparator, false);
                break;
        }
    }

    /**
     * true sorts ascending (the *_ASC codes above), false descending.
     */
    private void sortItems(Comparator<PropertyItem> comparator, boolean ascending) {
        // The ascending flag is passed to sortItems2 negated.
        sortItems2(comparator, !ascending);
    }
}
