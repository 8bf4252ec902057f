/*
 * Wraps a Retrofit RegistrationService for account registration and account migration calls, and
 * each public method forwards its arguments to the matching service method. The no-argument
 * constructor builds that service through getService. getService configures a RestAdapter with an
 * interceptor that adds JSON content-type, platform, app identity, version and player-coordinate
 * headers to every request. The second constructor accepts any RegistrationService, so a prebuilt
 * one can be injected instead. Every call is asynchronous: methods return at once and results
 * arrive on the supplied Retrofit Callback.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.gson.JsonObject;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.MigratePayload;
import com.torrifen.app.backend.models.RegisterGuestModel;
import com.torrifen.app.backend.retrofit.services.RegistrationService;
import com.torrifen.app.enums.PrefsKeys;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RegistrationApi {

    /**
     * Static, so it is shared by every RegistrationApi instance and by both builder methods; it is
     * created only while null and then reused.
     */
    private static OkHttpClient client;
    /**
     * Target of every public method; assigned once in the constructor.
     */
    private RegistrationService service;

    /**
     * Each call builds a new RestAdapter and service through getService, then hands it to the
     * injecting constructor.
     */
    RegistrationApi(){
        this(getService());
    }

    /**
     * A null service is accepted here and only fails, with a NullPointerException, when a public
     * method is first called.
     */
    RegistrationApi(RegistrationService service){
        this.service = service;
    }

    /**
     * Builds the same header set as getService, but against a fixed base URL ending in
     * /bl/api/v1.0 instead of one resolved through AppController.serverRoot.
     */
    private static RegistrationService getBuyLandoService() {

        RequestInterceptor authInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("content-Type", "application/json");
                request.addHeader("User-Agent", "Android");
                request.addHeader("x-app-platform", "Android");
                request.addHeader("x-app-flavor", "prod");
                request.addHeader("x-app-id", "com.torrifen.tycoon");
                request.addHeader("x-app-version", "2.22.3");
                request.addHeader("x-app-version-code", Integer.toString(230));
                // Read from preferences each time a request goes out, so the header carries the
                // latest stored location rather than one captured when the adapter was built.
                request.addHeader("x-coordinates", AppPreferences.getString(PrefsKeys.PLAYER_LOCATION));
            }
        };

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint("https://api.game-server.example/bl/api/v1.0")
                .setRequestInterceptor(authInterceptor);

        // Stetho network inspection is only attached for debug build types
        if ("release".toLowerCase().contains("debug")) {
            if (client == null) {
                client = new OkHttpClient();
                client.networkInterceptors().add(new StethoInterceptor());
            }
            builder.setClient(new OkClient(client));
        }

        RestAdapter adapter = builder.build();

        return adapter.create(RegistrationService.class);
    }


    /**
     * The endpoint is resolved once, when the adapter is built, from AppController.serverRoot with
     * a trailing slash appended; the headers are added again for every request by the interceptor.
     */
    private static RegistrationService getService() {

        RequestInterceptor authInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("content-Type", "application/json");
                request.addHeader("User-Agent", "Android");
                request.addHeader("x-app-platform", "Android");
                request.addHeader("x-app-flavor", "prod");
                request.addHeader("x-app-id", "com.torrifen.tycoon");
                request.addHeader("x-app-version", "2.22.3");
                request.addHeader("x-app-version-code", Integer.toString(230));
                request.addHeader("x-coordinates", AppPreferences.getString(PrefsKeys.PLAYER_LOCATION));
            }
        };

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(AppController.serverRoot("https://api.game-server.example") + "/")
                .setRequestInterceptor(authInterceptor);

        // Stetho network inspection is only attached for debug build types
        if ("release".toLowerCase().contains("debug")) {
            if (client == null) {
                client = new OkHttpClient();
                client.networkInterceptors().add(new StethoInterceptor());
            }
            builder.setClient(new OkClient(client));
        }

        RestAdapter adapter = builder.build();

        // Retrofit returns a proxy implementing the interface; each annotated method becomes an
        // HTTP call on this adapter's endpoint and headers.
        return adapter.create(RegistrationService.class);
    }

    /**
     * The three register methods pass the token unchanged and an empty string as the service's
     * second argument.
     */
    public void registerFb(String token, Callback<BaseResponse<JsonObject>> callback) {
        service.registerFb(token, "", callback);
    }

    public void registerFourSquare(String token, Callback<BaseResponse<JsonObject>> callback) {
        service.registerFourSquare(token, "", callback);
    }

    public void registerGooglePlay(String token, Callback<BaseResponse<JsonObject>> callback) {
        service.registerGooglePlay(token, "", callback);
    }

    /**
     * Forwards to registerAsGuest with an empty string as its only non-callback argument; the
     * result is parsed into RegisterGuestModel rather than a raw JsonObject.
     */
    public void registerAsQuest(Callback<BaseResponse<RegisterGuestModel>> callback) {
        service.registerAsGuest("", callback);
    }

    /**
     * The migrate methods pass the payload and token straight through, with no extra empty-string
     * argument.
     */
    public void migrateFacebook(MigratePayload migratePayload, String token, Callback<BaseResponse<JsonObject>> callback) {
        service.migrateFacebook(migratePayload, token, callback);
    }

    public void migrateFourSquare(MigratePayload migratePayload, String token, Callback<BaseResponse<JsonObject>> callback) {
        service.migrateFourSquare(migratePayload, token, callback);
    }

    public void migrateGooglePlus(MigratePayload migratePayload, String token, Callback<BaseResponse<JsonObject>> callback) {
        service.migrateGooglePlus(migratePayload, token, callback);
    }
}
