/*
 * Wraps the Retrofit BankService calls for refill prices, purchases, refills, consume reports and
 * level-up offers, so callers get plain callbacks. Some methods unwrap the BaseResponse envelope,
 * and the purchase methods hand back the caller's own purchase object instead of the server's
 * reply. Every failure is forwarded unchanged. Only refill also updates the locally stored coin
 * and cash balances, and it does so after the server confirms.
 */
package com.torrifen.app.backend.retrofit.apis;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BankConsumeReport;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.PurchaseServerPost;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.BankPrices;
import com.torrifen.app.backend.models.helpermodels.LevelUpOfferModel;
import com.torrifen.app.backend.retrofit.services.BankService;
import com.torrifen.app.enums.PrefsKeys;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BankApi extends BaseApi {

    /**
     * Created once per BankApi from BaseApi's shared restAdapter.
     */
    private final BankService service;

    public BankApi() {
        service = restAdapter.create(BankService.class);
    }

    public void getRefills(final Callback<List<BankPrice>> callback) {
        service.getRefill(new Callback<BaseResponse<List<BankPrice>>>() {
            @Override
            public void success(BaseResponse<List<BankPrice>> baseResponse, Response response) {
                // The caller gets only the payload inside the BaseResponse envelope; any other
                // envelope fields are dropped.
                callback.success(baseResponse.getResponse(), response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                callback.failure(retrofitError);
            }
        });
    }

    /**
     * Unwraps the response the same way as getRefills, but calls the service's getRefillOld
     * endpoint.
     */
    public void getRefillsOld(final Callback<List<BankPrice>> callback) {
        service.getRefillOld(new Callback<BaseResponse<List<BankPrice>>>() {
            @Override
            public void success(BaseResponse<List<BankPrice>> baseResponse, Response response) {
                callback.success(baseResponse.getResponse(), response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                callback.failure(retrofitError);
            }
        });
    }

    public void buy(PurchaseServerPost purchase, @NonNull final Callback<PurchaseServerPost> callback) {
        service.buy(purchase, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // The server's JSON is ignored and the caller gets back the same
                // PurchaseServerPost it passed in, so success only means the request was accepted.
                callback.success(purchase, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                callback.failure(retrofitError);
            }
        });
    }

    /**
     * Unlike getRefills, the caller gets the whole BaseResponse envelope, not just its payload.
     */
    public void getBankPrices(Callback<BaseResponse<BankPrices>> prices) {
        service.getBankPrices(prices);
    }

    public void refill(final BankPrice price, final Callback<JsonObject> callback) {
        service.refill(price.getRefillType(), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // The stored balances change only after the server reports success, and before the
                // caller's callback runs, so the callback already sees the new values. For
                // example, coins 100, coin price 30, amount 5000 and cash 10000 become coins 70
                // and cash 15000. There is no lower bound, so a price above the stored coin
                // balance makes it negative.
                AppPreferences.putLong(PrefsKeys.PLAYER_COIN_BALANCE, AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) - price.getCoinPrice()); // DEC balance
                AppPreferences.putLong(PrefsKeys.CASH_BALANCE, AppPreferences.getLong(PrefsKeys.CASH_BALANCE) + price.getAmount());                  // INC cash
                callback.success(jsonObject, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure both stored balances are left as they were.
                callback.failure(retrofitError);
            }
        });
    }

    public void reportConsume(final BankConsumeReport report, Callback<JsonObject> callback) {
        service.reportConsume(report, callback);
    }

    public void buy_v1(final PurchaseServerPost purchaseServerPost, String version, @NonNull final Callback<PurchaseServerPost> callback) {
        // Every call first logs the full purchase at error level under the tag "ContentValues".
        Log.e("ContentValues", "buy_bundle: " + purchaseServerPost.toString());
        service.buy_v1(purchaseServerPost, version, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                // As in buy, the server's result is dropped and the original purchase object is
                // returned together with the raw response.
                callback.success(purchaseServerPost, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    public void getLevelUpOffer(Callback<BaseResponse<LevelUpOfferModel>> offerCallback) {
        service.getLevelUpOffer(offerCallback);
    }

    public void claimLevelUpOffer(PurchaseServerPost purchaseServerPost, String version, Callback<JsonObject> callback) {
        service.claimLevelUpOffer(purchaseServerPost, version, callback);
    }
}
