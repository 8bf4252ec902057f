/*
 * Declares Retrofit 1 calls that read the player's GDPR consent information and post an acceptance
 * or a rejection to the matching endpoint. The read decodes into a BaseResponse of RodoModel. The
 * two posts take a plain String body and hand back Retrofit's raw Response, so callers inspect its
 * status or body themselves.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.RodoModel;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface RodoService {
    String INFO_RODO = "/landlord/players/self/gdpr";
    String INFO_RODO_ACCEPT = "/landlord/players/self/gdpr/accepted";
    String INFO_RODO_REJECT = "/landlord/players/self/gdpr/rejected";

    @GET(INFO_RODO)
    void getRodoInfo(Callback<BaseResponse<RodoModel>> responseCallback);

    @POST(INFO_RODO_ACCEPT)
    void postRodoInfoAccept(@Body String requestBody, Callback<Response> responseCallback);

    /**
     * getRodoInfoReject posts to the rejected endpoint even though its name starts with get.
     */
    @POST(INFO_RODO_REJECT)
    void getRodoInfoReject(@Body String requestBody, Callback<Response> responseCallback);

}
