/*
 * Lists a player's referrals and records new and used referrals through a ReferralService proxy,
 * building the JSON bodies for the two write calls here.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.helpermodels.ReferralListModel;
import com.torrifen.app.backend.retrofit.services.ReferralService;

import retrofit.Callback;

/**
 * Referral api
 */
public class ReferralApi extends BaseApi {
    private final ReferralService service;

    public ReferralApi() {
        service = restAdapter.create(ReferralService.class);
    }

    public void getReferralList(String playerId, Callback<ReferralListModel> callback) {
        service.getReferralList(playerId, callback);
    }

    public void newReferral(String referralId, String playerId, Callback<JsonObject> callback) {
        // The body is {"referralId": referralId, "referrer": playerId}; Gson stores a null
        // argument as a JSON null rather than dropping the key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("referralId", referralId);
        jsonObject.addProperty("referrer", playerId);
        service.newReferral(jsonObject, callback);
    }

    /**
     * Same shape as newReferral, but the second field is "usedBy" holding target.
     */
    public void useReferral(String referralId, String target, Callback<JsonObject> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("referralId", referralId);
        jsonObject.addProperty("usedBy", target);
        service.useReferral(jsonObject, callback);
    }
}
