/*
 * Declares Retrofit 1 calls for the referralv2 API: listing referrals for an id, creating a
 * referral and using one. The two POST calls take and return free-form JsonObject values, so the
 * caller assembles the request fields and reads the reply fields by name. All replies arrive
 * asynchronously through the trailing Callback.
 */
package com.torrifen.app.backend.retrofit.services;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.helpermodels.ReferralListModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ReferralService {
    String GET_REFERRAL_LIST = "/landlord/referralv2/referral/list/{id}";
    String NEW_REFERRAL = "/landlord/referralv2/referral/new";
    String USE_REFERRAL = "/landlord/referralv2/referral/use";


    /**
     * The uuid argument fills the {id} path segment. The list decodes straight into
     * ReferralListModel with no BaseResponse wrapper.
     */
    @GET(GET_REFERRAL_LIST)
    void getReferralList(@Path("id") String uuid, Callback<ReferralListModel> responseCallback);

    @POST(NEW_REFERRAL)
    void newReferral(@Body JsonObject body, Callback<JsonObject> responseCallback);

    @POST(USE_REFERRAL)
    void useReferral(@Body JsonObject jsonObject, Callback<JsonObject> responseCallback);
}
