/*
 * Covers player-level server calls through a PlayersService proxy built from the inherited
 * restAdapter: profile, skills, promo codes, daily rewards, announcements, special offers, boosts
 * and video-ad status. Most methods forward the caller's callback directly. getCurrentPlayer
 * unwraps the profile and caches key values in AppPreferences before reporting success.
 * getDailyReward reads the cached player id back, so it relies on a profile having been loaded
 * first. The boost overloads taking a BoostPrice.TYPE pick the weekly or daily call and wrap the
 * callback in a nested adapter that adds the type.
 */
package com.torrifen.app.backend.retrofit.apis;

import android.util.Log;

import com.google.gson.JsonObject;
import com.helpshift.campaigns.Campaigns;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.Utilities;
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
import com.torrifen.app.backend.retrofit.services.PlayersService;
import com.torrifen.app.enums.PrefsKeys;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayersApi extends BaseApi {

    /**
     * Log tag used for the success log in getCurrentPlayer.
     */
    private static String TAG = "RESPONSE";
    private PlayersService service;


    public PlayersApi() {
        service = restAdapter.create(PlayersService.class);
    }

    public void buySkill(String skillId, Callback<Object> callback) {
        service.buySkill(skillId, callback);
    }

    public void redeemCode(String promoCode, final Callback<BaseResponse<JsonObject>> callback){
        service.redeemCode(promoCode, callback);
    }

    public void claimDailyReward(final Callback<BaseResponse<JsonObject>> callback) {
        // service.clamDailyOffer is called with an empty string argument; its result goes to the
        // caller unchanged.
        service.clamDailyOffer("", callback);
    }

    public void getCurrentPlayer(final Callback<PlayerInfoModel> callback) {
        service.getCurrentPlayer(new Callback<BaseResponse<PlayerInfoModel>>() {
            @Override
            public void success(BaseResponse<PlayerInfoModel> playerBaseResponse, Response response) {
                // A null body is reported as a failure, so the caller's success path never
                // receives null: RetrofitError.unexpectedError wraps a new NullPointerException
                // together with the request URL.
                if (playerBaseResponse == null) {
                    callback.failure(RetrofitError.unexpectedError(response.getUrl(), new NullPointerException()));
                    return;
                }
                Log.e(TAG, "success: " + response.getUrl());
                // Id, cash balance, cash limit, photo, review flag and land limit are stored
                // before the callback runs, so the caller's success code can already read them
                // from AppPreferences.
                PlayerInfoModel player = playerBaseResponse.getResponse();
                AppPreferences.putString(PrefsKeys.PLAYER_ID, player.getDetails().getId());
                AppPreferences.putLong(PrefsKeys.CASH_BALANCE, player.getStatement().getCash());
                AppPreferences.putLong(PrefsKeys.CASH_LIMIT, player.getLevel().getMoneyLimit());
                AppPreferences.putString(PrefsKeys.PLAYER_PHOTO, player.getDetails().getPhoto());
                AppPreferences.putBoolean(PrefsKeys.REVIEW_DONE, player.isReviewDone());
                AppPreferences.putInt(PrefsKeys.PSH_MAX_LANDS, player.getDetails().getLandLimit());
                // Reads the review flag back from AppPreferences, which works because it was
                // stored just above, and sends it as the string "true" or "false".
                Campaigns.addProperty("reviewDone", String.valueOf(AppPreferences.getBoolean(PrefsKeys.REVIEW_DONE)));
                callback.success(playerBaseResponse.getResponse(), response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    public void fetchAnnouncements(long since, final Callback<BaseResponse<List<Announcement>>> callback) {
        service.fetchAnnouncements(since, callback);
    }

    public void getPlayerDailyReward(final Callback<BaseResponse<List<DailyRewardItem>>> callback) {

        service.getPlayerDailyOffer(callback);
    }

    public void claimDailyRewardState(final Callback<BaseResponse<DailyRewardStateResponse>> callback) {

        service.getPlayerDailyOfferState(callback);
    }

    public void getPlayerSpecialOffer(final Callback<BaseResponse<PlayerSpecialOfferModel>> callback) {
        service.getPlayerSpecialOffer(callback);
    }

    public void getBoostPrice(final Callback<BaseResponse<JsonObject>> callback) {
        service.getBoostPrice(callback);
    }

    /**
     * WEEK calls the 7-day price and DAY the 24-hour one. Any other value, including null, makes
     * no request and never calls the callback.
     */
    public void getBoostPrice(final BoostPrice.TYPE type, final Callback<BoostPrice> callback) {
        if (BoostPrice.TYPE.WEEK.equals(type)) {
            // The adapter stamps the requested type onto the returned BoostPrice.
            service.getBoostPrice7d(new BoostPriceResponseCallback(type, callback));
        } else if (BoostPrice.TYPE.DAY.equals(type)) {
            service.getBoostPrice24h(new BoostPriceResponseCallback(type, callback));
        }
    }

    public void buyBoost(BoostPayload payload, Callback<BaseResponse<JsonObject>> callback) {
        service.buyBoost(payload, callback);
    }

    /**
     * Both calls send an empty string, and the callback is told only which type was bought, not
     * the response body. As in getBoostPrice, a type other than WEEK or DAY sends nothing.
     */
    public void buyBoost(BoostPrice.TYPE type, Callback<BoostPrice.TYPE> callback) {
        if (BoostPrice.TYPE.WEEK.equals(type)) {
            service.buyBoost7d("", new BoostBuyResponseCallback(type, callback));
        } else if (BoostPrice.TYPE.DAY.equals(type)) {
            service.buyBoost24h("", new BoostBuyResponseCallback(type, callback));
        }
    }

    public void getVideoAdsStatus(Callback<BaseResponse<VideoAdsStatusModel>> callback) {
        service.getVideoAdsStatus(callback);
    }


    public void getDailyReward(final Callback<DailyRewardModel> callback) {

        // PLAYER_ID is the value stored by getCurrentPlayer's success handler; the same id is sent
        // as the first argument and inside the request body.
        final String playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        final String tz = Utilities.getTimezoneGmtOffset();
        // The request also carries the fixed string "landlord" and the offset returned by
        // Utilities.getTimezoneGmtOffset().
        final DailyRewardRequest dailyRewardRequest = new DailyRewardRequest(playerId, "landlord", tz);

        // The anonymous callback forwards both outcomes unchanged.
        PlayersApi.this.service.getDailyReward(playerId, dailyRewardRequest, new Callback<DailyRewardModel>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                callback.failure(retrofitError);
            }

            @Override
            public void success(DailyRewardModel dailyRewardModel, Response response) {
                callback.success(dailyRewardModel, response);
            }
        });
    }

    /**
     * Adapts a boost purchase response to a Callback<BoostPrice.TYPE>: the body is ignored and the
     * caller gets the type it asked for. A null callback is allowed and turns both outcomes into
     * no-ops.
     */
    static class BoostBuyResponseCallback implements Callback<BaseResponse<JsonObject>> {
        private final BoostPrice.TYPE type;
        private final Callback<BoostPrice.TYPE> callback;

        public BoostBuyResponseCallback(BoostPrice.TYPE type, Callback<BoostPrice.TYPE> callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            if (callback != null) {
                callback.failure(retrofitError);
            }
        }

        @Override
        public void success(BaseResponse<JsonObject> jsonObjectBaseResponse, Response response) {
            if (callback != null) {
                callback.success(type, response);
            }
        }
    }

    /**
     * Adapts a boost price response: it unwraps the BoostPrice, sets its type from the request,
     * then passes it on. With a null callback nothing is unwrapped or called.
     */
    static class BoostPriceResponseCallback implements Callback<BaseResponse<BoostPrice>> {
        private final BoostPrice.TYPE type;
        private final Callback<BoostPrice> callback;

        public BoostPriceResponseCallback(BoostPrice.TYPE type, Callback<BoostPrice> callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            if (callback != null) {
                callback.failure(retrofitError);
            }
        }

        @Override
        public void success(BaseResponse<BoostPrice> boostPriceBaseResponse, Response response) {
            if (callback != null) {
                BoostPrice boostPrice = boostPriceBaseResponse.getResponse();
                boostPrice.setType(type);
                callback.success(boostPrice, response);
            }
        }
    }


}
