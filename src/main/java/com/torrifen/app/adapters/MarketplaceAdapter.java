/*
 * Shows marketplace items through TypeRecyclerAdapter and drops any whose end time has passed
 * whenever items are set. Two lists are kept: the inherited items, which are displayed, and
 * filteredItems, a snapshot that reloadFilteredItems restores and filterItemsByString searches.
 * setItems and sortItems refresh that snapshot after changing the list, while
 * setItemsDontOverrideFiltered replaces only the displayed list. Each row opens a details screen
 * when tapped, and when its countdown stops its item is removed from both lists.
 */
package com.torrifen.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torrifen.app.Computation;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.customviews.MarketplaceItemView;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.Routing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter that support MarketplaceItemView
 */
public class MarketplaceAdapter extends TypeRecyclerAdapter<MarketplaceItem> {

    private final Context context;
    /**
     * The snapshot list: it is rewritten by setItems and sortItems and trimmed by the countdown
     * listener, but setItemsDontOverrideFiltered leaves it alone.
     */
    private List<MarketplaceItem> filteredItems;

    /**
     * Uses the looper of the thread that builds the adapter. The countdown listener posts the
     * refresh through it, so notifyDataSetChanged runs as a later message rather than inside the
     * timer callback.
     */
    private final Handler handler = new Handler();
    private Runnable notifyDataSetChangedTask = new Runnable() {
        @Override
        public void run() {

            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("recycler", "Exception at notifyDataSetChanged");
            }
        }
    };

    public MarketplaceAdapter(Context context) {
        super(false);
        this.context = context;
        this.filteredItems = new ArrayList<>();
    }

    /**
     * Keeps only items whose venue category id equals categoryId, and removes null items and items
     * with no category. A null categoryId leaves the list and the UI untouched. The loop runs from
     * the end so that removing index i never shifts an element that has not been checked yet.
     */
    private void filterByCategory(String categoryId) {
        if (categoryId != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == null || items.get(i).getVenue().getCategory() == null ||
                        !items.get(i).getVenue().getCategory().getCategoryId().equals(categoryId)) {
                    items.remove(i);

                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps items whose venue country equals any entry in countries, and removes null items and
     * items with no country. For example, with countries ["A", "B"] an item in "B" stays and one
     * in "C" is removed. A null or empty list changes nothing.
     */
    private void filterByCountry(ArrayList<String> countries) {
        if (countries != null && countries.size() > 0) {
            for (int i = items.size() - 1; i >= 0; i--) {

                if (items.get(i) == null || items.get(i).getVenue().getAddress().getCountry() == null) {
                    items.remove(i);

                } else {
                    boolean b = false;
                    for (int j = 0; j < countries.size(); j++) {
                        if (items.get(i).getVenue().getAddress().getCountry().equals(countries.get(j))) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        items.remove(i);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected BaseItemView createItemView() {
        // Every row shares the same click and countdown listeners, and both read the row's item
        // from its R.string.position_tag tag.
        MarketplaceItemView marketplaceItemView = new MarketplaceItemView(context);
        marketplaceItemView.setOnClickListener(clickListener);
        marketplaceItemView.setOnCounterDownFinishListener(listener);
        return marketplaceItemView;
    }

    @Override
    protected BaseItemView createAttributionItemView() {
        return null;
    }

    /**
     * Case-insensitive substring match on the venue name, run over the snapshot rather than the
     * displayed list. The result is a new list and the adapter is not changed. The query "cafe"
     * matches "Corner Cafe", and an empty query matches every item because contains("") is true.
     */
    public List<MarketplaceItem> filterItemsByString(String marketplace) {
        List<MarketplaceItem> filtered = new ArrayList<MarketplaceItem>();
        String query = marketplace.toLowerCase();
        for (MarketplaceItem record : filteredItems) {
            if (record.getVenue().getName().toLowerCase().contains(query)) {
                filtered.add(record);
            }
        }

        return filtered;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    public void reloadFilteredItems() {
        // Replaces the displayed list with the snapshot as it stands, whatever sort or filter was
        // last saved into it.
        items.clear();
        items.addAll(0, filteredItems);
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<MarketplaceItem> items) {
        // Defaults dontClear to true.
        setItems(items, true);
    }

    @Override
    public void setItems(List<MarketplaceItem> items, boolean dontClear) {
        try {
            // The cutoff is read once, so all items are tested against the same instant. An item
            // whose timeEnd equals that instant is dropped too, because the test is <=. The
            // removal edits the caller's list in place.
            long currentTimeMillis = System.currentTimeMillis();
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getTimeEnd() <= currentTimeMillis) {
                    items.remove(i);
                }
            }
            super.setItems(items, dontClear);

            filteredItems.clear();
            filteredItems.addAll(0, items);
        } catch (IndexOutOfBoundsException e) {
            Log.e("Error : ", e.getMessage());
        }

    }

    /**
     * Same expiry pruning as setItems, but it writes the displayed list directly and leaves the
     * snapshot as it was, so reloadFilteredItems later brings back the earlier set.
     */
    public void setItemsDontOverrideFiltered(List<MarketplaceItem> items) {
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getTimeEnd() <= currentTimeMillis) {
                items.remove(i);
            }
        }

        this.items.clear();
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * This method will sort or filter items in the Adapter with specific parameter
     *
     * @param creator the {@link Computation} instance of the app,
     *                required for the sorting with {@link Computation#marketValue(MarketplaceItem)}
     * @param type    the sort type, with what should sort (market value, bid, date) and also the sort order,
     *                or the filter type (category, country)
     * @param object  the filter value for the filter types
     */
    public void sortItems(final Computation creator, int type, Object object) {
        // Type codes: 3 sorts by market value and 4 does the same with isDescending false; 1 sorts
        // by bid and 2 does the same with isDescending false. Type 5 sorts by date with false and
        // 6 with true, 7 filters by category and 8 by country. Cases 4 and 2 have no break, so
        // they fall into 3 and 1 after clearing the flag. Any other value changes nothing.
        boolean isDescending = true;
        switch (type) {
            case 4:
                isDescending = false;
            case 3:
                Comparator<MarketplaceItem> comparator = new MarketValueComparator(creator);
                sortItems2(comparator, isDescending);
                break;
            case 2:
                isDescending = false;
            case 1:
                sortItems2(MarketplaceItem.bidComparator, isDescending);
                break;
            case 5:
                sortItems2(MarketplaceItem.dateComparator, false);
                break;
            case 6:
                sortItems2(MarketplaceItem.dateComparator, true);
                break;
            case 7:
                // For type 7, object must be a String (or null); for type 8 it must be an
                // ArrayList of String, or the cast throws ClassCastException.
                filterByCategory((String) object);
                break;
            case 8:
                filterByCountry((ArrayList<String>) object);
                break;
        }
        // Runs for every type, including unknown ones, so the snapshot always matches the
        // displayed order and filter after this call.
        filteredItems.clear();
        filteredItems.addAll(0, items);
    }

    /**
     * Compares the longs returned by Computation.marketValue in natural ascending order; the flag
     * passed to sortItems2 sets the final direction.
     */
    static final class MarketValueComparator implements Comparator<MarketplaceItem> {
        private final Computation computation;

        MarketValueComparator(Computation computation) {
            this.computation = computation;
        }

        @Override
        public int compare(MarketplaceItem item1, MarketplaceItem item2) {
            return Long.valueOf(computation.marketValue(item1)).compareTo(computation.marketValue(item2));
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the row's item. context must be an Activity or the cast throws, and
            // the details screen is started with request code 44 so its result comes back to that
            // Activity.
            MarketplaceItem marketplaceItem = (MarketplaceItem) view.getTag(R.string.position_tag);
            ((Activity) context).startActivityForResult(Routing.startMarketplaceDetailsActivity(context, marketplaceItem), 44);
        }
    };

    private final TimerTextView.CounterDownListener listener = new TimerTextView.CounterDownListener() {
        @Override
        public void onTick(TimerTextView text) {
            // not important
        }

        @Override
        public void onStop(TimerTextView text) {
            // The item always leaves the snapshot. It leaves the displayed list, with a refresh
            // posted through the handler, only if it is still shown, since a filter may already
            // have removed it.
            MarketplaceItem marketplaceItem = (MarketplaceItem) text.getTag(R.string.position_tag);
            filteredItems.remove(marketplaceItem);
            if (items.contains(marketplaceItem)) {
                MarketplaceAdapter.this.remove(marketplaceItem);
                handler.post(notifyDataSetChangedTask);
            }
        }
    };
}
