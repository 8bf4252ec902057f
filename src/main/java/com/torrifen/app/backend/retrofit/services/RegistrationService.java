/*
 * Declares Retrofit 1 calls that register a player, either as a guest or with a provider token,
 * and that migrate an account using a MigratePayload. Every call except registerAsGuest sends its
 * token in the x-fs-token header. All replies arrive asynchronously through the trailing Callback,
 * wrapped in BaseResponse.
 */
package com.torrifen.app.backend.retrofit.services;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.MigratePayload;
import com.torrifen.app.backend.models.RegisterGuestModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface RegistrationService {
    String REGISTER_FB = "/landlord/register_fb";
    String MIGRATE_FB = "/landlord/migrate/fb";
    String REGISTER_GP = "/landlord/register_google";
    String MIGRATE_GP = "/landlord/migrate/google";
    String REGISTER = "/landlord/register";
    String MIGRATE_FS = "/landlord/migrate/fs";
    String REGISTER_ANONYMOUS = "/landlord/register_anonymous";

    /**
     * The guest call sends no token header and only a raw String body. Its reply decodes into
     * RegisterGuestModel rather than the untyped JsonObject the other calls receive.
     */
    @POST(REGISTER_ANONYMOUS)
    void registerAsGuest(@Body String body, Callback<BaseResponse<RegisterGuestModel>> responseCallback);

    /**
     * The three migrate calls share one shape, a MigratePayload body plus the header token, and
     * differ only in endpoint.
     */
    @POST(MIGRATE_FB)
    void migrateFacebook(@Body MigratePayload migratePayload,
                         @Header("x-fs-token") String token,
                         Callback<BaseResponse<JsonObject>> responseCallback);

    @POST(MIGRATE_FS)
    void migrateFourSquare(@Body MigratePayload migratePayload,
                           @Header("x-fs-token") String token,
                           Callback<BaseResponse<JsonObject>> responseCallback);

    @POST(MIGRATE_GP)
    void migrateGooglePlus(@Body MigratePayload migratePayload,
                           @Header("x-fs-token") String token,
                           Callback<BaseResponse<JsonObject>> responseCallback);

    /**
     * Register calls take the header token first and then a plain String body that the caller must
     * already have formatted. registerFourSquare posts to the bare /landlord/register path.
     */
    @POST(REGISTER)
    void registerFourSquare(@Header("x-fs-token") String token,
                            @Body String body,
                            Callback<BaseResponse<JsonObject>> responseCallback);


    @POST(REGISTER_GP)
    void registerGooglePlay(@Header("x-fs-token") String token,
                            @Body String body,
                            Callback<BaseResponse<JsonObject>> responseCallback);


    @POST(REGISTER_FB)
    void registerFb(@Header("x-fs-token") String token,
                    @Body String body,
                    Callback<BaseResponse<JsonObject>> responseCallback);
}
