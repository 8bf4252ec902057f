/*
 * Declares the Retrofit endpoints for rewarded video ads. The GET calls return a reward token for
 * a specific purpose: paperwork for a venue, the daily reward, coins, or moving the property
 * agent. The POST calls claim a reward by placing a token in the claim path.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AdsRewardModel;
import com.torrifen.app.backend.models.helpermodels.AdsTokenModel;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsRewardBody;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsRewardModel;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsTokenModel;
import com.torrifen.app.backend.models.requests.AdsRewardBody;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AdsService {

    String AD_REWARD_CLAIM_ENDPOINT = "/landlord/video-ads/ad-reward-claim/{token}";
    String AD_REWARD_TOKEN_FOR_DAILY_REWARD = "/landlord/video-ads/ad-reward-token/daily-reward";
    String AD_REWARD_TOKEN_FOR_PAPERWORK_ENDPOINT = "/landlord/video-ads/ad-reward-token/paperwork/{venueID}";
    String AD_REWARD_TOKEN_FOR_PROPERTY_AGENT_CITY_CHANGE = "/landlord/video-ads/ad-reward-token/move-property-agent";
    String AD_REWARD_TOKEN_FOR_COINS_ENDPOINT = "/landlord/video-ads/ad-reward-token/coins";


    @GET(AD_REWARD_TOKEN_FOR_PAPERWORK_ENDPOINT)
    void getAdTokenForPaperwork(@Path("venueID") String venueId, Callback<BaseResponse<AdsTokenModel>> cb);

    @GET(AD_REWARD_TOKEN_FOR_DAILY_REWARD)
    void getAdTokenForDailyReward(Callback<BaseResponse<AdsTokenModel>> cb);

    @GET(AD_REWARD_TOKEN_FOR_COINS_ENDPOINT)
    void getAdTokenForCoins(Callback<BaseResponse<AdsTokenModel>> cb);

    /**
     * Unlike the token fetches, claim responses are parsed straight into the model without a
     * BaseResponse wrapper.
     */
    @POST(AD_REWARD_CLAIM_ENDPOINT)
    void claimAdReward(@Body AdsRewardBody body , @Path("token") String token, Callback<AdsRewardModel> cb);

    @GET(AD_REWARD_TOKEN_FOR_PROPERTY_AGENT_CITY_CHANGE)
    void getAdTokenForPropertyAgent(Callback<BaseResponse<PropertyAgentAdsTokenModel>> cb);

    /**
     * Posts to the same path as claimAdReward; only the body type and the response model differ.
     */
    @POST(AD_REWARD_CLAIM_ENDPOINT)
    void claimPropertyAgentAdReward(@Body PropertyAgentAdsRewardBody body , @Path("token") String token, Callback<PropertyAgentAdsRewardModel> cb);
}
