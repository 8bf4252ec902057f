/*
 * Shared base for a rankings list screen. afterViews sets up the refresh layout, starts the
 * rankings load, lets the subclass set up the adapter, wires pull-to-refresh, and rebroadcasts
 * every recycler scroll on the default EventBus as a ScrollEvent. A pull reaches refreshApiData
 * through onRefresh, and updateAdapter puts a competition's ranking list into the adapter. Unlike
 * the portfolio bases it has no map or empty view, and onPresenterReady does nothing.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.CompetitionModel;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.eventbus.ScrollEvent;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.RankingsPresenter;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public abstract class RankingsAbstractView
        extends BaseView
        implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.recycler)
    protected RecyclerView recycler;
    @InjectView(R.id.progress_bar)
    CircularProgressBar progressBar;

    /**
     * Nothing here creates layoutManager or attaches adapter to recycler; both are left to the
     * subclass's setAdapter.
     */
    protected LinearLayoutManager layoutManager;
    protected BaseRecycleAdapter<RankingItem> adapter;

    public RankingsAbstractView(Context context) {
        this(context, null);
    }

    public RankingsAbstractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingsAbstractView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white,
                R.color.text_white,
                R.color.text_white,
                R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

    @Override
    public int contentId() {
        return R.layout.view_rankings_abs;
    }

    protected abstract boolean loadRankings();

    @Override
    public void onPresenterReady() {

    }

    @Override
    public void afterViews() {
        initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        loadRankings();
        // The subclass must assign adapter here, before any updateAdapter call reaches it.
        setAdapter();
        setupPullToRefresh();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Posted on every scroll callback, including the zero-offset one RecyclerView
                // sends after layout changes, so subscribers see each dx, dy pair.
                EventBus.getDefault().post(new ScrollEvent(recyclerView, dx, dy));
            }
        });
    }


    protected RankingsPresenter createPresenter() {
        return new RankingsPresenter(this);
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh lands here and is routed to the subclass's refreshApiData.
        refreshApiData();
    }

    protected abstract void setAdapter();

    public abstract void refreshApiData();

    public void updateAdapter(CompetitionModel competitionModel) {
        // Passes competitionModel.getRanking() straight to the adapter; competitionModel must not
        // be null.
        adapter.setItems(competitionModel.getRanking());
    }

    public void toggleProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void toggleRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
