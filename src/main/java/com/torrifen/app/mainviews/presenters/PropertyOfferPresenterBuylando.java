/*
 * Handles offers that come from BuyLando. Accept, counter and reject each build a fresh
 * BuyLandoApi and send their AcceptRejectOffer request to the same getOfferPlacement call. The
 * reply is wrapped in an EventAcceptRejectOffer and posted on the default EventBus, so subscribers
 * receive the whole OfferPlacementItem. None of the methods touches the view or checks isDetached,
 * and failures go straight to handleError.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;
import android.widget.Toast;

import com.torrifen.app.backend.models.helpermodels.OfferPlacementItem;
import com.torrifen.app.backend.models.requests.AcceptRejectOffer;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.eventbus.EventAcceptRejectOffer;
import com.torrifen.app.mainviews.OfferDetailsViewBuylando;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PropertyOfferPresenterBuylando extends BasePresenter<OfferDetailsViewBuylando>{

    public PropertyOfferPresenterBuylando(OfferDetailsViewBuylando view) {
        super(view);
    }

    /**
     * Unlike the event in PropertyOfferPresenter, this one carries the server's reply.
     */
    private void postDoneEvent(OfferPlacementItem response) {
        EventBus.getDefault().post(new EventAcceptRejectOffer(response));
    }

    public void acceptOffer(AcceptRejectOffer request) {
        // A new client is created per call; the presenter keeps no BuyLandoApi instance.
        BuyLandoApi api = new BuyLandoApi();
        api.getOfferPlacement(request,new Callback<OfferPlacementItem>() {
            @Override
            public void success(OfferPlacementItem acceptRejectResponse, Response response) {
                postDoneEvent(acceptRejectResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    public void counterOffer(final AcceptRejectOffer request, final Context context){
        BuyLandoApi api = new BuyLandoApi();
        api.getOfferPlacement(request, new Callback<OfferPlacementItem>() {
            @Override
            public void success(OfferPlacementItem counterOfferAcceptResponse, Response response) {
                // Shows the server's message when there is one, otherwise its status string; the
                // event is posted either way.
                if(counterOfferAcceptResponse.getMsg()!=null) {
                    Toast.makeText(context,counterOfferAcceptResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, counterOfferAcceptResponse.getStatus(), Toast.LENGTH_SHORT).show();
                }
                postDoneEvent(counterOfferAcceptResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Apart from the parameter name this is identical to acceptOffer: the request goes unchanged
     * to getOfferPlacement and the reply is posted as an event.
     */
    public void rejectOffer(AcceptRejectOffer request) {
            BuyLandoApi api = new BuyLandoApi();
            api.getOfferPlacement(request,new Callback<OfferPlacementItem>() {
                @Override
                public void success(OfferPlacementItem rejectResponse, Response response) {
                    postDoneEvent(rejectResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    handleError(error);
                }
            });
    }
}
