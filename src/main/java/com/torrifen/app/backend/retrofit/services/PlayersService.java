/*
 * Declares the Retrofit 1 calls for the signed-in player: profile, announcements, special offer,
 * skill purchase, code redemption, daily rewards, video-ad status, and boost pricing and purchase.
 * Every method is asynchronous and hands the decoded reply or a failure to the trailing Callback,
 * so results can only be acted on inside that callback. Replies are wrapped in BaseResponse except
 * for buySkill, which gets a raw Object, and getDailyReward, which gets a bare DailyRewardModel.
 * Boost calls come in a generic form plus 24h and 7d variants that fix the duration in the path.
 */
package com.torrifen.app.backend.retrofit.services;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.BoostPrice;
import com.torrifen.app.backend.models.helpermodels.DailyRewardItem;
import com.torrifen.app.backend.models.helpermodels.DailyRewardModel;
import com.torrifen.app.backend.models.helpermodels.DailyRewardStateResponse;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.PlayerSpecialOfferModel;
import com.torrifen.app.backend.models.helpermodels.VideoAdsStatusModel;
import com.torrifen.app.backend.models.requests.BoostPayload;
import com.torrifen.app.backend.models.requests.DailyRewardRequest;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PlayersService {
    String PLAYER_ENDPOINT = "/landlord/players/self";
    String PLAYERS_SELF_ANNOUNCEMENTS_ID = "/landlord/players/self/announcements/{id}";
    String PLAYER_SPECIALOFFER = "/landlord/players/oto";
    String BUY_SKILL_ENDPOINT = "/landlord/players/self/skills/buy/{skillName}";
    /**
     * This path sits under /reward rather than /landlord, and its {id} segment is filled from
     * getDailyReward's id argument.
     */
    String DAILY_REWARD_ENDPOINT = "/reward/composed-reward/landlord/{id}";
    String REDEEM_CODE = "/landlord/redeem/{code}";
    String PLAYER_DAILYOFFER = "/landlord/daily-reward";
    String PLAYER_DAILYOFFER_STATE = "/landlord/daily-reward/state";
    String PLAYER_DAILYOFFER_CLAIM = "/landlord/daily-reward/claim";
    String PLAYER_DAILYOFFER_WATCH_AD = "/landlord/daily-reward/watch/{token}";
    String VIDEO_ADS_STATUS = "/landlord/video-ads/status";
    String DAY = "/24h";
    String WEEK = "/7d";
    String BOOST_PRICE = "/landlord/boost/price";
    String BOOST_PRICE_24H = "/landlord/boost/price/24h";
    String BOOST_PRICE_7D = "/landlord/boost/price/7d";
    String BOOST_BUY = "/landlord/boost/buy";
    String BOOST_BUY_24H = "/landlord/boost/buy/24h";
    String BOOST_BUY_7D = "/landlord/boost/buy/7d";


    @GET(PLAYER_ENDPOINT)
    void getCurrentPlayer(Callback<BaseResponse<PlayerInfoModel>> responseCallback);

    /**
     * The long id is written into the {id} segment as its decimal text, so 42 gives
     * /landlord/players/self/announcements/42.
     */
    @GET(PLAYERS_SELF_ANNOUNCEMENTS_ID)
    void fetchAnnouncements(@Path("id") long id, Callback<BaseResponse<List<Announcement>>> responseCallback);

    @GET(PLAYER_SPECIALOFFER)
    void getPlayerSpecialOffer(Callback<BaseResponse<PlayerSpecialOfferModel>> responseCallback);

    @GET(BUY_SKILL_ENDPOINT)
    void buySkill(@Path("skillName") String skillName, Callback<Object> responseCallback);

    /**
     * This call sends both a path id and a DailyRewardRequest body. Its reply is not wrapped in
     * BaseResponse, unlike the daily-reward read in StartupService.
     */
    @POST(DAILY_REWARD_ENDPOINT)
    void getDailyReward(@Path("id") String id, @Body DailyRewardRequest dailyRewardRequest, Callback<DailyRewardModel> responseCallback);

    @GET(REDEEM_CODE)
    void redeemCode(@Path("code") String code, Callback<BaseResponse<JsonObject>> responseCallback);

    /**
     * Lists the daily reward items. Their claim state comes from getPlayerDailyOfferState, and a
     * claim is sent with clamDailyOffer.
     */
    @GET(PLAYER_DAILYOFFER)
    void getPlayerDailyOffer(Callback<BaseResponse<List<DailyRewardItem>>> responseCallback);

    @GET(PLAYER_DAILYOFFER_STATE)
    void getPlayerDailyOfferState(Callback<BaseResponse<DailyRewardStateResponse>> responseCallback);

    /**
     * The claim takes a plain String body, so the caller decides its exact content. The result
     * comes back as an untyped JsonObject inside BaseResponse.
     */
    @POST(PLAYER_DAILYOFFER_CLAIM)
    void clamDailyOffer(@Body String bodyResponse, Callback<BaseResponse<JsonObject>> responseCallback);

    @GET(VIDEO_ADS_STATUS)
    void getVideoAdsStatus(Callback<BaseResponse<VideoAdsStatusModel>> responseCallback);

    /**
     * The generic price query returns an untyped JsonObject, while the 24h and 7d variants below
     * decode straight into BoostPrice.
     */
    @GET(BOOST_PRICE)
    void getBoostPrice(Callback<BaseResponse<JsonObject>> responseCallback);

    @GET(BOOST_PRICE_24H)
    void getBoostPrice24h(Callback<BaseResponse<BoostPrice>> responseCallback);

    @GET(BOOST_PRICE_7D)
    void getBoostPrice7d(Callback<BaseResponse<BoostPrice>> responseCallback);

    /**
     * The generic purchase describes the boost in a BoostPayload body. The 24h and 7d variants
     * instead fix the duration in the path and take a plain String body.
     */
    @POST(BOOST_BUY)
    void buyBoost(@Body BoostPayload boostPayload, Callback<BaseResponse<JsonObject>> responseCallback);

    @POST(BOOST_BUY_24H)
    void buyBoost24h(@Body String bodyResponse, Callback<BaseResponse<JsonObject>> responseCallback);

    @POST(BOOST_BUY_7D)
    void buyBoost7d(@Body String bodyResponse, Callback<BaseResponse<JsonObject>> responseCallback);
}
