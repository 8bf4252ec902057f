package com.torrifen.app.mainviews.presenters;

import android.widget.Toast;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.mainviews.AddFriendsView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Presenter for searching players and adding them as competitors.
 */
public class AddFriendsPresenter extends BasePresenter<AddFriendsView> {

	private String query;

	public AddFriendsPresenter(AddFriendsView view) {
		super(view);
	}

	/**
	 * Add friend based on id
	 * @param id
	 * @param followState
	 * @return result of the action true on success, false otherwise
	 */
	public boolean addFriend(String id, String followState) {
		// Returning true means the request was sent, not that it succeeded; the outcome arrives
		// through the callbacks.
		if (isDetached()) {
			return false;
		} else {
			view.showActionProgressBar();
			leaderBoardApi.addCompetitors(id, new Callback<Details>() {
				@Override
				public void success(Details details, Response response) {
					if (isDetached()) {
						return;
					}
					view.hideActionProgressBar();
					view.setResultOk();
					Toast.makeText(view.getContext(), R.string.alert_message_friend_added, Toast.LENGTH_LONG).show();
				}

				@Override
				public void failure(RetrofitError error) {
					if (isDetached()) {
						return;
					}
					view.hideActionProgressBar();
					handleError(error);
				}
			});

			return true;
		}
	}
	
	/**
	 * Search friends based on query
	 * @param query
	 * @return result of the action true on success, false otherwise
	 */
	public boolean findFriends(String query) {
		if (isDetached()) {
			return false;
		}else{
			// Saved before the length check, so refresh re-checks the same text and also refuses
			// it when it is short.
			this.query = query;
			
			// user can't search for less than 3 characters
			if (query.length() < 3) {
				view.showIndicatorRequited3Characters();
				return false;
			}
			
			view.showProgressBar();
			
			leaderBoardApi.searchCompetitions(query, new Callback<BaseResponse<List<Details>>>() {

				@Override
				public void success(BaseResponse<List<Details>> t, Response response) {
					if (isDetached()) {
						return;
					}
					view.displayFriends(t.getResponse());
					view.hideProgressBar();
				}

				@Override
				public void failure(RetrofitError error) {
					if (isDetached()) {
						return;
					}
					error.printStackTrace();
					view.hideProgressBar();
					handleError(error);
				}
			});
			return true;
		}
	}

	/**
	 * Refresh the list of friends 
	 * @return result of the action true on success, false otherwise
	 */
	public boolean refresh() {
		if (isDetached()) {
			return false;
		} else {
			// user can't search for less than 3 characters
			if (query == null || query.length() < 3) {
				view.showIndicatorRequited3Characters();
				// No request follows, so the pull-to-refresh spinner has to be stopped here.
				view.hideRefreshProgressBar();
				return false;
			}
			
			leaderBoardApi.searchCompetitions(query, new Callback<BaseResponse<List<Details>>>() {

				@Override
				public void success(BaseResponse<List<Details>> t, Response response) {
					if (isDetached()) {
						return;
					}
					view.displayFriends(t.getResponse());
					view.hideRefreshProgressBar();
				}

				@Override
				public void failure(RetrofitError error) {
					if (isDetached()) {
						return;
					}
					error.printStackTrace();
					view.hideRefreshProgressBar();
					handleError(error);
				}
			});
			return true;
		}
	}
}
