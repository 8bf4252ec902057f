package com.torrifen.app.backend.retrofit.services;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Registers the device's push token with the server.
 */
public interface GcmService {

    String GCM_REGISTER_ENDPOINT = "/landlord/gcm/register";

    @POST(GCM_REGISTER_ENDPOINT)
    void gcmRegister(@Body JsonObject token, Callback<Object> callback);
}
