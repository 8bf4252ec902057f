package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.mainviews.AssetsValuationView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads a venue's valuation for the share picker and buys the chosen shares. A successful buy
 * opens the paperwork timer screen.
 */
public class AssetsValuationPresenter extends BasePresenter<AssetsValuationView> {

    /**
     * Source sent with a buy of a venue found by the property agent.
     */
    private static final String PROPERTY_AGENT_SOURCE = "propertyAgent";

    public AssetsValuationPresenter(AssetsValuationView view) {
        super(view);
    }

    /**
     * The agent flag is not part of the server's answer; it comes from how the screen was opened
     * and is stored on the valuation before the view gets it.
     */
    public void loadAssetsValuation(String venueId, final boolean agent) {
        view.showProgressBar();
        buyPropertiesApi.getAssetsValuation(venueId, new Callback<BaseResponse<AssetsValuationModel>>() {
            @Override
            public void success(BaseResponse<AssetsValuationModel> valuationResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }
                view.hideProgressBar();
                AssetsValuationModel valuation = valuationResponse.getResponse();
                valuation.setAgent(agent);
                view.calculateVariables(valuation);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideProgressBar();
                handleError(error);
            }
        });
    }

    /**
     * shares is in tenths of a percent, e.g. 125 buys 12.5%. Venues found by the property agent
     * are bought with the agent source. On success the timer's end time is fixed before the timer
     * screen opens, since the model travels there as JSON and the screen counts down to it.
     */
    public boolean buyVenue(String venueId, int shares, Boolean agent) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();
        Callback<BaseResponse<AssetTimerModel>> callback = new Callback<BaseResponse<AssetTimerModel>>() {
            @Override
            public void success(BaseResponse<AssetTimerModel> timerResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                AssetTimerModel timer = timerResponse.getResponse();
                timer.setTimeEnd();
                view.startActivityAssetTimer(timer);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        };
        if (agent != null && agent) {
            buyPropertiesApi.buyPropertyAgentAsset(venueId, shares, PROPERTY_AGENT_SOURCE, callback);
        } else {
            buyPropertiesApi.buyAsset(venueId, shares, callback);
        }
        return true;
    }
}
