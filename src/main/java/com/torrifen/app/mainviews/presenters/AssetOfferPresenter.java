/*
 * Sends an offer for part of an asset to one shareholder and reports the result. bind must run
 * first, because makeOffer reads the seller's player id and the asset's venue id from the bound
 * objects. The presenter is itself the request's callback. Success shows a confirmation whose
 * dismissal posts CloseOfferActivityEvent, and failure turns two server error codes into specific
 * dialogs.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimeWait;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.eventbus.CloseOfferActivityEvent;
import com.torrifen.app.mainviews.AssetOfferView;

import de.greenrobot.event.EventBus;

import java.math.BigInteger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssetOfferPresenter extends BasePresenter<AssetOfferView> implements
		Callback<BaseResponse<AssetTimeWait>> {

	private AssetItem assetItem;

	private ShareHoldersOwners.ShareHolderUser shareHolderUser;

	/**
	 * Only stored and returned by getFullPrice; makeOffer does not read it.
	 */
	private long fullPrice;

	public AssetOfferPresenter(AssetOfferView view) {
		super(view);
	}
	
	/**
	 * Bind the data that this presenter needs. 
	 * @param fullPrice
	 * @param shareHolderUser
	 * @param assetItem
	 */
	public void bind(long fullPrice, ShareHoldersOwners.ShareHolderUser shareHolderUser, AssetItem assetItem) {
		this.fullPrice = fullPrice;
		this.shareHolderUser = shareHolderUser;
		this.assetItem = assetItem;

	}

	@Override
	public void failure(RetrofitError error) {
		if (isDetached()) {
			return;
		}

		view.hideActionProgressBar();
		// Only API errors are checked for codes. ASSET_ERROR shows an offer-already-made message,
		// and NOT_ENOUGH_CASH opens the bank dialog on the view's activity. Any other code, and
		// any non-API error, goes to handleError.
		if (isApiError(error)) {
			ErrorBody errorBody = getErrorBody(error);
			if (errorBody.getMeta().getLandlordErrorCode().equals("ASSET_ERROR")) {
				view.showInformDialog(Utilities.getString(R.string.alert_title_ooops),
						Utilities.getString(R.string.alert_offer_already_done), null);
				return;
			}
			if (errorBody.getMeta().getLandlordErrorCode().equals("NOT_ENOUGH_CASH")) {
				AlertDialogActivity.openBankDialog((Activity) view.getContext(),
						Utilities.getString(R.string.alert_title_ooops),
						Utilities.getString(R.string.alert_message_not_enough_cash_to_make_offer));
				return;
			}
		}

		handleError(error);
	}

	public long getFullPrice() {
		return fullPrice;
	}

	/**
	 * Send an offer to a player
	 * @param shareable the share that is offered
	 * @param amount the amount of cash that is offered
	 * @return result of the action True on success, false otherwise
	 */
	public boolean makeOffer(float shareable, long amount) {
		if (isDetached()) {
			return false;
		} else if (amount <= 0) {
			view.showEditTextError(Utilities.getString(R.string.alert_offer_empty));
			return false;
		} else {
			view.showActionProgressBar();

			JsonObject makeOffset = new JsonObject();
			makeOffset.addProperty("seller", shareHolderUser.getPlayerId());
			makeOffset.addProperty("venueId", assetItem.getVenue().getId());
			// The share sent is ten times the given value, so 2.5 is sent as 25.0.
			makeOffset.addProperty("share", 10 * shareable);
			// The amount is sent as a whole number, for example 1500.
			makeOffset.addProperty("amount", BigInteger.valueOf(amount));

			buyPropertiesApi.makeOffer(makeOffset, this);
			return true;
		}
	}

	@Override
	public void success(BaseResponse<AssetTimeWait> updateResultBaseResponse, Response response) {
		if (isDetached()) {
			return;
		}

		view.hideActionProgressBar();
		view.hideProgressBar();
		view.showInformDialog(Utilities.getString(R.string.alert_title_success),
				Utilities.getString(R.string.marketplace_offer_submited), new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// The close event is posted before the detach check, so listeners receive
						// it even after this view is gone.
						EventBus.getDefault().post(new CloseOfferActivityEvent());
						if (isDetached()) {
							return;
						}
						view.hideProgressBar();
					}
				});
	}
}
