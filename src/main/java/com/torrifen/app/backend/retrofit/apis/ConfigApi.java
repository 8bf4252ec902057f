/*
 * Fetches the general, tax and promo configuration through a ConfigService proxy built from the
 * inherited restAdapter, passing each callback straight through.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.Config;
import com.torrifen.app.backend.models.helpermodels.PromoConfig;
import com.torrifen.app.backend.models.helpermodels.TaxConfig;
import com.torrifen.app.backend.retrofit.services.ConfigService;

import retrofit.Callback;

/**
 * Config Api
 */
public class ConfigApi extends BaseApi {

    ConfigService configService;

    /**
     * Package-private, so only classes in this package can create it.
     */
    ConfigApi() {
        configService = restAdapter.create(ConfigService.class);
    }

    public void getConfig(retrofit.Callback<BaseResponse<Config>> callback) {
        configService.getConfig(callback);
    }

    public void getTaxConfig(retrofit.Callback<BaseResponse<TaxConfig>> callback) {
        configService.getTaxConfig(callback);
    }

    /**
     * Unlike the other two calls, the callback receives PromoConfig directly, not wrapped in
     * BaseResponse.
     */
    public void getPromoConfig(retrofit.Callback<PromoConfig> callback) {
        configService.getPromoConfig(callback);
    }


}
