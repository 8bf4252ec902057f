/*
 * Declares Retrofit 1 calls for the estate-agent offer flow: fetching a venue by id, listing
 * property offers, accepting or rejecting an offer, placing a counter-offer, and accepting or
 * rejecting a counter-offer. The two reads use GET and return BaseResponse-wrapped data. Each
 * action is a POST whose request model becomes the body and whose reply decodes into its own
 * unwrapped response type. All calls are asynchronous and report through the trailing Callback, so
 * a caller chains flow steps, such as placing a counter-offer after listing offers, from inside
 * the previous callback.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AcceptRejectResponse;
import com.torrifen.app.backend.models.helpermodels.CounterOfferAcceptResponse;
import com.torrifen.app.backend.models.helpermodels.OfferRejectResponse;
import com.torrifen.app.backend.models.helpermodels.PlaceCounterOfferResponse;
import com.torrifen.app.backend.models.helpermodels.PropertyByIdResponse;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.backend.models.requests.AcceptRejectCounterOffer;
import com.torrifen.app.backend.models.requests.AcceptRejectOffer;
import com.torrifen.app.backend.models.requests.PlaceCounterOfferBody;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PropertyOffersService {
    String GET_VENUE_BY_ID = "/landlord/venues/{id}";
    String PROPERTY_OFFERS_ENDPOINT = "/landlord/estateagent/offers";
    String PROPERTY_OFFER_ACCEPT_ENDPOINT = "/landlord/estateagent/accept";
    String PROPERTY_OFFER_REJECT_ENDPOINT = "/landlord/estateagent/reject";
    String PROPERTY_PLACE_COUNTER_OFFER_ENDPOINT = "/landlord/estateagent/counteroffer";
    String PROPERTY_COUNTER_OFFER_REJECT_ENDPOINT = "/landlord/estateagent/counteroffer/reject";
    String PROPERTY_COUNTER_OFFER_ACCEPT_ENDPOINT = "/landlord/estateagent/counteroffer/accept";

    /**
     * The venue id is substituted into the {id} segment, so id "17" requests /landlord/venues/17.
     */
    @GET(GET_VENUE_BY_ID)
    void getVenueById(@Path("id") String id, Callback<BaseResponse<PropertyByIdResponse>> propertyByIdCallback);

    @GET(PROPERTY_OFFERS_ENDPOINT)
    void getPropertyOffers(Callback<BaseResponse<List<PropertyOfferItem>>> propertiesCallback);

    /**
     * Accept and reject share the AcceptRejectOffer body type and differ only in endpoint, yet
     * they decode into different reply types: AcceptRejectResponse and OfferRejectResponse.
     */
    @POST(PROPERTY_OFFER_ACCEPT_ENDPOINT)
    void acceptOffer(@Body AcceptRejectOffer acceptRejectOffer, Callback<AcceptRejectResponse> acceptRejectResponseCallback);

    @POST(PROPERTY_OFFER_REJECT_ENDPOINT)
    void rejectOffer(@Body AcceptRejectOffer acceptRejectOffer, Callback<OfferRejectResponse> offerRejectResponseCallback);

    /**
     * The counter-offer body is a dedicated PlaceCounterOfferBody, not the AcceptRejectOffer used
     * for plain acceptance.
     */
    @POST(PROPERTY_PLACE_COUNTER_OFFER_ENDPOINT)
    void placeCounterOffer(@Body PlaceCounterOfferBody placeCounterOfferBody, Callback<PlaceCounterOfferResponse> counterOfferResponseCallback);

    /**
     * Rejecting a counter-offer decodes into CounterOfferAcceptResponse, the same type as
     * accepting one, so callers read the same fields whichever way they decided.
     */
    @POST(PROPERTY_COUNTER_OFFER_REJECT_ENDPOINT)
    void rejectCounterOffer(@Body AcceptRejectCounterOffer acceptRejectCounterOffer, Callback<CounterOfferAcceptResponse> counterOfferResponseCallback);

    @POST(PROPERTY_COUNTER_OFFER_ACCEPT_ENDPOINT)
    void acceptCounterOffer(@Body AcceptRejectCounterOffer acceptRejectCounterOffer, Callback<CounterOfferAcceptResponse> counterOfferResponseCallback);

}
