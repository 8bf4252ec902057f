/*
 * Forwards rewarded-video requests to a Retrofit-built AdsService. Each getAdToken call fetches a
 * token for one reward kind: coins, daily reward, paperwork for a venue, or the property agent.
 * The matching claim call later sends that token back with the reward body. The property agent has
 * its own token, body and reward models, while the other three share AdsTokenModel, AdsRewardBody
 * and AdsRewardModel. Every method hands its callback to the service unchanged.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AdsRewardModel;
import com.torrifen.app.backend.models.helpermodels.AdsTokenModel;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsRewardBody;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsRewardModel;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsTokenModel;
import com.torrifen.app.backend.models.requests.AdsRewardBody;
import com.torrifen.app.backend.retrofit.services.AdsService;

import retrofit.Callback;

/**
 * Rewarded-video Api. Public, because the screens that show the videos make their own instance
 * rather than having one injected.
 */
public class AdsApi extends BaseApi {

    private final AdsService service;

    public AdsApi() {
        service = restAdapter.create(AdsService.class);
    }

    public void getAdTokenForCoins(Callback<BaseResponse<AdsTokenModel>> callback) {
        service.getAdTokenForCoins(callback);
    }

    public void getAdTokenForDailyReward(Callback<BaseResponse<AdsTokenModel>> callback) {
        service.getAdTokenForDailyReward(callback);
    }

    public void getAdTokenForPaperwork(String venueId, Callback<BaseResponse<AdsTokenModel>> callback) {
        service.getAdTokenForPaperwork(venueId, callback);
    }

    public void getAdTokenForPropertyAgent(Callback<BaseResponse<PropertyAgentAdsTokenModel>> callback) {
        service.getAdTokenForPropertyAgent(callback);
    }

    /**
     * token is the one handed out by the matching getAdToken call.
     */
    public void claimAdReward(AdsRewardBody body, String token, Callback<AdsRewardModel> callback) {
        service.claimAdReward(body, token, callback);
    }

    /**
     * As with claimAdReward, the reply is the model itself, not wrapped in BaseResponse as the
     * token replies are.
     */
    public void claimPropertyAgentAdReward(PropertyAgentAdsRewardBody body, String token, Callback<PropertyAgentAdsRewardModel> callback) {
        service.claimPropertyAgentAdReward(body, token, callback);
    }
}
