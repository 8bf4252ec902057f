/*
 * Loads the player's activity feed from the server, keeps the full list returned by backupData,
 * and filters it for display by activity type. getActivitiesSince fills allItems, and
 * filterActivities works only on that stored list. Before the first successful load, filtering
 * therefore works on an empty list.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.ActivityModel;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.ActivityView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityPresenter extends BasePresenter<ActivityView> {

	/**
	 * Every item from the last load as returned by backupData.backupActivities. Each success
	 * replaces the list rather than appending to it.
	 */
	private List<ActivityModel> allItems = new ArrayList();

	public ActivityPresenter(ActivityView view) {
		super(view);
	}
	
	/**
	 * Filter the activities based on the selected activity type
	 * @param type
	 * @return result of the action true on success, false otherwise
	 */
	public boolean filterActivities(int type) {
		if (isDetached()) {
			return false;
		} else {
			List<ActivityModel> filtered = view.getFilteredActivities(type, allItems);
			view.updateAdapter(filtered);
			return true;
		}
	}
	
	
	/**
	 * Get the activity feed for this player from the server
	 */
	public void getActivitiesSince(long timestamp) {
		// The request's since-value comes from the ACTIVITY_TIME_STAMP preference. The timestamp
		// argument is only passed to backupActivities.
		activityApi.getActivities(AppPreferences.getLong(PrefsKeys.ACTIVITY_TIME_STAMP), 
				new Callback<BaseResponse<List<ActivityModel>>>() {
					
					@Override
					public void success(BaseResponse<List<ActivityModel>> t, Response response) {
						List<ActivityModel> receivedActivities = t.getResponse();
						// The backup runs before the detach check, so received items are stored
						// even when the view has gone.
						allItems = backupData.backupActivities(receivedActivities, timestamp);
						if (isDetached()) {
							return;
						}
						if (allItems.isEmpty()) {
							view.showEmptyView(Utilities.getString(R.string.message_announcements_empty));
						} else {
							view.updateAdapter(allItems);
						}
						// Both loading indicators are cleared on success and on failure, the empty
						// case included.
						view.toggleRefreshing(false);
						view.toggleProgressBar(false);
					}
					
					@Override
					public void failure(RetrofitError error) {
						if (isDetached()) {
							return;
						}
						view.toggleRefreshing(false);
						view.toggleProgressBar(false);
						handleError(error);
					}
		});
	}
}
