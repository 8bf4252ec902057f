/*
 * Reads marketplace listings and places bids through a MarketplaceService proxy built from the
 * inherited restAdapter. getMarketplace unwraps the BaseResponse so the caller receives just the
 * item list. makeABid forwards its arguments and callback unchanged.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.backend.retrofit.services.MarketplaceService;

import java.math.BigInteger;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MarketplaceApi extends BaseApi {
    private final MarketplaceService service;

    MarketplaceApi() {
        service = restAdapter.create(MarketplaceService.class);
    }

    public void getMarketplace(final Callback<List<MarketplaceItem>> callback) {
        // Adapter callback: on success it hands on only getResponse() together with the original
        // Response; failures pass straight through.
        final retrofit.Callback<BaseResponse<List<MarketplaceItem>>> retrofitCallback =
                new retrofit.Callback<BaseResponse<List<MarketplaceItem>>>() {
                    @Override
                    public void success(BaseResponse<List<MarketplaceItem>> playerBaseResponse, Response response) {
                        callback.success(playerBaseResponse.getResponse(), response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callback.failure(error);
                    }
                };

        this.service.getMarketplace(retrofitCallback);
    }

    /**
     * minPrice is a BigInteger, so prices beyond the long range can be sent.
     */
    public void makeABid(String assetId, long offerId, BigInteger minPrice, Callback<Object> callback) {
        this.service.makeABid(assetId, offerId, minPrice, callback);
    }
}
