/*
 * Retrofit endpoint declarations for in-game bank flows. They cover listing refill bundles and
 * prices, posting purchases, fetching and claiming level-up offers, and sending consumption
 * reports. Each method returns void and delivers the parsed body to its Callback. Most posts
 * return a raw JsonObject for the caller to read.
 */
package com.torrifen.app.backend.retrofit.services;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.BankConsumeReport;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.PurchaseServerPost;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.BankPrices;
import com.torrifen.app.backend.models.helpermodels.LevelUpOfferModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BankService {

    String REFILL = "/landlord/bundles/android";
    /**
     * Same response type as REFILL, but a different path.
     */
    String REFILL_OLD = "/landlord/refill";
    String BUY_ENDPOINT = "/landlord/buy-android";
    String BUY_ENDPOINT_v1 = "/landlord/bundles/android-catappult/{bundleName}";
    String BANK_PRICES_ENDPOINT = "/landlord/bank/prices";
    String CLAIM_LEVEL_UP_OFFER = "/landlord/level-up-offer/android/{level}";
    String GET_LEVEL_UP_OFFER = "/landlord/level-up-offer/android";
    String CONSUME_REPORT = "/config/landlord/tracking/adhoc/android/bank/consumption";

    @GET(REFILL)
    void getRefill(Callback<BaseResponse<List<BankPrice>>> callback);

    @GET(REFILL_OLD)
    void getRefillOld(Callback<BaseResponse<List<BankPrice>>> callback);

    /**
     * The path is written inline rather than as a constant; the long type is rendered as its
     * decimal string, for example 3 becomes /landlord/refill/3.
     */
    @GET("/landlord/refill/{type}")
    void refill(@Path("type") long type, Callback<JsonObject> callback);

    @POST(BUY_ENDPOINT)
    void buy(@Body PurchaseServerPost model, Callback<JsonObject> callback);

    @POST(BUY_ENDPOINT_v1)
    void buy_v1(@Body PurchaseServerPost model, @Path("bundleName") String bundleName, Callback<JsonObject> callback);


    @GET(BANK_PRICES_ENDPOINT)
    void getBankPrices(Callback<BaseResponse<BankPrices>> callback);

    /**
     * The level is passed as a String and substituted into {level}.
     */
    @POST(CLAIM_LEVEL_UP_OFFER)
    void claimLevelUpOffer(@Body PurchaseServerPost payload, @Path("level") String level, Callback<JsonObject> callback);

    @GET(GET_LEVEL_UP_OFFER)
    void getLevelUpOffer(Callback<BaseResponse<LevelUpOfferModel>> callback);

    /**
     * The only path here under the /config prefix rather than /landlord.
     */
    @POST(CONSUME_REPORT)
    void reportConsume(@Body BankConsumeReport report, Callback<JsonObject> callback);

}
