/*
 * Shared base for a portfolio list screen of Result items. afterViews wires pull-to-refresh, a
 * linear RecyclerView whose scrolling animates the map view, and the empty view, then shows the
 * spinner and starts the first load. Subclasses supply the adapter, the loading and refreshing,
 * and onRefresh, which this abstract class declares through the interface but does not implement.
 * createPresenter makes a BuylandPortfolioPresenter, and updateAdapter and the toggle methods
 * change the list and spinners.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.HidingScrollListener;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.BuylandPortfolioPresenter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public abstract class BuylandPortfolioAbstractView
        extends BaseView
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be assigned by the subclass's setAdapter; setupRecycler attaches whatever it holds
     * right after that call.
     */
    protected BaseRecycleAdapter<Result> adapter;

    private LinearLayoutManager layoutManager;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.progress_bar)
    CircularProgressBar progressBar;
    @InjectView(R.id.map)
    protected View mapView;

    public BuylandPortfolioAbstractView(Context context) {
        this(context, null);
    }

    public BuylandPortfolioAbstractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuylandPortfolioAbstractView(Context context, AttributeSet attrs, int defStyle) {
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

    private void setupRecycler() {
        // Built from the application-wide instance rather than this view's context.
        layoutManager = new LinearLayoutManager(AppController.getInstance());

        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        // Called before recycler.setAdapter so the subclass can assign adapter first; if it leaves
        // adapter null the list gets no adapter.
        setAdapter();
        recycler.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onScrolled(boolean hidden) {
                // Passes the listener's hidden flag to animateVisibility for the map view.
                animateVisibility(mapView, hidden);
            }
        });
        recycler.setAdapter(adapter);
    }

    protected abstract boolean loadPortfolioData();

    @Override
    public int contentId() {
        return R.layout.view_portfolio_abs;
    }

    @Override
    public void afterViews() {
        // Comes ahead of setupPullToRefresh and toggleRefreshing, which both read
        // swipeRefreshLayout.
        initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        setupRecycler();
        setupPullToRefresh();
        initEmptyView();
        // The spinner is turned on before loadPortfolioData so it is visible while the first load
        // runs; the load's boolean result is ignored here.
        toggleProgressBar(true);
        loadPortfolioData();
    }

    protected BuylandPortfolioPresenter createPresenter() {
        return new BuylandPortfolioPresenter(this);
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    protected abstract void setAdapter();

    public abstract void refreshApiData();

    public void updateAdapter(List<Result> items) {
        // Replaces the adapter's items with the given list; adapter must already be set by
        // setAdapter.
        adapter.setItems(items);
    }

    public void toggleProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void toggleRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
