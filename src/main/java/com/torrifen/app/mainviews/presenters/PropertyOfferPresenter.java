/*
 * Sends the player's decisions on property offers and counter-offers to the offers API. On success
 * it posts an EventAcceptRejectOffer on the default EventBus for subscribers. acceptOffer and
 * rejectOffer drive the view's action progress bar themselves: they show it before the request and
 * hide it when the answer arrives, and return false without sending anything if no view is
 * attached. The three counter-offer methods take a Context instead. On success they show a short
 * toast; on failure they hide the action progress bar and pass the error to handleError.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;
import android.widget.Toast;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AcceptRejectResponse;
import com.torrifen.app.backend.models.helpermodels.CounterOfferAcceptResponse;
import com.torrifen.app.backend.models.helpermodels.OfferRejectResponse;
import com.torrifen.app.backend.models.helpermodels.PlaceCounterOfferResponse;
import com.torrifen.app.backend.models.requests.AcceptRejectCounterOffer;
import com.torrifen.app.backend.models.requests.AcceptRejectOffer;
import com.torrifen.app.backend.models.requests.PlaceCounterOfferBody;
import com.torrifen.app.eventbus.EventAcceptRejectOffer;
import com.torrifen.app.mainviews.OfferDetailsView;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PropertyOfferPresenter extends BasePresenter<OfferDetailsView> {

    public PropertyOfferPresenter(OfferDetailsView view) {
        super(view);
    }

    /**
     * The event carries no payload, so subscribers learn only that some accept or reject finished.
     */
    private void postDoneEvent() {
        EventBus.getDefault().post(new EventAcceptRejectOffer());
    }

    public void acceptCounterOffer(AcceptRejectCounterOffer request, final Context context){
        propertyOffersApi.acceptCounterOffer(request, new Callback<CounterOfferAcceptResponse>() {
            @Override
            public void success(CounterOfferAcceptResponse counterOfferAcceptResponse, Response response) {
                // The toast is built from the supplied Context, not the view, so this success path
                // needs no attached view and does not check isDetached.
                Toast.makeText(context,context.getString(R.string.alert_title_success),Toast.LENGTH_SHORT).show();
                postDoneEvent();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
    }

    /**
     * Returns true as soon as the request is queued, not when it succeeds; false means the view
     * was detached and nothing was sent.
     */
    public boolean acceptOffer(AcceptRejectOffer request) {
        if (isDetached()) {
            return false;
        }
        view.showActionProgressBar();
        propertyOffersApi.acceptOffer(request, new Callback<AcceptRejectResponse>() {
            @Override
            public void success(AcceptRejectResponse acceptRejectResponse, Response response) {
                // Posted before the detach check, so subscribers hear about the accepted offer
                // even after this view is gone.
                postDoneEvent();
                if (isDetached()) {
                    return;
                }
                view.hideActionProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }

    /**
     * Success and failure handling matches acceptCounterOffer; only the request body, endpoint and
     * response type differ.
     */
    public void counterOffer(PlaceCounterOfferBody offerBody, final Context context){
        propertyOffersApi.placeCounterOffer(offerBody, new Callback<PlaceCounterOfferResponse>() {
            @Override
            public void success(PlaceCounterOfferResponse counterOfferAcceptResponse, Response response) {
                Toast.makeText(context,context.getString(R.string.alert_title_success),Toast.LENGTH_SHORT).show();
                postDoneEvent();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
    }

    public void rejectCounterOffer(AcceptRejectCounterOffer request, final Context context){
        propertyOffersApi.rejectCounterOffer(request, new Callback<CounterOfferAcceptResponse>() {
            @Override
            public void success(CounterOfferAcceptResponse counterOfferAcceptResponse, Response response) {
                Toast.makeText(context,context.getString(R.string.alert_title_success),Toast.LENGTH_SHORT).show();
                postDoneEvent();
            }

            @Override
            public void failure(RetrofitError error) {
                // Tests for a non-null view here, where the sibling methods call isDetached().
                if(view!=null) {
                    view.hideActionProgressBar();
                    handleError(error);
                }
            }
        });
    }

    /**
     * Mirrors acceptOffer step for step, including posting the event before the detach check; only
     * the API call and response type differ.
     */
    public boolean rejectOffer(AcceptRejectOffer request) {
        if (isDetached()) {
            return false;
        }
        view.showActionProgressBar();
        propertyOffersApi.rejectOffer(request, new Callback<OfferRejectResponse>() {
            @Override
            public void success(OfferRejectResponse offerRejectResponse, Response response) {
                postDoneEvent();
                if (isDetached()) {
                    return;
                }
                view.hideActionProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }
}
