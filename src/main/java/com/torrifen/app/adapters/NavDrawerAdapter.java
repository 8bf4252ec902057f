/*
 * Drives the navigation drawer list of NavDrawerItem entries, picking a row view type from the
 * item's screen and special-offer flag. A map from screen to item is rebuilt alongside the
 * inherited list on every setItems, so lookups by screen are direct. Finished row countdowns ask
 * DataChangeListener for a delayed change. Announcement count and selection changes ask for an
 * immediate one. The indicator methods also call notifyDataSetChanged themselves.
 */
package com.torrifen.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.navdrawer.NavDrawerDisabledView;
import com.torrifen.app.navdrawer.NavDrawerItem;
import com.torrifen.app.navdrawer.NavDrawerItemView;
import com.torrifen.app.navdrawer.SpecialOfferDrawerItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NavDrawerAdapter extends BaseCustomRecycleAdapter<NavDrawerItem> {

    /**
     * Starts at DASHBOARD; if no item has that screen, the first setPositionIndicator call finds
     * no previous item to clear.
     */
    private MainScreen lastSelected = MainScreen.DASHBOARD;

    /**
     * Keyed by screen; if two items share a screen, the later one wins here while both stay in the
     * list.
     */
    private final Map<MainScreen, NavDrawerItem> items = new HashMap<>();
    private final View.OnClickListener onClickListener;
    private final DataChangeListener changeNotifier;

    public NavDrawerAdapter(@NonNull List<NavDrawerItem> items, @NonNull View.OnClickListener onClickListener, @NonNull DataChangeListener changeNotifier) {
        this.onClickListener = onClickListener;
        this.changeNotifier = changeNotifier;
        setItems(items);
    }

    public interface DataChangeListener {
        /**
         * The returned AtomicInteger is ignored by every call in this class.
         */
        AtomicInteger dataChanged(boolean delayed);
    }

    public interface AsyncDataChanger extends Runnable {

        int done();

        boolean isDelayed(RecyclerView recyclerView);

    }

    @Override
    public BaseItemView createViewItem(ViewGroup viewGroup, int viewType) {

        // View types come from getItemViewType: 3 is the marketplace row with a countdown, and 2
        // is buy-land, which is a disabled view with a countdown below level 10 and otherwise a
        // plain row. Type 0 is a special-offer row with a countdown and 1 is a plain row.
        if (viewType == 3) {
            NavDrawerItemView view = new NavDrawerItemView(viewGroup.getContext());
            view.setOnClickListener(onClickListener);
            view.setCounterDownListener(new TimerTextView.CounterDownListener() {
                @Override
                public void onTick(TimerTextView textView) {

                }

                @Override
                public void onStop(TimerTextView textView) {
                    // A finished timer asks for a delayed refresh rather than an immediate one.
                    changeNotifier.dataChanged(true);
                }
            });
            return view;
        } else if (viewType == 2) {

            // The level is checked only when a view is created, so a recycled type-2 view keeps
            // whichever kind it was built as until a new one is created.
            if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 10) {
                NavDrawerDisabledView view = new NavDrawerDisabledView(viewGroup.getContext());
                view.setOnClickListener(onClickListener);
                view.setCounterDownListener(new TimerTextView.CounterDownListener() {
                    @Override
                    public void onTick(TimerTextView textView) {

                    }

                    @Override
                    public void onStop(TimerTextView textView) {
                        changeNotifier.dataChanged(true);
                    }
                });
                view.setBackground();
                return view;

            }

            NavDrawerItemView view = new NavDrawerItemView(viewGroup.getContext());
            view.setOnClickListener(onClickListener);
            return view;
        } else if (viewType == 0) {

            SpecialOfferDrawerItemView view = new SpecialOfferDrawerItemView(viewGroup.getContext());
            view.setOnClickListener(onClickListener);
            view.setCounterDownListener(new TimerTextView.CounterDownListener() {
                @Override
                public void onTick(TimerTextView textView) {
                }

                @Override
                public void onStop(TimerTextView textView) {
                    changeNotifier.dataChanged(true);
                }
            });
            return view;
        } else if (viewType == 1) {

            NavDrawerItemView view = new NavDrawerItemView(viewGroup.getContext());
            view.setOnClickListener(onClickListener);
            return view;
        }

        // Any view type other than 0 to 3 throws.
        throw new RuntimeException("Unsupported type.");
    }

    public NavDrawerItem getItem(MainScreen mainScreen) {
        return items.get(mainScreen);
    }

    @Override
    public int getItemViewType(int position) {
        // MARKETPLACE and BUY_LAND are checked before the special-offer flag, so a BUY_LAND item
        // marked as a special offer still gets type 2.
        if (getItem(position).getScreen().equals(MainScreen.MARKETPLACE)) {
            return 3;
        } else if (getItem(position).getScreen().equals(MainScreen.BUY_LAND)) {
            return 2;
        } else if (getItem(position).isSpecialOffer()) {
            return 0;
        }

        return 1;
    }

    @Override
    public void setItems(List<NavDrawerItem> items) {
        // The map is rebuilt before super.setItems so that screen lookups match the new list as
        // soon as it is shown.
        this.items.clear();
        for (NavDrawerItem navDrawerItem : items) {
            this.items.put(navDrawerItem.getScreen(), navDrawerItem);
        }
        super.setItems(items);
    }

    /**
     * Set the announcement count value and notify the listener to change it in UI
     *
     * @param count the count to change.
     */
    public void setNewAnnouncementCount(int count) {

        // With no ANNOUNCEMENTS item this does nothing and sends no notification.
        NavDrawerItem item = items.get(MainScreen.ANNOUNCEMENTS);
        if (item != null) {
            item.setIndicatorCount(count);
            changeNotifier.dataChanged(false);
        }
    }

    /**
     * Reselecting the current screen only turns its indicator back on and returns, without calling
     * the listener. Otherwise the old indicator is cleared, lastSelected moves, and the new one is
     * shown unless the screen is BANK. For example, going from DASHBOARD to BANK clears the
     * dashboard indicator, stores BANK and returns the bank item with no indicator. Returns null
     * if no item has the screen.
     */
    public NavDrawerItem setPositionIndicator(MainScreen screen) {

        NavDrawerItem navDrawerItem = items.get(lastSelected);

        if (screen == lastSelected) {
            if (navDrawerItem != null) {
                navDrawerItem.setShowIndicator(true);
                notifyDataSetChanged();
            }
            return navDrawerItem;
        }

        if (navDrawerItem != null) {
            navDrawerItem.setShowIndicator(false);
            notifyDataSetChanged();
        }

        lastSelected = screen;
        navDrawerItem = items.get(lastSelected);

        if (navDrawerItem != null && !navDrawerItem.getScreen().equals(MainScreen.BANK)) {
            navDrawerItem.setShowIndicator(true);
            notifyDataSetChanged();
        }

        changeNotifier.dataChanged(false);
        return navDrawerItem;
    }

    /**
     * Turns an indicator on without clearing others, changing lastSelected or notifying the
     * listener, so several items can show indicators at once.
     */
    public NavDrawerItem setScreenIndicator(MainScreen screen) {

        NavDrawerItem item = items.get(screen);

        if (item != null) {
            item.setShowIndicator(true);

            notifyDataSetChanged();
        }
        return item;
    }
}
