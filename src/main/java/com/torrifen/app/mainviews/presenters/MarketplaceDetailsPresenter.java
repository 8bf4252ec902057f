/*
 * Places bids on auction slots through the marketplace API and turns each outcome into a dialog.
 * On success it lowers the locally stored cash balance and posts BidMadeEvent once the success
 * dialog is dismissed. On failure handleBidFailure maps known error codes to dialogs and passes
 * every other error to the base handler.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.BidMadeEvent;
import com.torrifen.app.flavour_specific.FlavourManager;
import com.torrifen.app.mainviews.MarketplaceDetailsView;

import de.greenrobot.event.EventBus;

import java.math.BigInteger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Executes retrofit requests.
 */
public class MarketplaceDetailsPresenter extends BasePresenter<MarketplaceDetailsView> {

    public MarketplaceDetailsPresenter(final MarketplaceDetailsView view) {
        super(view);
    }

    /**
     * Three known codes get a dialog followed by sound 2. Any other code, and errors without a
     * body, go to handleError without a sound; the early return skips the sound.
     */
    final void handleBidFailure(final RetrofitError retrofitError) {
        if (hasErrorBody(retrofitError)) {
            final ErrorBody error = parseErrorBody(retrofitError);
            final String errorCode = error.getMeta().getLandlordErrorCode();
            if ("AUCTION_EXCEPTION".equals(errorCode)) {
                view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), error.getMeta().getMessage(), null);
            }
            else if ("NOT_ENOUGH_CASH".equals(errorCode)) {
                final Context context = view.getContext();
                // Both bank dialogs cast the view's context to Activity, so the view must be
                // hosted by an activity.
                AlertDialogActivity.openBankDialog((Activity) context, Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.alert_message_not_enough_cash_to_bid));
            } else if ("NOT_ENOUGH_COINS".equals(errorCode)) {
                final Context context = view.getContext();
                AlertDialogActivity.openBankDialog((Activity) context, Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.alert_message_not_enough_coins_to_bid));
            } else {
                super.handleError(retrofitError);
                return;
            }
            // Reached only for the three recognised error codes.
            FlavourManager.getInstance(view.getContext()).playSound(2);
        } else {
            super.handleError(retrofitError);
        }
    }


    /**
     * Returns false only when the view is detached. A bid of exactly zero shows an alert and sends
     * no request; any other amount goes to the API.
     */
    public boolean makeABid(final String auctionId, final long auctionSlotId, final BigInteger bidAmount) {
        if (isViewDetached()) {
            return false;
        }
        // BigInteger renders zero as "0", so this test catches only a zero amount.
        if (bidAmount.toString().equals("0")) {
            view.showAlert();
        } else {
            marketplaceApi.makeABid(auctionId, auctionSlotId, bidAmount, new Callback<Object>() {
                @Override
                public void success(final Object o, final Response response) {
                    // The response can arrive after detachment; the check keeps the callback from
                    // touching a gone view.
                    if (isViewDetached()) {
                        return;
                    }
                    long cash = AppPreferences.getLong(PrefsKeys.CASH_BALANCE);
                    // The local balance is adjusted without refetching it: a balance of 1000 and a
                    // bid of 250 leave 750.
                    cash -= bidAmount.longValue();
                    AppPreferences.putLong(PrefsKeys.CASH_BALANCE, cash);

                    view.showInformDialog(Utilities.getString(R.string.alert_title_success), Utilities.getString(R.string.alert_message_highest_bid), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialogInterface) {
                            // Posted only when the user dismisses the success dialog, so
                            // subscribers react after it closes.
                            EventBus.getDefault().post(new BidMadeEvent());
                        }
                    });
                }

                @Override
                public void failure(final RetrofitError error) {
                    // Same detachment guard as in success, so no error dialog is shown for a gone
                    // view.
                    if (isViewDetached()) {
                        return;
                    }
                    handleBidFailure(error);
                }
            });
        }
        return true;
    }
}
