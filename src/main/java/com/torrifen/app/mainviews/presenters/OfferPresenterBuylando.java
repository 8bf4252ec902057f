/*
 * Sends an offer through a new BuyLandoApi instance. A toast shows the status text when the status
 * is "success" and the server message when it is "fail"; any other status shows no toast. Each
 * successful response is posted as an EventAcceptRejectOffer, even when the view is gone. A failed
 * request goes only to handleError and posts no event.
 */
package com.torrifen.app.mainviews.presenters;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torrifen.app.backend.models.helpermodels.OfferPlacementItem;
import com.torrifen.app.backend.models.requests.PlaceOfferBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.eventbus.EventAcceptRejectOffer;
import com.torrifen.app.mainviews.BuyLandOfferView;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OfferPresenterBuylando extends BasePresenter<BuyLandOfferView>
{

	public OfferPresenterBuylando(@NonNull BuyLandOfferView mPlacesView) {
		super(mPlacesView);
	}

	private void postDoneEvent(OfferPlacementItem offerPlacementItem)
	{
		EventBus.getDefault().post(new EventAcceptRejectOffer(offerPlacementItem));
	}

	public void placeOffer(PlaceOfferBody placeOfferBody)
	{
		new BuyLandoApi().setOffer(placeOfferBody, new Callback<OfferPlacementItem>() {
			@Override
			public void failure(RetrofitError error) {
				handleError(error);
			}

			@Override
			public void success(OfferPlacementItem offerPlacementItem, Response response) {
				if (view != null && offerPlacementItem.getStatus().contentEquals("success")) {
					Toast.makeText(view.getContext(), offerPlacementItem.getStatus(), Toast.LENGTH_SHORT).show();
				}
				if (view != null && offerPlacementItem.getStatus().contentEquals("fail")) {
					Toast.makeText(view.getContext(), offerPlacementItem.getMsg(), Toast.LENGTH_SHORT).show();
				}
				// This post is outside the view checks, so listeners learn the outcome even after
				// the screen has closed.
				postDoneEvent(offerPlacementItem);
			}
		});
	}
}
