/*
 * Shows the current user's venue portfolio, with searching, sorting and refreshing driven by
 * EventBus events. A greedy SearchEvent with three or more characters filters the presenter's full
 * property list, and a shorter query shows that full list again. SearchEvent.Close and
 * RewardedVideoFinished trigger an API refresh of the self portfolio, and EventShowPortfolioSort
 * sorts the adapter by the requested type. Pull-to-refresh only refreshes from the API, and on
 * detach the adapter's timer is stopped.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.adapters.SelfPortfolioAdapter;
import com.torrifen.app.adapters.TimedTypeRecyclerAdapter;
import com.torrifen.app.eventbus.EventShowPortfolioSort;
import com.torrifen.app.eventbus.RewardedVideoFinished;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.mainviews.abstract_views.PortfolioAbstractView;
import com.torrifen.app.mainviews.presenters.PortfolioPresenter;

import de.greenrobot.event.EventBus;

public class SelfPortfolioView extends PortfolioAbstractView {
    public SelfPortfolioView(Context context) {
        this(context, null);
    }

    public SelfPortfolioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfPortfolioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registered when constructed. Detaching unregisters the view, and attaching registers
        // it again.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
    }

    private void onGreedySearch(String query) {
        // A query of "abc" filters while "ab" restores everything. Filtering always runs over the
        // presenter's complete list, never over an earlier filtered result.
        if (query.length() >= 3) {
            updateAdapter(((SelfPortfolioAdapter) adapter).filterItems(query, ((PortfolioPresenter) presenter).getPropertyItemList()));
        } else {
            updateAdapter(((PortfolioPresenter) presenter).getPropertyItemList());
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        setEmptyText(R.string.message_portfolio_self_no_venues);
    }

    @Override
    public void setAdapter() {
        adapter = new SelfPortfolioAdapter(getContext());
    }

    @Override
    public boolean loadPortfolioData() {
        return ((PortfolioPresenter) presenter).getSelfPortfolio();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cast needs SelfPortfolioAdapter, set in setAdapter, to remain a
        // TimedTypeRecyclerAdapter.
        EventBus.getDefault().unregister(this);
        ((TimedTypeRecyclerAdapter) adapter).stopTimer();
    }

    public void onEvent(EventShowPortfolioSort event) {
        ((SelfPortfolioAdapter) adapter).sortItems(event.getSortType());
    }

    public void onEvent(RewardedVideoFinished event) {
        refreshApiData();
    }

    public void onEvent(SearchEvent.Close event) {
        refreshApiData();
    }

    public void onEvent(SearchEvent event) {
        // Only greedy searches are handled here; other SearchEvents are dropped.
        if (event.isGreedy()) {
            onGreedySearch(event.getQuery());
        }
    }

    @Override
    public void onRefresh() {
        // Unlike SelfBuylandPortfolioView, no RefreshPortfolioEvent is posted here.
        refreshApiData();
    }

    @Override
    public void refreshApiData() {
        ((PortfolioPresenter) presenter).refreshSelfPortfolio();
    }

    @Override
    public boolean updateData() {
        super.updateData();
        // Returns the outcome of the self portfolio request made after the base update.
        return loadPortfolioData();
    }
}
