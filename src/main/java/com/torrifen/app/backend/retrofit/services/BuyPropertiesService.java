/*
 * Retrofit endpoint declarations for landlord assets: nearby searches, valuation, ownership, share
 * purchases, upgrades, estate-agent offers and the property-agent lifecycle. Several constants
 * hold the same path and are told apart only by HTTP method. For example, /landlord/property-agent
 * is read with GET, hired with PUT and fired with DELETE. Braced segments such as {id} are filled
 * from @Path parameters, so the annotation names must match the braces exactly.
 */
package com.torrifen.app.backend.retrofit.services;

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

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BuyPropertiesService {

    String ASSETS_ENDPOINT = "/landlord/assets/nearby";
    String ASSETS_ID_VALUATION= "/landlord/assets/{id}/valuation";
    String ASSETS_AND_STATUS_PROPERTY_AGENT="/landlord/property-agent";
    String ASSETS_ID_COMPLETE = "/landlord/assets/{id}/complete";
    String HIRE_PROPERTY_AGENT = "/landlord/property-agent";
    String FIRE_PROPERTY_AGENT = "/landlord/property-agent";
    String MOVE_PROPERTY_AGENT = "/landlord/property-agent/move";
    /**
     * Same path string as ASSETS_ID_BUY_PROPERTY_AGRNT_SHARES; the two calls differ only by the
     * extra query parameter.
     */
    String ASSETS_ID_BUY_SHARES = "/landlord/assets/{id}/buy/{shares}";
    String ASSETS_ID_BUY_PROPERTY_AGRNT_SHARES = "/landlord/assets/{id}/buy/{shares}";
    String ASSETS_ID_OWNERS = "/landlord/assets/{id}/owners";
    String ASSETS_ID_UPGRADES = "/landlord/assets/{id}/upgrades";
    String ESTATEAGENT_OFFER = "/landlord/estateagent/offer";
    String ASSETS_VENUE_ID_UPGRADES_UPGRADE_ID_BUY = "/landlord/assets/{venue_id}/upgrades/{upgrade_id}/buy";

    /**
     * Shares the POST path with getAssets; the two calls differ only in the body type serialized.
     */
    @POST(ASSETS_ENDPOINT)
    void getAssetsWithQuery(@Body AssetsNearbyWithQuery query, Callback<BaseResponse<List<AssetItem>>> cb);

    @POST(ASSETS_ENDPOINT)
    void getAssets(@Body AssetsNearby assetsNearby, Callback<BaseResponse<List<AssetItem>>> assets);

    @GET(ASSETS_ID_VALUATION)
    void getAssetsValuation(@Path(value = "id") String assetId, Callback<BaseResponse<AssetsValuationModel>> callback);

    @GET(ASSETS_AND_STATUS_PROPERTY_AGENT)
    void getPropertyAgentStatus(Callback<BaseResponse<PropertyAgentStatus>> callback);

    @GET(ASSETS_ID_COMPLETE)
    void getComplete(@Path(value = "id") String id, Callback<BaseResponse<JsonObject>> callback);

    /**
     * The int shares is rendered into the path; for example, id "a1" and shares 5 give
     * /landlord/assets/a1/buy/5.
     */
    @GET(ASSETS_ID_BUY_SHARES)
    void buyAsset(@Path(value = "id") String id, @Path("shares") int shares, Callback<BaseResponse<AssetTimerModel>> callback);

    /**
     * Same path as buyAsset, with a "source" query parameter taken from the argument named coins.
     */
    @GET(ASSETS_ID_BUY_PROPERTY_AGRNT_SHARES)
    void buyPropertyAgentAsset(@Path(value = "id") String id, @Path("shares") int shares, @Query(value = "source") String coins, Callback<BaseResponse<AssetTimerModel>> callback);

    @GET(ASSETS_ID_OWNERS)
    void getOwners(@Path(value = "id") String id, Callback<BaseResponse<ShareHoldersOwners>> callback);

    /**
     * The city id is sent as the request body, and the reply is read as a single JsonPrimitive, as
     * with fire and move.
     */
    @PUT(HIRE_PROPERTY_AGENT)
    void hirePropertyAgent(@Body String cityId, Callback<JsonPrimitive> callback);

    @DELETE(FIRE_PROPERTY_AGENT)
    void firePropertyAgent(Callback<JsonPrimitive> callback);

    /**
     * The argument named level is the request body.
     */
    @POST(MOVE_PROPERTY_AGENT)
    void moveAgent(@Body String level, Callback<JsonPrimitive> callback);

    @GET(ASSETS_ID_UPGRADES)
    void getUpgrades(@Path("id") String id, Callback<BaseResponse<AssetsUpgrade>> callback);


    /**
     * The body is a free-form JsonObject, so its fields are built by the caller and not checked by
     * a request model.
     */
    @POST(ESTATEAGENT_OFFER)
    void makeOffer(@Body JsonObject ao, Callback<BaseResponse<AssetTimeWait>> cb);

    /**
     * Both {venue_id} and {upgrade_id} must be supplied; they are substituted in the order they
     * appear in the path.
     */
    @GET(ASSETS_VENUE_ID_UPGRADES_UPGRADE_ID_BUY)
    void buyUpgrade(@Path("venue_id") String venueId,@Path("upgrade_id") String upgradeId, Callback<BaseResponse<JsonObject>> callback);
}
