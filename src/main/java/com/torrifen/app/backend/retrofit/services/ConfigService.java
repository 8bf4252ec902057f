package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.Config;
import com.torrifen.app.backend.models.helpermodels.PromoConfig;
import com.torrifen.app.backend.models.helpermodels.TaxConfig;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Game configuration read at start-up: server limits, sale taxes and the current promo.
 */
public interface ConfigService {

    String CONFIG_ENDPOINT = "/landlord/config";
    String TAX_CONFIG_ENDPOINT = "/landlord/config/tax";
    String PROMO_CONFIG_ENDPOINT = "/landlord/config/promo";

    @GET(CONFIG_ENDPOINT)
    void getConfig(Callback<BaseResponse<Config>> callback);

    @GET(TAX_CONFIG_ENDPOINT)
    void getTaxConfig(Callback<BaseResponse<TaxConfig>> callback);

    /**
     * The promo config is the whole reply, not wrapped in BaseResponse.
     */
    @GET(PROMO_CONFIG_ENDPOINT)
    void getPromoConfig(Callback<PromoConfig> callback);
}
