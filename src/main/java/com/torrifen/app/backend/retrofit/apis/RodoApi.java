/*
 * Forwards three calls to a RodoService built from the restAdapter inherited from BaseApi: one
 * fetches a RodoModel, and the other two send a fixed "true" to accept or "false" to reject.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.RodoModel;
import com.torrifen.app.backend.retrofit.services.RodoService;

import retrofit.Callback;
import retrofit.client.Response;

public class RodoApi extends BaseApi {

    private final RodoService service = restAdapter.create(RodoService.class);

    public void getRodo(Callback<BaseResponse<RodoModel>> callback) {
        service.getRodoInfo(callback);
    }

    public void postRodoAccept(Callback<Response> callback) {
        // Both post methods receive the raw Retrofit Response, not a parsed body.
        service.postRodoInfoAccept("true",callback);
    }

    public void postRodoReject(Callback<Response> callback) {
        service.getRodoInfoReject("false",callback);
    }

}
