/*
 * Forwards startup queries to a StartupService created from the restAdapter inherited from
 * BaseApi. Each method passes its callback through unchanged, so Retrofit parses the body into the
 * callback's type and delivers the result asynchronously.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.SpecialOffer;
import com.torrifen.app.backend.models.helpermodels.BankPromoModel;
import com.torrifen.app.backend.models.helpermodels.CoinsGambleItem;
import com.torrifen.app.backend.models.helpermodels.DailyRewardResponseModel;
import com.torrifen.app.backend.models.helpermodels.GambleItem;
import com.torrifen.app.backend.retrofit.services.StartupService;

import retrofit.Callback;

public class StartupApi extends BaseApi {

    /**
     * Initialised during construction, after BaseApi's constructor has run, so restAdapter must
     * already be non-null at that point.
     */
    StartupService startupService = restAdapter.create(StartupService.class);

    public void infoStartup(Callback<BaseResponse<GambleItem>> callback) {
        startupService.infoStartUp(callback);
    }

    /**
     * The only call here typed to a plain String rather than a BaseResponse wrapper.
     */
    public void infoBuild(Callback<String> callback){
        startupService.infoBuild(callback);
    }

    public void getDailyReward(Callback<BaseResponse<DailyRewardResponseModel>> callback){
        startupService.getDailyReward(callback);
    }

    public void getSpecialOffer(Callback<BaseResponse<SpecialOffer>> callback){
        startupService.getSpecialOffer(callback);
    }

    public void getSpecialOfferV2(Callback<BaseResponse<BankPromoModel>> callback){
        startupService.getSpecialOfferV2(callback);
    }

    /**
     * Like the offer calls, the response is unwrapped by the caller through BaseResponse.
     */
    public void getCoinsGamble(Callback<BaseResponse<CoinsGambleItem>> callback){
        startupService.getCoinsGamble(callback);
    }
}
