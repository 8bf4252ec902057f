/*
 * Loads and shows the rewarded-video screen state. When adsManager reports it is initialized, it
 * asks playersApi for the video ads status, stores the count, time and prize through
 * adsManager.setData and then lays out the view. Otherwise it lays out the view at once from the
 * stored ADS_COUNTER preference. The content is hidden first in both paths. loadData returns false
 * and does nothing when the presenter is detached.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.VideoAdsStatusModel;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.WatchVideoView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WatchVideoPresenter extends BasePresenter<WatchVideoView> {

    public WatchVideoPresenter(WatchVideoView view) {
        super(view);
    }

    public boolean loadData(boolean showProgressBar, boolean needInitialization) {
        if (isDetached()) {
            return false;
        }

        if (showProgressBar)
            view.toggleProgressBar(true);
        // The content shows again only after a success or in the local branch, so after a failed
        // request it stays hidden.
        view.setContentVisibility(false);
        if (adsManager.isInitialized()) {
            try {
                playersApi.getVideoAdsStatus(new Callback<BaseResponse<VideoAdsStatusModel>>() {
                    @Override
                    public void failure(RetrofitError error) {
                        // This callback has no isDetached check; a NullPointerException from a
                        // view that is gone is caught and ignored.
                        try {
                            errorsManager.handleError(view.getContext(), error);
                            view.toggleProgressBar(false);
                            view.hideRefreshingProgressBar();
                        } catch (NullPointerException ignored) {
                        }
                    }

                    @Override
                    public void success(BaseResponse<VideoAdsStatusModel> videoAdsStatusModelBaseResponse,
                                        Response response) {
                        // setData runs outside the try, so the status is stored even when the view
                        // updates that follow throw. It also writes the ads-left count to
                        // preferences.
                        adsManager.setData(videoAdsStatusModelBaseResponse.getResponse().getVideoAdsLeft(),
                                videoAdsStatusModelBaseResponse.getResponse().getTimeLeft(),
                                videoAdsStatusModelBaseResponse.getResponse().getVideoAdsNextPrize());
                        try {
                            // The layout flag is ADS_COUNTER > 0, so a stored 0 gives false. If
                            // this line throws, the three view updates after it are skipped.
                            view.updateLayout(AppPreferences.getInt(PrefsKeys.ADS_COUNTER) > 0);
                            view.toggleProgressBar(false);
                            view.setContentVisibility(true);
                            view.hideRefreshingProgressBar();
                        } catch (ClassCastException | NullPointerException ignored) {
                        }
                    }
                });
            } catch (ClassCastException | NullPointerException ignored) {
            }

        } else {
            try {
                // Only the layout call is guarded here, so the progress bar, visibility and
                // refresh updates still run if it throws.
                view.updateLayout(AppPreferences.getInt(PrefsKeys.ADS_COUNTER) > 0);
            } catch (ClassCastException ignored) {

            }
            view.toggleProgressBar(false);
            view.setContentVisibility(true);
            view.hideRefreshingProgressBar();
        }
        return true;
    }
}
