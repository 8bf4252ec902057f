/*
 * Base fragment for dashboard screens. Subclasses supply the layout id and a player-info renderer,
 * and a DashboardFragmentPresenter handles clicks, refresh and data loading. The constructor pulls
 * Computation and UserDataSyncManager from the application object graph, onAttach announces the
 * fragment on the default EventBus, and onCreateView inflates the layout, binds the views and
 * wires pull-to-refresh. Clicks and refreshes reach the presenter only once the fragment is added
 * and setPresenter has been called. The show and hide methods switch between the central progress
 * bar, the swipe indicator and the content.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.Computation;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.mainviews.presenters.DashboardFragmentPresenter;
import com.talratro.common.userdatasync.UserDataSyncManager;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import javax.inject.Inject;

public abstract class AbstractDashboardFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	@Inject
	protected UserDataSyncManager userDataSyncManager;
	@Inject
	protected Computation computation;

	@InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
	@InjectView(R.id.progress_bar)
	CircularProgressBar progressBar;
	@InjectView(R.id.dashboard_content)
	ViewGroup dashboard_content;

	public DashboardFragmentPresenter         presenter;

	protected abstract void updatePlayerInfo(PlayerInfoModel playerInfoModel);

	protected abstract int contentId();

	public AbstractDashboardFragment() {
		// Injection happens at construction, so both injected fields are set before any lifecycle
		// callback runs; AppController must already be initialised when a fragment is created.
		AppController.getInstance().graph().inject(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Posts the fragment itself as the event, so default-bus subscribers for this fragment
		// type receive it each time it attaches.
		EventBus.getDefault().post(this);
	}

	@Override
	public void onClick(View v) {
		if (isActive()) {
			presenter.buttonClicked(v);
		}
	}

	/**
	 * Guards callbacks that arrive before setPresenter or after the fragment is removed; without
	 * it, presenter calls would hit null.
	 */
	private boolean isActive() {
		return isAdded() && presenter!=null;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(contentId(), container, false);
		// Binding must come before setupPullToRefresh and the progress bar call, since both use
		// fields that the binding fills.
		ButterKnife.inject(this, view);
        setupPullToRefresh();
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

    protected AbstractDashboardFragment setPresenter(DashboardFragmentPresenter presenter) {
	    this.presenter = presenter;
	    return this;
	}

    protected final Dialog refillStorageDialog(BankPrice bankPrice) {
        return presenter.refillStorage(bankPrice);
    }

    public void getCurrentPlayerData(){
        presenter.getCurrentPlayerData(false);
    }


    /**
     * Shows exactly one of the content and the progress bar: true shows the content and hides the
     * bar, and false does the reverse.
     */
    final void toggleContentVisibility(boolean isVisible) {
        dashboard_content.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        if (isActive())
            presenter.getCurrentPlayerData(false);
    }

    /**
     * Disables pull-to-refresh while an action runs so a swipe cannot start a second load;
     * hideActionProgressBar re-enables it.
     */
    public void showActionProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(false);
    }

    public void hideActionProgressBar() {
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(true);
    }

    public void showProgressBar() {
        swipeRefreshLayout.setRefreshing(true);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    public void enableSwipeRefresh(boolean enable) {
        swipeRefreshLayout.setRefreshing(enable);
    }
}
