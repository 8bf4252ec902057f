/*
 * Custom view that lists activity entries newest first in a RecyclerView, with pull-to-refresh and
 * a progress spinner. contentId names the view_activity layout and onPresenterCreate supplies an
 * ActivityPresenter. afterViews registers on the EventBus, sets up the widgets and asks the
 * presenter for activities since the current time. The presenter answers through updateAdapter,
 * toggleRefreshing and toggleProgressBar. Filter events from the bus are forwarded to the
 * presenter, and detaching from the window unregisters the view and calls the presenter's
 * detached.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.adapters.ActivityAdapter;
import com.torrifen.app.backend.models.helpermodels.ActivityModel;
import com.torrifen.app.eventbus.EventShowActivityFilters;
import com.torrifen.app.mainviews.presenters.ActivityPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ActivityView extends BaseView implements SwipeRefreshLayout.OnRefreshListener {

	@InjectView(R.id.recycler)
	RecyclerView recycler;
	@InjectView(R.id.progress_bar)
	CircularProgressBar progressBar;
	private ActivityAdapter      adapter;
	private LinearLayoutManager  layoutManager;

	public ActivityView(Context context) {
		this(context, null);
	}

	public ActivityView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActivityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

	private void setupRecycler() {
		layoutManager = new LinearLayoutManager(AppController.getInstance());
		recycler.setLayoutManager(layoutManager);
		recycler.setHasFixedSize(true);
		adapter = new ActivityAdapter(getContext());
		recycler.setAdapter(adapter);
	}

	@Override
	protected void afterViews() {
		// Paired with unregister in onDetachedFromWindow; registering twice without detaching in
		// between makes EventBus throw.
		EventBus.getDefault().register(this);
		initSwipeRefreshLayout(R.id.swipe_refresh_layout);
		initProgressBar();
		setupRecycler();
        setupPullToRefresh();
        initEmptyView();
		setEmptyText(R.string.message_announcements_empty);

        // The spinner is shown before the first request, and only toggleProgressBar(false) hides
        // it again.
        toggleProgressBar(true);
        ((ActivityPresenter) presenter).getActivitiesSince(new Date().getTime());
	}

	protected ActivityPresenter createPresenter() {
		return new ActivityPresenter(this);
	}

	@Override
	protected int contentId() {
		return R.layout.view_activity;
	}

	/* Public methods */
	public void updateAdapter(List<ActivityModel> activities) {
        Log.e("ACTIVITY", "updateAdapter: " );

        List<ActivityModel> list = sort(activities);
		adapter.setItems(list);
	}

	public List<ActivityModel> getFilteredActivities(int filterType, List<ActivityModel> activities) {
		return adapter.filterItems(filterType, activities);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
		((ActivityPresenter) presenter).detached();
	}

	/**
	 * EventBus calls this on the posting thread when an EventShowActivityFilters is posted, and
	 * the filter type is passed on unchanged.
	 */
	@SuppressWarnings("unused")
	public void onEvent(EventShowActivityFilters event) {
        ((ActivityPresenter) presenter).filterActivities(event.getFilterType());
	}

	@Override
	protected BasePresenter onPresenterCreate() {
		return createPresenter();
	}

	/**
	 * A swipe reloads with the current time as the since-value, the same as the initial load in
	 * afterViews.
	 */
	@Override
	public void onRefresh() {
        ((ActivityPresenter) presenter).getActivitiesSince(new Date().getTime());
    }

	public void toggleRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public void toggleProgressBar(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // Returns a copy ordered by observation time, newest first
    private List<ActivityModel> sort(List<ActivityModel> activities) {
        List<ActivityModel> sorted;
        List<ActivityModel> viewList= Collections.unmodifiableList(activities);
        // The unmodifiable wrapper is only read; the ArrayList copy is what gets sorted, so the
        // caller's list keeps its order.
        sorted = new ArrayList<>(viewList);
        Collections.sort(sorted, new Comparator<ActivityModel>() {
            @Override
            public int compare(ActivityModel lhs, ActivityModel rhs) {
                // Comparing rhs before lhs reverses the natural order. For observed values 200 and
                // 100, compare(200, 100) returns Long.compare(100, 200) = -1, so 200 comes first.
                // Long.compare also avoids the overflow that subtracting longs can cause.
                return Long.compare(rhs.getObserved(), lhs.getObserved());
            }
        });
        return sorted;
    }
}
