/*
 * Lists offers on the player's properties, handles accepting, rejecting and countering them, and
 * looks up a venue by id, all through a PropertyOffersService proxy. Every method forwards its
 * request body or id and the callback unchanged. The offer list and venue lookup return
 * BaseResponse wrappers. The accept, reject and counter calls deliver their response types
 * directly.
 */
package com.torrifen.app.backend.retrofit.apis;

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
import com.torrifen.app.backend.retrofit.services.PropertyOffersService;

import java.util.List;

import retrofit.Callback;

/**
 * Property offers api
 */
public class PropertyOffersApi extends BaseApi {

    private PropertyOffersService service;

    /**
     * Package-private constructor, so instances come only from code in this package.
     */
    PropertyOffersApi() {
        service = restAdapter.create(PropertyOffersService.class);
    }

    public void getPropertyOffers(Callback<BaseResponse<List<PropertyOfferItem>>> callback) {
        service.getPropertyOffers(callback);
    }

    /**
     * acceptOffer and rejectOffer take the same AcceptRejectOffer body but have different response
     * types.
     */
    public void acceptOffer(AcceptRejectOffer acceptRejectOffer, Callback<AcceptRejectResponse> callback) {
        service.acceptOffer(acceptRejectOffer, callback);
    }

    public void rejectOffer(AcceptRejectOffer acceptRejectOffer, Callback<OfferRejectResponse> callback) {
        service.rejectOffer(acceptRejectOffer, callback);
    }

    public void getVenueById(String venueId, Callback<BaseResponse<PropertyByIdResponse>> callback) {
        service.getVenueById(venueId, callback);
    }

    public void placeCounterOffer(PlaceCounterOfferBody counterOfferBody,
                                  Callback<PlaceCounterOfferResponse> callback) {
        service.placeCounterOffer(counterOfferBody, callback);
    }

    /**
     * Accepting and rejecting a counter offer share both the AcceptRejectCounterOffer body and the
     * CounterOfferAcceptResponse result type; only the service method differs.
     */
    public void acceptCounterOffer(AcceptRejectCounterOffer acceptRejectOffer, Callback<CounterOfferAcceptResponse> callback) {
        service.acceptCounterOffer(acceptRejectOffer, callback);
    }

    public void rejectCounterOffer(AcceptRejectCounterOffer acceptRejectOffer, Callback<CounterOfferAcceptResponse> callback) {
        service.rejectCounterOffer(acceptRejectOffer, callback);
    }
}
