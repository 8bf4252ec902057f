/*
 * Forwards land, offer, king, shape and portfolio requests to BuyLandoService. The service is
 * built on BaseApi's second adapter, not the restAdapter that BankApi uses. Each method passes the
 * request body and the caller's callback straight through, so results and errors arrive exactly as
 * the service delivers them.
 */
package com.torrifen.app.backend.retrofit.apis;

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
import com.torrifen.app.backend.retrofit.services.BuyLandoService;

import retrofit.Callback;

public class BuyLandoApi extends BaseApi {

    /**
     * Created from buylandoRestAdapter, so these calls use that adapter's configuration and not
     * restAdapter's.
     */
    private final BuyLandoService service;

    public BuyLandoApi() {
        service = buylandoRestAdapter.create(BuyLandoService.class);
    }

    /**
     * Both the nearby request and the details request below answer with a LandItem.
     */
    public void getTails(BuyLandoNearby tails, Callback<LandItem> callback) {
        service.getTails(tails, callback);
    }

    public void getTailDetails(TailDetailsBody body, Callback<LandItem> callback) {
        service.getTailDetails(body, callback);
    }

    /**
     * Buying and selling use separate types: BuyLandBody returns a BuyLandItem, and SellLandBody
     * returns a SellLandItem.
     */
    public void buyLand(BuyLandBody items, Callback<BuyLandItem> callback) {
        service.buyLand(items, callback);
    }

    /**
     * Forwards to the service's sellLand method; the wrapper's name differs from the service
     * method's name.
     */
    public void sell(SellLandBody items, Callback<SellLandItem> callback) {
        service.sellLand(items, callback);
    }

    /**
     * The kings query and the candidates query take different request bodies and return KingsItem
     * and KingsCandidatesItem respectively.
     */
    public void getKings(GetKingsBody kings, Callback<KingsItem> callback) {
        service.getKings(kings, callback);
    }

    public void getKingsCandidates(KingsCandidatesBody body, Callback<KingsCandidatesItem> callback) {
        service.getKingsCandidates(body, callback);
    }

    public void getShapes(GetShapesBody body, Callback<ShapesItem> callback) {
        service.getShapes(body, callback);
    }

    public void getOffersReceived(OffersReceivedBody body, Callback<OffersReceivedList> callback) {
        service.getOffersReceived(body, callback);
    }

    /**
     * Takes an AcceptRejectOffer body but returns the same OfferPlacementItem type as setOffer.
     */
    public void getOfferPlacement(AcceptRejectOffer body, Callback<OfferPlacementItem> callback) {
        service.getOfferPlacement(body, callback);
    }

    public void getPortfolio(BuyLandPortfolioBody body, Callback<BuyLandPortfolioItem> callback) {
        service.getPortfolio(body, callback);
    }

    /**
     * Placing an offer answers with the same OfferPlacementItem type as getOfferPlacement, so
     * callers handle both results alike.
     */
    public void setOffer(PlaceOfferBody body, Callback<OfferPlacementItem> callback) {
        service.setOffer(body, callback);
    }
}
