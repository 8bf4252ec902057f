package com.torrifen.app.backend.retrofit.apis;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.retrofit.services.GcmService;

import retrofit.Callback;

/**
 * Push registration Api
 */
public class GcmApi extends BaseApi {

    private final GcmService service;

    GcmApi() {
        service = restAdapter.create(GcmService.class);
    }

    /**
     * Sends the token in a JSON body as the "token" property.
     */
    public void gcmRegister(String token, Callback<Object> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("token", token);
        service.gcmRegister(request, callback);
    }
}
