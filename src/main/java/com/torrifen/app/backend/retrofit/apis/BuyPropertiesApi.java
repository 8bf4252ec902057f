/*
 * Wraps the Retrofit service for buying and managing properties. Each public method passes its
 * arguments and the caller's callback straight to the matching BuyPropertiesService call, with no
 * local processing. The service proxy is built once in the constructor from the inherited
 * restAdapter and then shared by every call. Results reach the caller only through the callback.
 * Most results are wrapped in BaseResponse, while the agent hire, fire and move calls deliver a
 * bare JsonPrimitive.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimeWait;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.AssetsUpgrade;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentStatus;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.backend.models.requests.AssetsNearbyWithQuery;
import com.torrifen.app.backend.retrofit.services.BuyPropertiesService;

import java.util.List;

import retrofit.Callback;

public class BuyPropertiesApi extends BaseApi {

    /**
     * Proxy created from the inherited restAdapter; being final, one instance serves every call
     * made on this object.
     */
    private final BuyPropertiesService service;

    public BuyPropertiesApi() {
        service = restAdapter.create(BuyPropertiesService.class);
    }

    public void getAssets(final AssetsNearby assets, retrofit.Callback<BaseResponse<List<AssetItem>>> callback) {
        service.getAssets(assets, callback);
    }

    public void getAssetsWithQuery(AssetsNearbyWithQuery assetsNearbyWithQuery, retrofit.Callback<BaseResponse<List<AssetItem>>> callback) {
        service.getAssetsWithQuery(assetsNearbyWithQuery, callback);
    }

    public void getUpgrades(String assetId, retrofit.Callback<BaseResponse<AssetsUpgrade>> callback) {
        service.getUpgrades(assetId, callback);
    }

    public void buyUpgrade(String assetId, String upgradeId, retrofit.Callback<BaseResponse<JsonObject>> callback) {
        service.buyUpgrade(assetId, upgradeId, callback);
    }

    /**
     * Forwards the purchase with the amount as an int; the timer model in the response reaches the
     * callback unchanged.
     */
    public void buyAsset(String id, final int totalaAmount, final retrofit.Callback<BaseResponse<AssetTimerModel>> callback) {
        service.buyAsset(id, totalaAmount, callback);
    }

    /**
     * Same purchase path as buyAsset, but also sends a currency and goes through the property
     * agent call.
     */
    public void buyPropertyAgentAsset(String id, final int amount, final String currency, retrofit.Callback<BaseResponse<AssetTimerModel>> callback) {
        service.buyPropertyAgentAsset(id, amount, currency, callback);
    }

    public void getOwners(String assetId, retrofit.Callback<BaseResponse<ShareHoldersOwners>> callback) {
        service.getOwners(assetId, callback);
    }

    /**
     * The type string is passed through unchecked; the callback receives the raw JsonPrimitive
     * body rather than a BaseResponse.
     */
    public void hireAgent(String type, Callback<JsonPrimitive> callback) {
        service.hirePropertyAgent(type, callback);
    }

    public void fireAgent(Callback<JsonPrimitive> callback) {
        service.firePropertyAgent(callback);
    }

    public void getPropertyAgentStatus(Callback<BaseResponse<PropertyAgentStatus>> callback) {
        service.getPropertyAgentStatus(callback);
    }

    public void movePropertyAgent(String currency, Callback<JsonPrimitive> callback) {
        service.moveAgent(currency, callback);
    }

    /**
     * Delegates to the service's getComplete method for the given id.
     */
    public void complete(String id, Callback<BaseResponse<JsonObject>> callback) {
        service.getComplete(id, callback);
    }

    /**
     * The caller builds the offer body and it is sent as-is, so its field names must match what
     * the server reads.
     */
    public void makeOffer(JsonObject jsonObject, Callback<BaseResponse<AssetTimeWait>> callback) {
        service.makeOffer(jsonObject, callback);
    }

    public void getAssetsValuation(String id, Callback<BaseResponse<AssetsValuationModel>> callback) {
        service.getAssetsValuation(id, callback);
    }


}
