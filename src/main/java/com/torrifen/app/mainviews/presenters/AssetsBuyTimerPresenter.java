package com.torrifen.app.mainviews.presenters;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.mainviews.AssetsBuyTimerView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs the paperwork countdown of a freshly bought venue and finishes the paperwork at once on
 * request.
 */
public class AssetsBuyTimerPresenter extends BasePresenter<AssetsBuyTimerView> {

    public AssetsBuyTimerPresenter(AssetsBuyTimerView view) {
        super(view);
    }

    /**
     * Starts the view's countdown from the given milliseconds.
     */
    public boolean startTimer(long remainingMillis) {
        if (isViewDetached()) {
            return false;
        }
        view.setTimerTime(remainingMillis);
        return true;
    }

    /**
     * Completes the venue's paperwork now. The server charges the finish cost the view shows, and
     * the success toast closes the screen.
     */
    public boolean finishNow(String venueId) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();
        buyPropertiesApi.complete(venueId, new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void success(BaseResponse<JsonObject> completeResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                view.showSuccessDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }
}
