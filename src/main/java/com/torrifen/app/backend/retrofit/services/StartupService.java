/*
 * Declares asynchronous Retrofit 1 GET calls that fetch the daily reward, special offers in two
 * versions, startup info, build info and the coin gamble item. Each call reports through the
 * trailing Callback.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.SpecialOffer;
import com.torrifen.app.backend.models.helpermodels.BankPromoModel;
import com.torrifen.app.backend.models.helpermodels.CoinsGambleItem;
import com.torrifen.app.backend.models.helpermodels.DailyRewardResponseModel;
import com.torrifen.app.backend.models.helpermodels.GambleItem;

import retrofit.Callback;
import retrofit.http.GET;

public interface StartupService {
    String COINS_GAMBLE = "/landlord/coins/gamble";
    /**
     * This is the same path as PLAYER_DAILYOFFER in PlayersService, but here it is read as a
     * single DailyRewardResponseModel rather than a list of items.
     */
    String DAILY_REWARD = "/landlord/daily-reward";
    String V1_INFO_SPECIALOFFERS = "/landlord/info/specialoffers";
    String INFO_STARTUP = "/landlord/info/startup";
    String INFO_BUILD = "/landlord/build";
    String V2_INFO_SPECIALOFFERS = "/landlord/special-offer";

    @GET(DAILY_REWARD)
    void getDailyReward(Callback<BaseResponse<DailyRewardResponseModel>> callback);

    @GET(V1_INFO_SPECIALOFFERS)
    void getSpecialOffer(Callback<BaseResponse<SpecialOffer>> responseCallback);

    /**
     * Startup info decodes into GambleItem, unlike getCoinsGamble below, which decodes into
     * CoinsGambleItem.
     */
    @GET(INFO_STARTUP)
    void infoStartUp(Callback<BaseResponse<GambleItem>> gambleItemCallback);

    /**
     * The build reply is requested directly as a String, without the BaseResponse wrapper the
     * other calls here use.
     */
    @GET(INFO_BUILD)
    void infoBuild(Callback<String> responseCallback);

    /**
     * Version 2 special offers decode into BankPromoModel, whereas the version 1 call yields
     * SpecialOffer.
     */
    @GET(V2_INFO_SPECIALOFFERS)
    void getSpecialOfferV2(Callback<BaseResponse<BankPromoModel>> responseCallback);

    @GET(COINS_GAMBLE)
    void getCoinsGamble(Callback<BaseResponse<CoinsGambleItem>> coinsGambleItemCallback);
}
