/*
 * Shared base for a portfolio list screen of PropertyItem items, set up like the Buyland portfolio
 * base: afterViews wires pull-to-refresh, a linear RecyclerView whose scrolling animates the map
 * view, and the empty view, then shows the spinner and starts the first load. Beyond that it shows
 * the stats layout only for the stored player's own portfolio and opens the map screen when the
 * map view is clicked. Subclasses provide the adapter, loading, refreshing and onRefresh;
 * createPresenter makes a PortfolioPresenter.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.HidingScrollListener;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PortfolioPresenter;
import com.torrifen.app.misc.Routing;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public abstract class PortfolioAbstractView
        extends BaseView
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the subclass's setAdapter, which setupRecycler calls just before attaching it to
     * the recycler.
     */
    protected BaseRecycleAdapter<PropertyItem> adapter;

    private LinearLayoutManager layoutManager;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.progress_bar)
    CircularProgressBar progressBar;
    @InjectView(R.id.map)
    protected View mapView;
    @InjectView(R.id.stats_layout)
    LinearLayout statsLayout;

    public PortfolioAbstractView(Context context) {
        this(context, null);
    }

    public PortfolioAbstractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortfolioAbstractView(Context context, AttributeSet attrs, int defStyle) {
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
        layoutManager = new LinearLayoutManager(AppController.getInstance());

        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        // Must run before recycler.setAdapter below, which reads the adapter field the subclass
        // sets here.
        setAdapter();
        recycler.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onScrolled(boolean hidden) {
                // Passes the listener's hidden flag to animateVisibility, which shows or hides the
                // map view.
                animateVisibility(mapView, hidden);
            }
        });
        recycler.setAdapter(adapter);
    }

    protected abstract void setAdapter();

    protected abstract boolean loadPortfolioData();

    @Override
    public int contentId() {
        return R.layout.view_portfolio_abs;
    }

    @Override
    public void afterViews() {
        // Comes before setupPullToRefresh, which reads swipeRefreshLayout.
        initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        setupRecycler();
        setupPullToRefresh();
        initEmptyView();
        toggleProgressBar(true);
        loadPortfolioData();
    }

    protected PortfolioPresenter createPresenter() {
        return new PortfolioPresenter(this);
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    public abstract void refreshApiData();

    /**
     * Stats show only when userId matches the stored PLAYER_ID string: the same id shows them and
     * any other id hides them; userId must not be null since contentEquals is called on it.
     */
    public void showStats(String userId) {
        if (!userId.contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
            statsLayout.setVisibility(GONE);
        } else {
            statsLayout.setVisibility(VISIBLE);
        }
    }

    public void updateAdapter(List<PropertyItem> items) {
        adapter.setItems(items);
    }

    public void toggleProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void toggleRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @OnClick(R.id.map)
    protected void mapClick() {
        Context context = getContext();
        // Starting the map screen needs an Activity; when the view's context is anything else,
        // such as a wrapped context, the click does nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivity(Routing.startMapActivity(context,
                    getString(R.string.menu_portfolio),
                    MapType.SELF_PORTFOLIO,
                    null));
        }
    }
}
