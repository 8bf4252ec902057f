/*
 * Retrofit interface for land-tile calls. Every method is a POST whose body object is serialized
 * by the adapter's converter, and whose response is parsed straight into the callback's model with
 * no BaseResponse wrapper. The paths are short and relative, such as /buy and /sell, so the base
 * URL of the RestAdapter that creates this service decides the full address and any version
 * prefix. Two methods share one path and are distinguished only by the body type they send.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.helpermodels.BuyLandItem;
import com.torrifen.app.backend.models.helpermodels.BuyLandPortfolioItem;
import com.torrifen.app.backend.models.helpermodels.KingsCandidatesItem;
import com.torrifen.app.backend.models.helpermodels.KingsItem;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.helpermodels.OfferPlacementItem;
import com.torrifen.app.backend.models.helpermodels.OffersReceivedList;
import com.torrifen.app.backend.models.helpermodels.SellLandItem;
import com.torrifen.app.backend.models.helpermodels.ShapesItem;
import com.torrifen.app.backend.models.requests.AcceptRejectOffer;
import com.torrifen.app.backend.models.requests.BuyLandBody;
import com.torrifen.app.backend.models.requests.BuyLandPortfolioBody;
import com.torrifen.app.backend.models.requests.BuyLandoNearby;
import com.torrifen.app.backend.models.requests.GetKingsBody;
import com.torrifen.app.backend.models.requests.GetShapesBody;
import com.torrifen.app.backend.models.requests.KingsCandidatesBody;
import com.torrifen.app.backend.models.requests.OffersReceivedBody;
import com.torrifen.app.backend.models.requests.PlaceOfferBody;
import com.torrifen.app.backend.models.requests.SellLandBody;
import com.torrifen.app.backend.models.requests.TailDetailsBody;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface BuyLandoService {

    String BUY_LAND_ENDPOINT = "/buy";
    String GET_SHAPES_ENDPOINT = "/get_shapes";
    String GET_TAILS_ENDPOINT = "/get_tiles";
    String GET_TAILS_DETAILS_ENDPOINT = "/tile_details";
    String GET_PORTFOLIO_ENDPOINT = "/get_portfolio";
    String GET_KINGS_ENDPOINT = "/get_kings";
    String GET_KINGS_CANDIDATES = "/get_kings_candidates";
    String OFFER_PLACEMENT = "/offer_action";
    String OFFERS_RECEIVED = "/offers_received";
    String SELL_LAND = "/sell";


    /**
     * The response is parsed into BuyLandItem; any mismatch between the server JSON and that model
     * surfaces through the callback.
     */
    @POST(BUY_LAND_ENDPOINT)
    void buyLand(@Body BuyLandBody model, Callback<BuyLandItem> callback);

    @POST(GET_SHAPES_ENDPOINT)
    void getShapes(@Body GetShapesBody model, Callback<ShapesItem> callback);

    /**
     * getTailDetails and getTails post different body types but both parse the reply into
     * LandItem.
     */
    @POST(GET_TAILS_DETAILS_ENDPOINT)
    void getTailDetails(@Body TailDetailsBody model, Callback<LandItem> callback);

    @POST(GET_TAILS_ENDPOINT)
    void getTails(@Body BuyLandoNearby model, Callback<LandItem> callback);

    /**
     * Portfolio, kings and candidate queries each take their own request body type and parse into
     * a matching item model.
     */
    @POST(GET_PORTFOLIO_ENDPOINT)
    void getPortfolio(@Body BuyLandPortfolioBody model, Callback<BuyLandPortfolioItem> callback);

    @POST(GET_KINGS_ENDPOINT)
    void getKings(@Body GetKingsBody model, Callback<KingsItem> callback);

    @POST(GET_KINGS_CANDIDATES)
    void getKingsCandidates(@Body KingsCandidatesBody model, Callback<KingsCandidatesItem> callback);

    /**
     * Shares OFFER_PLACEMENT with setOffer. The body serialized, AcceptRejectOffer here or
     * PlaceOfferBody there, is the only difference in the request, and both parse into
     * OfferPlacementItem.
     */
    @POST(OFFER_PLACEMENT)
    void getOfferPlacement(@Body AcceptRejectOffer offer, Callback<OfferPlacementItem> callback);

    @POST(OFFER_PLACEMENT)
    void setOffer(@Body PlaceOfferBody model, Callback<OfferPlacementItem> callback);

    /**
     * The response is parsed into SellLandItem, separate from the offer models.
     */
    @POST(SELL_LAND)
    void sellLand(@Body SellLandBody model, Callback<SellLandItem> callback);

    /**
     * Returns the received offers as an OffersReceivedList model, not a Java List.
     */
    @POST(OFFERS_RECEIVED)
    void getOffersReceived(@Body OffersReceivedBody body, Callback<OffersReceivedList> callback);

}
