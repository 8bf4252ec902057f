/*
 * Custom view for searching people by name and adding them as friends. Results are listed in a
 * RecyclerView whose item views send clicks back to this view. An add_friend click resolves the
 * item's position to a Details record and asks the AddFriendsPresenter to add it. Search text goes
 * to findFriends and pull-to-refresh goes to refresh, while the presenter reports back through
 * displayFriends, showIndicatorRequited3Characters, hideRefreshProgressBar and setResultOk.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.customviews.FriendItemView;
import com.torrifen.app.customviews.SearchView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.AddFriendsPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class AddFriendsView extends BaseView implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SearchView.Searchable {
	@InjectView(R.id.recycler)
	RecyclerView                 recycler;

	@InjectView(R.id.progress_bar)
	CircularProgressBar progressBar;

	@InjectView(R.id.search_view)
	SearchView searchView;

	private BaseRecycleAdapter<Details> adapter;

	public AddFriendsView(Context context) {
		this(context, null);
	}

	public AddFriendsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AddFriendsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

	private void setupRecycler() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(AppController.getInstance());
		recycler.setLayoutManager(layoutManager);
		recycler.setHasFixedSize(true);
		// Each FriendItemView gets this view as its click listener, and onClick acts only on views
		// whose id is add_friend.
		adapter = new BaseRecycleAdapter<Details>() {
			@Override
			public BaseItemView createViewItem(int viewType) {
				FriendItemView itemView = new FriendItemView(AddFriendsView.this.getContext());
				itemView.setOnClickListener(AddFriendsView.this);
				return itemView;
			}
		};
		recycler.setAdapter(adapter);
	}

	private void setupSearchView() {
		searchView.registerListener(this);
		// The hint is the capitalised name label followed by an ellipsis.
		searchView.setFieldHint(Utilities.firstLetterUppercase(getString(R.string.global_hint_name)) + "...");
	}

	@Override
	protected void afterViews() {
		// In the layout editor preview none of the setup runs, since setupRecycler depends on the
		// AppController instance.
		if (!isInEditMode()) {
			initSwipeRefreshLayout(R.id.swipe_refresh_layout);
			initProgressBar();
			setupRecycler();
            setupPullToRefresh();
			setupSearchView();
		}
	}

	protected AddFriendsPresenter createPresenter() {
		return new AddFriendsPresenter(this);
	}

	@Override
	protected int contentId() {
		return R.layout.view_add_friend;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_friend: {
				// The position comes from a tag stored under the position_tag key; a missing tag
				// or a null item skips the add.
				Integer postItemPos = (Integer) v.getTag(R.string.position_tag);
				if (postItemPos != null) {
					Details friend = adapter.getItem(postItemPos);
					if (friend != null) {
						// The display name is built from player_name_format with the first and
						// last name and is passed to the presenter along with the id.
						String name = getString(R.string.player_name_format, friend
								.getFirstName(), friend.getLastName());
						String friendId = friend.getId();
						((AddFriendsPresenter) presenter).addFriend(friendId, name);
					}
				}
			}
			break;
		}
	}

	@Override
	protected BasePresenter onPresenterCreate() {
		return createPresenter();
	}

	/* Public methods */
	public void displayFriends(List<Details> result) {
		adapter.setItems(result);
	}

	public void showIndicatorRequited3Characters() {
		searchView.showError(getString(R.string.alert_search_terms_too_short));
	}

	public void hideRefreshProgressBar() {
		swipeRefreshLayout.setRefreshing(false);
	}

	/* Callback methods */
	@Override
	public void onRefresh() {
        ((AddFriendsPresenter) presenter).refresh();
	}

	@Override
	public void onSearch(String partOfName) {
        ((AddFriendsPresenter) presenter).findFriends(partOfName);
	}

	/**
	 * Casts the context to Activity, so this view must be hosted directly in an Activity; that
	 * activity then reports RESULT_OK when it finishes.
	 */
	public void setResultOk() {
		((Activity) getContext()).setResult(Activity.RESULT_OK);
	}
}
