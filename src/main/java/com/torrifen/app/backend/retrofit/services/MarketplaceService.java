package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;

import java.math.BigInteger;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Marketplace endpoints: the assets on auction, and bids on them.
 */
public interface MarketplaceService {

    String MARKETPLACE_ENDPOINT = "/landlord/marketplace";
    String MARKETPLACE_BID_ENDPOINT = "/landlord/marketplace/{assetId}/bid/{auctionId}";

    @GET(MARKETPLACE_ENDPOINT)
    void getMarketplace(Callback<BaseResponse<List<MarketplaceItem>>> callback);

    /**
     * The venue and its auction travel in the path; the bid amount is the whole request body, a
     * bare JSON number.
     */
    @POST(MARKETPLACE_BID_ENDPOINT)
    void makeABid(@Path("assetId") String assetId, @Path("auctionId") long auctionId, @Body BigInteger bid, Callback<Object> callback);
}
