/*
 * Shows MarketplaceItem rows in a RecyclerView, together with five sort buttons, a cash balance
 * and pull-to-refresh, and hands loading, sorting and filtering to MarketplacePresenter. Each sort
 * button's tag holds the sort state: setButtonColor writes the chosen direction into one tag and
 * resets the rest, and afterRefresh reads the tags to reapply that sort after new data arrives.
 * The view registers on the default EventBus in its constructor and unregisters on detach; search
 * and sort events arrive through the onEvent overloads. scrollRecyclerToPos is shared by the
 * recycler listener and WrapContentLinearLayoutManager so that a scroll requested during layout
 * runs once layout ends.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.MarketplaceAdapter;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventShowMarketPlaceSort;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.MarketplacePresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MarketplaceView extends BaseView implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in setupRecycler; displayMarketplaceItems, afterRefresh and the event handlers all
     * dereference it, so they must not run before afterViews.
     */
    private MarketplaceAdapter adapter;
    /**
     * -1 means no scroll is pending. The RecyclerListener stores a position here while the
     * recycler is computing a layout, and onLayoutChildren scrolls to it and resets it to -1.
     */
    private int scrollRecyclerToPos;
    /*
     * Views
     */
    @InjectView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Filled from the stored CASH_BALANCE in both afterViews and onResume.
     */
    @InjectView(R.id.cash_balance)
    TextView cashBalance;

    /**
     * Sort buttons. afterRefresh parses each tag as an integer: 0 means inactive, and for time,
     * bids and valuation the tag minus one is the direction passed to sortMarketplace.
     */
    @InjectView(R.id.marketplace_sort_category)
    View sortCategory;
    @InjectView(R.id.marketplace_sort_time)
    View sortTime;
    @InjectView(R.id.marketplace_sort_country)
    View sortCountry;
    @InjectView(R.id.marketplace_sort_bids)
    View sortBids;
    @InjectView(R.id.marketplace_sort_valuation)
    View sortValuation;

    /**
     * setButtonColor switches each of these icons between its on and off drawable.
     */
    @InjectView(R.id.image_view_category)
    ImageView imageViewCategory;
    @InjectView(R.id.image_view_time)
    ImageView imageViewTime;
    @InjectView(R.id.image_view_country)
    ImageView imageViewCountry;
    @InjectView(R.id.image_view_bids)
    ImageView imageViewBids;
    @InjectView(R.id.image_view_valuation)
    ImageView imageViewValuation;

    /**
     * These arrows are visible only for the selected button and only when its tag is above 0.
     */
    @InjectView(R.id.marketplace_sort_time_indicator)
    ImageView sortTimeIndicator;
    @InjectView(R.id.marketplace_sort_bids_indicator)
    ImageView sortBidsIndicator;
    @InjectView(R.id.marketplace_sort_valuation_indicator)
    ImageView sortValuationIndicator;

    /*
     * Constructors
     */
    public MarketplaceView(Context context) {
        // Every constructor ends in the three-argument one, so EventBus registration and the
        // scroll reset happen however the view is inflated.
        this(context, null);
    }

    public MarketplaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketplaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration happens only here, while onDetachedFromWindow unregisters, so a view that
        // is detached and then attached again receives no more events.
        EventBus.getDefault().register(this);
        scrollRecyclerToPos = -1;
    }

    private void fetchApiData() {
        ((MarketplacePresenter)presenter).getMarketplace();
    }

    /**
     * Queries of three or more characters filter the adapter's items. Shorter ones restore the
     * filtered list: "ab" calls reloadFilteredItems, while "abc" calls filterItemsByString("abc").
     */
    private void onGreedySearch(final String query) {
        if(query.length() >= 3) {
            List<MarketplaceItem> result = adapter.filterItemsByString(query);
            if(result.isEmpty()) {
                // When there are no matches the adapter is cleared before the empty view is shown,
                // so no stale rows remain behind it.
                adapter.clearItems();
                showEmptyView();
            }else {
                adapter.setItemsDontOverrideFiltered(result);
                hideEmptyView();
            }
        }else{
            // In both branches the empty view follows the adapter's resulting contents.
            adapter.reloadFilteredItems();
            if(adapter.isEmpty()){
                showEmptyView();
            }else{
                hideEmptyView();
            }
        }
    }

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.text_white,R.color.text_white,
                R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

    private void setupRecycler() {
        // WrapContentLinearLayoutManager catches IndexOutOfBoundsException during layout and
        // scrolling and applies any pending scroll.
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(AppController.getInstance(),LinearLayoutManager.VERTICAL, false));
        recycler.setHasFixedSize(true);
        adapter = new MarketplaceAdapter(getContext());
        // A holder is acted on only when it is recycled while GONE and no longer has an adapter
        // position (getAdapterPosition below 0). The list is then scrolled to that holder's last
        // layout position.
        recycler.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if(holder.itemView.getVisibility() == View.GONE){
                    if(holder.getAdapterPosition() < 0){
                        // While a layout is being computed, the scroll is not issued; the position
                        // is stored and onLayoutChildren applies it after super.onLayoutChildren
                        // returns.
                        if (recycler.isComputingLayout()){
                            scrollRecyclerToPos = holder.getLayoutPosition();
                        }else{
                            recycler.scrollToPosition(holder.getLayoutPosition());
                            scrollRecyclerToPos = -1;
                        }
                    }
                }
            }
        });
        // The adapter is attached after the listener, so every recycled holder passes through the
        // listener.
        recycler.setAdapter(adapter);
    }

    /**
     * The buttons are checked in a fixed order (category, time, country, bids, valuation), and
     * only the first whose tag is above 0 is reapplied. When no tag is above 0, the presenter's
     * search filter is applied instead.
     */
    public void afterRefresh(){
        if(adapter.isEmpty()){
            this.showEmptyView();
        }else{
            this.hideEmptyView();
        }

        if (Integer.valueOf(sortCategory.getTag().toString()) > 0) {
            // Category and country are not sorted here. They post EventShowMarketPlaceSort with
            // sort type 7 or 8 and the presenter's sort argument, which onEvent below handles; if
            // that argument is null, nothing is reapplied.
            if(Integer.valueOf(sortCategory.getTag().toString()) > 0 && ((MarketplacePresenter) presenter).getSortArgument() != null) {
                EventBus.getDefault().post(new EventShowMarketPlaceSort(7, ((MarketplacePresenter) presenter).getSortArgument()));
            }
        } else if (Integer.valueOf(sortTime.getTag().toString()) > 0) {
            // Tags 1 and 2 become directions 0 and 1; for example, a time tag of 2 calls
            // sortMarketplace(sortTime.getId(), 1).
            if (Integer.valueOf(sortTime.getTag().toString()) > 0) {
                ((MarketplacePresenter)presenter).sortMarketplace(sortTime.getId(), Integer.valueOf(sortTime.getTag().toString()) - 1);
            }
        } else if (Integer.valueOf(sortCountry.getTag().toString()) > 0) {
            if(Integer.valueOf(sortCountry.getTag().toString()) > 0 && ((MarketplacePresenter) presenter).getSortArgument() != null) {
                EventBus.getDefault().post(new EventShowMarketPlaceSort(8, ((MarketplacePresenter) presenter).getSortArgument()));
            }
        } else if (Integer.valueOf(sortBids.getTag().toString()) > 0) {
            if (Integer.valueOf(sortBids.getTag().toString()) > 0) {
                ((MarketplacePresenter) presenter).sortMarketplace(sortBids.getId(), Integer.valueOf(sortBids.getTag().toString()) - 1);
            }
        } else if (Integer.valueOf(sortValuation.getTag().toString()) > 0) {
            if (Integer.valueOf(sortValuation.getTag().toString()) > 0) {
                ((MarketplacePresenter) presenter).sortMarketplace(sortValuation.getId(), Integer.valueOf(sortValuation.getTag().toString()) - 1);
            }
        } else {
            ((MarketplacePresenter) presenter).applySearchFilter();
        }
        // Runs on every path, including when a posted event does the actual sorting.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void afterViews() {
        // setupRecycler runs before the first getMarketplace call, so the adapter exists before
        // any items are displayed.
        initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        initProgressBar();
        initEmptyView();
        setupRecycler();
        setupPullToRefresh();
        ((MarketplacePresenter)presenter).getMarketplace();
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        sortCategory.setOnClickListener(this);
        sortTime.setOnClickListener(this);
        sortCountry.setOnClickListener(this);
        sortBids.setOnClickListener(this);
        sortValuation.setOnClickListener(this);

        // This is the default text; showEmptyView replaces it each time it is shown.
        emptyView.setText(Utilities.getString(R.string.marketplace_no_results));
    }

    /**
     * onPresenterCreate delegates to this method, so a subclass can supply another
     * MarketplacePresenter.
     */
    protected MarketplacePresenter createMarketplacePresenter() {
        return new MarketplacePresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_marketplace;
    }

    /**
     * The one-argument form passes filter as true; the sort event handler passes false.
     */
    public void displayMarketplaceItems(List<MarketplaceItem> items) {
        adapter.setItems(items, true);
    }

    public void displayMarketplaceItems(List<MarketplaceItem> items, boolean filter) {
        adapter.setItems(items, filter);
    }

    /*
     * Listeners
     */

    @Override
    public void onClick(View view) {
        ((MarketplacePresenter)presenter).filterButtonClicked(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the presenter's full item list without filtering, sorts it by the event's type and
     * optional argument, and then has the presenter reapply the search filter.
     */
    @SuppressWarnings("unused")
    public void onEvent(EventShowMarketPlaceSort event) {

        Object sortObject = null;

        // sortObject stays null when the event carries no argument, and adapter.sortItems receives
        // it either way.
        if (event.getSortArgument() != null) {
            sortObject = event.getSortArgument();
        }

        displayMarketplaceItems(((MarketplacePresenter)presenter).getMarketPlaceItemList(), false);
        adapter.sortItems(computation, event.getSortType(), sortObject);
        ((MarketplacePresenter)presenter).applySearchFilter();
    }

    /**
     * Closing search restores the filtered list and updates the empty view to match.
     */
    @SuppressWarnings("unused")
    public void onEvent(SearchEvent.Close event){
        adapter.reloadFilteredItems();
        if(adapter.isEmpty()){
            showEmptyView();
        }else{
            hideEmptyView();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(SearchEvent searchEvent) {
        // Non-greedy search events are ignored here.
        if (searchEvent.isGreedy()) {
            onGreedySearch(searchEvent.getQuery());
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createMarketplacePresenter();
    }

    @Override
    public void onRefresh() {
        ((MarketplacePresenter)presenter).getMarketplace(false);
    }

    @Override
    public void onResume() {
        // Rereads the stored balance each time, so changes made elsewhere show up on return.
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
    }

    /**
     * Resets every icon to off, hides all arrows and sets every tag to the zero string, then marks
     * only the button whose id matches. For example, (R.id.marketplace_sort_bids, 1) turns the
     * bids icon on, shows sort_down and sets the bids tag to 1. An unmatched id leaves everything
     * reset.
     */
    public void setButtonColor(int viewID, int tag) {

        imageViewCategory.setImageResource(R.drawable.ic_cat_off);
        imageViewTime.setImageResource(R.drawable.ic_time_off);
        imageViewCountry.setImageResource(R.drawable.ic_country_off);
        imageViewBids.setImageResource(R.drawable.ic_bids_off);
        imageViewValuation.setImageResource(R.drawable.ic_val_off);

        sortTimeIndicator.setVisibility(View.INVISIBLE);
        sortBidsIndicator.setVisibility(View.INVISIBLE);
        sortValuationIndicator.setVisibility(View.INVISIBLE);

        // Reset tags are Strings, but the selected tag is stored as an Integer; afterRefresh reads
        // both through toString, so the string resource must parse as an integer.
        String zero = Utilities.getString(R.string.zero);
        sortCategory.setTag(zero);
        sortTime.setTag(zero);
        sortCountry.setTag(zero);
        sortBids.setTag(zero);
        sortValuation.setTag(zero);

        View selectedView = null;

        switch (viewID) {
            case R.id.marketplace_sort_category:
                selectedView = sortCategory;
                imageViewCategory.setImageResource(R.drawable.ic_cat_on);
                break;
            case R.id.marketplace_sort_time:
                selectedView = sortTime;
                if (tag > 0) {
                    sortTimeIndicator.setVisibility(View.VISIBLE);
                    // For time, tag 1 shows sort_up; bids and valuation use the reverse mapping,
                    // where 1 shows sort_down.
                    if (tag == 1) {
                        sortTimeIndicator.setImageResource(R.drawable.sort_up);
                    } else {
                        sortTimeIndicator.setImageResource(R.drawable.sort_down);
                    }
                }
                imageViewTime.setImageResource(R.drawable.ic_time_on);
                break;
            case R.id.marketplace_sort_country:
                selectedView = sortCountry;
                imageViewCountry.setImageResource(R.drawable.ic_country_on);
                break;
            case R.id.marketplace_sort_bids:
                selectedView = sortBids;
                if (tag > 0) {
                    sortBidsIndicator.setVisibility(View.VISIBLE);
                    if (tag == 1) {
                        sortBidsIndicator.setImageResource(R.drawable.sort_down);
                    } else {
                        sortBidsIndicator.setImageResource(R.drawable.sort_up);
                    }
                }
                imageViewBids.setImageResource(R.drawable.ic_bids_on);
                break;
            case R.id.marketplace_sort_valuation:
                selectedView = sortValuation;
                if (tag > 0) {
                    sortValuationIndicator.setVisibility(View.VISIBLE);
                    if (tag == 1) {
                        sortValuationIndicator.setImageResource(R.drawable.sort_down);
                    } else {
                        sortValuationIndicator.setImageResource(R.drawable.sort_up);
                    }
                }
                imageViewValuation.setImageResource(R.drawable.ic_val_on);
                break;
        }

        // Only a matched button gets a new tag and scrolls the list back to the first row.
        if (selectedView != null) {
            selectedView.setTag(tag);
            recycler.scrollToPosition(0);
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The presenter decides between an empty marketplace and a filter or search that matched
        // nothing.
        if(((MarketplacePresenter)presenter).isMarketplaceEmpty()){
            emptyView.setText(Utilities.getString(R.string.marketplace_empty));
        }else{
            emptyView.setText(Utilities.getString(R.string.marketplace_no_results));
        }
    }

    public void toggleRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean updateData() {
        super.updateData();
        // Returns whatever the presenter's getMarketplace call returns.
        return ((MarketplacePresenter)presenter).getMarketplace();
    }

    /**
     * Nested Classes
     */

    class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * An IndexOutOfBoundsException from the base layout is logged and dropped, and any scroll
         * the recycler listener deferred is then applied.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("recycler", "IOOBE in RecyclerView");
            }

            if (scrollRecyclerToPos >= 0) {
                MarketplaceView.this.recycler.scrollToPosition(scrollRecyclerToPos);
                // Resetting the field keeps the deferred scroll from repeating on the next layout
                // pass.
                scrollRecyclerToPos = -1;
            }
        }

        /**
         * When the base scroll throws, 0 is returned, meaning no distance was consumed.
         */
        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                return super.scrollVerticallyBy(dy, recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
            return 0;
        }
    }
}
