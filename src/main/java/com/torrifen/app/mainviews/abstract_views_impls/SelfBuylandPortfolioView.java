/*
 * Shows the current user's land portfolio, with search, sorting and refreshes driven by EventBus
 * events. Greedy SearchEvents filter the presenter's full property list once the query reaches
 * three characters and restore the full list for shorter queries. SearchEvent.Close and
 * RewardedVideoFinished refetch from the API, and EventShowPortfolioSort re-sorts the rows in the
 * adapter. A pull-to-refresh refetches and also posts RefreshPortfolioEvent for other subscribers,
 * and detaching stops the adapter's timer.
 */
package com.torrifen.app.mainviews.abstract_views_impls;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.adapters.SelfBuylandPortfolioAdapter;
import com.torrifen.app.adapters.TimedTypeRecyclerAdapter;
import com.torrifen.app.eventbus.EventShowPortfolioSort;
import com.torrifen.app.eventbus.RefreshPortfolioEvent;
import com.torrifen.app.eventbus.RewardedVideoFinished;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.mainviews.abstract_views.BuylandPortfolioAbstractView;
import com.torrifen.app.mainviews.presenters.BuylandPortfolioPresenter;

import de.greenrobot.event.EventBus;

public class SelfBuylandPortfolioView extends BuylandPortfolioAbstractView {

    public SelfBuylandPortfolioView(Context context) {
        this(context, null);
    }

    public SelfBuylandPortfolioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfBuylandPortfolioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registration happens here and again on each re-attach. onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
    }

    private void onGreedySearch(String query) {
        // For example "ab" shows the whole list again while "abc" filters it, so each filter
        // starts from the presenter's complete list rather than from the last result.
        if (query.length() >= 3) {
            updateAdapter(((SelfBuylandPortfolioAdapter) adapter).filterItems(query, ((BuylandPortfolioPresenter) presenter).getPropertyItemList()));
        } else {
            updateAdapter(((BuylandPortfolioPresenter) presenter).getPropertyItemList());
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        setEmptyText(R.string.message_portfolio_self_no_lands);
    }

    @Override
    public boolean loadPortfolioData() {
        return ((BuylandPortfolioPresenter) presenter).getSelfPortfolio();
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
        // setAdapter must keep installing an adapter that is a TimedTypeRecyclerAdapter, or this
        // cast throws on every detach.
        EventBus.getDefault().unregister(this);
        ((TimedTypeRecyclerAdapter) adapter).stopTimer();
    }

    public void onEvent(EventShowPortfolioSort event) {
        ((SelfBuylandPortfolioAdapter) adapter).sortItems(event.getSortType());
    }

    public void onEvent(RewardedVideoFinished event) {
        refreshApiData();
    }

    public void onEvent(SearchEvent.Close event) {
        refreshApiData();
    }

    public void onEvent(SearchEvent event) {
        // Non-greedy searches are ignored by this view.
        if (event.isGreedy()) {
            onGreedySearch(event.getQuery());
        }
    }

    @Override
    public void onRefresh() {
        refreshApiData();
        // The refresh event is posted right after the API refresh starts, so listeners run without
        // waiting for the new data.
        EventBus.getDefault().post(new RefreshPortfolioEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshApiData() {
        ((BuylandPortfolioPresenter) presenter).refreshSelfPortfolio();
    }

    @Override
    public void setAdapter() {
        adapter = new SelfBuylandPortfolioAdapter(getContext());
    }

    @Override
    public boolean updateData() {
        // After the base update, the self portfolio is requested and its result is returned as
        // this method's result.
        super.updateData();
        return loadPortfolioData();
    }
}
