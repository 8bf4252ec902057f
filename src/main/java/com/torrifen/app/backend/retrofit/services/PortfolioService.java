package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceResponse;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceSoldResponse;
import com.torrifen.app.backend.models.helpermodels.PortfolioCountHelper;
import com.torrifen.app.backend.models.helpermodels.Properties;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Portfolio endpoints: a player's properties, and selling shares of them. Like buying shares,
 * listing, selling and completing paperwork are GETs.
 */
public interface PortfolioService {

    String PORTFOLIO_SELF = "/landlord/portfolio/self";
    String PORTFOLIO_PLAYER = "/landlord/portfolio/{playerId}";
    String PORTFOLIO_PLAYER_COUNT = "/landlord/portfolio/{playerId}/count";
    String ASSETS_ID_MARKETPLACE_SHARES = "/landlord/assets/{id}/marketplace/{shares}";
    String ASSETS_ID_SELL_SHARES = "/landlord/assets/{id}/sell/{shares}";
    /**
     * Same path as BuyPropertiesService.ASSETS_ID_COMPLETE: both finish a venue's paperwork.
     */
    String ASSETS_ID_COMPLETE = "/landlord/assets/{id}/complete";

    @GET(PORTFOLIO_SELF)
    void getSelfPortfolio(Callback<BaseResponse<Properties>> callback);

    @GET(PORTFOLIO_PLAYER)
    void getPlayersPortfolio(@Path("playerId") String playerId, Callback<BaseResponse<Properties>> callback);

    @GET(PORTFOLIO_PLAYER_COUNT)
    void getOwnedPropertiesCount(@Path("playerId") String playerId, Callback<BaseResponse<PortfolioCountHelper>> callback);

    /**
     * Puts the given number of shares of the venue up for auction on the marketplace.
     */
    @GET(ASSETS_ID_MARKETPLACE_SHARES)
    void askMarketplace(@Path("id") String id, @Path("shares") long shares, Callback<BaseResponse<MarketPlaceResponse>> callback);

    /**
     * Sells the given number of shares of the venue to the bank at once.
     */
    @GET(ASSETS_ID_SELL_SHARES)
    void sellProperty(@Path("id") String id, @Path("shares") long shares, Callback<BaseResponse<MarketPlaceSoldResponse>> callback);

    @GET(ASSETS_ID_COMPLETE)
    void completePaperwork(@Path("id") String id, Callback<Object> callback);
}
