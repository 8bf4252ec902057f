package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceResponse;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceSoldResponse;
import com.torrifen.app.backend.models.helpermodels.PortfolioCountHelper;
import com.torrifen.app.backend.models.helpermodels.Properties;
import com.torrifen.app.backend.retrofit.services.PortfolioService;
import com.torrifen.app.enums.PrefsKeys;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PortfolioApi extends BaseApi {

    private PortfolioService service;

    public PortfolioApi() {
        service = restAdapter.create(PortfolioService.class);
    }

    /**
     * Gets current player properties.
     *
     * @param callback if success, response contains a {@link Properties} instance
     */
    public void getSelfPortfolio(final Callback<Properties> callback) {
        // Unwraps Properties for the caller; errors pass through unchanged.
        service.getSelfPortfolio(new retrofit.Callback<BaseResponse<Properties>>() {
            @Override
            public void success(BaseResponse<Properties> properties, Response response) {
                callback.success(properties.getResponse(), response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * Gets owned properties count by current user from playerId
     *
     * @param callback if success, response contain the valid count of owned properties
     */
    public void getOwnedPropertiesCount(final Callback<BaseResponse<PortfolioCountHelper>> callback) {
        // Relies on the player id cached by PlayersApi.getCurrentPlayer.
        String playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        service.getOwnedPropertiesCount(playerId, callback);

    }

    /**
     * Gets the properties of the given player.
     *
     * @param playerId the id of a player
     * @param callback if success, response contains a {@link Properties} instance
     */
    public void getPlayersPortfolio(String playerId, final Callback<Properties> callback) {
        // Same unwrapping as getSelfPortfolio, but for any player id.
        service.getPlayersPortfolio(playerId, new retrofit.Callback<BaseResponse<Properties>>() {
                    @Override
                    public void success(BaseResponse<Properties> properties, Response response) {
                        callback.success(properties.getResponse(), response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callback.failure(error);
                    }
                }
        );
    }

    /**
     * Calls to server to place some player`s property to marketplace.
     *
     * @param propertyId ID of property that need to be sold.
     * @param offer  Property`s selling price.
     * @param callback if success, response contain {@link MarketPlaceResponse} instance
     */
    public void askMarketplace(String propertyId, final long offer,
                               final Callback<MarketPlaceResponse> callback) {
        // With a null propertyId no request is made, and the callback is never invoked.
        if(service != null && propertyId != null) {
            service.askMarketplace(propertyId, offer,
                    new retrofit.Callback<BaseResponse<MarketPlaceResponse>>() {
                        @Override
                        public void success(BaseResponse<MarketPlaceResponse> buyOfferResponse, Response response) {
                            // A success that arrives without a callback, a body or a raw response
                            // is dropped and reaches no one.
                            if(callback != null && buyOfferResponse != null && response != null) {
                                callback.success(buyOfferResponse.getResponse(), response);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            callback.failure(error);
                        }

                    }
            );
        }
    }

    /**
     * Calls to server to sell some player`s property.
     *
     * @param propertyId ID of property that need to be sold.
     * @param offer  Property`s selling price.
     * @param callback if success, response contain {@link MarketPlaceSoldResponse} instance
     */
    public void sellAsset(String propertyId, final long offer,
                          final Callback<MarketPlaceSoldResponse> callback) {
        // Unlike askMarketplace, there are no null checks here: the arguments go straight to the
        // service.
        service.sellProperty(propertyId, offer,
                new retrofit.Callback<BaseResponse<MarketPlaceSoldResponse>>() {
                    @Override
                    public void success(BaseResponse<MarketPlaceSoldResponse> buyOfferResponse, Response response) {
                        callback.success(buyOfferResponse.getResponse(), response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callback.failure(error);
                    }

                }
        );
    }

    /**
     * Complete paperwork api
     *
     * @param id       id of the property
     * @param callback callback
     */
    public void completePaperwork(String id, Callback<Object> callback) {
        service.completePaperwork(id, callback);
    }

}
