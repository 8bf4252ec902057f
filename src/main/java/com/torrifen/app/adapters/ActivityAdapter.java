/*
 * Supplies activity-feed rows as ActivityItemView views and splits the feed into three tabs by
 * each entry's kind string: everything, buy and sell entries, or bought-item upgrades.
 */
package com.torrifen.app.adapters;

import android.content.Context;

import com.torrifen.app.backend.models.helpermodels.ActivityModel;
import com.torrifen.app.customviews.ActivityItemView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseRecycleAdapter<ActivityModel> {
    public static final String FILTER_BUY = "buyProperty";
    public static final String FILTER_SELL = "sellProperty";
    public static final String FILTER_UPGRADES = "boughtItem";

    private final Context context;

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseItemView createViewItem(int viewType) {
        return new ActivityItemView(context);
    }

    /**
     * Tab 0 returns the caller's own list, not a copy. Tab 1 keeps buyProperty and sellProperty,
     * tab 2 keeps boughtItem, and any other tab id gives an empty list. Example: kinds
     * [buyProperty, boughtItem, sellProperty] give two entries on tab 1 and one on tab 2, in their
     * original order.
     */
    public List<ActivityModel> filterItems(int tabId, List<ActivityModel> items) {
        List<ActivityModel> finalItems = new ArrayList<>();
        finalItems.clear();
        switch (tabId) {
            case 0:
                finalItems = items;
                break;
            case 1:
                filterItemsByPurchasesSells(items, finalItems);
                break;
            case 2:
                filteredItemsByUpgrades(items, finalItems);
                break;
            default:
                break;
        }
        return finalItems;
    }

    private void filterItemsByPurchasesSells(List<ActivityModel> items, List<ActivityModel> filteredItems) {
        for (ActivityModel item : items) {
            String kind = item.getKind();
            // The kind must not be null, since equals is called on it.
            if (kind.equals(FILTER_BUY) || kind.equals(FILTER_SELL)) {
                filteredItems.add(item);

            }
        }
    }

    private void filteredItemsByUpgrades(List<ActivityModel> items, List<ActivityModel> filteredItems) {
        for (ActivityModel item : items) {
            if (item.getKind().equals(FILTER_UPGRADES)) {
                filteredItems.add(item);
            }
        }
    }
}
