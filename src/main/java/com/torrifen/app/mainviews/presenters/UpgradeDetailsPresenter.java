/*
 * Loads the upgrade options for an id and buys an upgrade for a venue. Both methods return false
 * without a request when the view is detached, and true once the request is sent. A purchase
 * deducts its price from the locally stored coin balance, removes the venue from the view and
 * shows a success toast. An HTTP error whose code is NOT_ENOUGH_COINS opens the bank dialog
 * instead of the generic error handling.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.Context;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.BuyUpgrade;
import com.torrifen.app.backend.models.helpermodels.UpgradeDetailsItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.UpgradeDetailsView;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpgradeDetailsPresenter extends BasePresenter<UpgradeDetailsView> {

    public UpgradeDetailsPresenter(UpgradeDetailsView view) {
        super(view);
    }

    /**
     * Shows the list progress bar while loading. An empty list shows the empty view; a non-empty
     * one hides it and fills the adapter. The progress bar is turned off in either case.
     */
    public boolean getUpgradeDetails(final String id) {
        if (isViewDetached()) {
            return false;
        }

        view.toggleProgressBar(true);
        upgradeApi.getUpgradeDetails(id, new Callback<BaseResponse<List<UpgradeDetailsItem>>>() {

            @Override
            public void success(BaseResponse<List<UpgradeDetailsItem>> upgradeDetailsModelBaseResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }

                List<UpgradeDetailsItem> upgradeOptionsList = upgradeDetailsModelBaseResponse.getResponse();
                if(upgradeOptionsList.isEmpty()){
                    view.showEmptyView();
                } else {
                    view.hideEmptyView();
                    view.updateAdapter(upgradeOptionsList);
                }
                view.toggleProgressBar(false);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }

                view.toggleProgressBar(false);
                handleError(error);
            }
        });
        return true;
    }

    public boolean buyUpgrade(final String venueIdentifier, String id, final long price) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();
        upgradeApi.buyUpgrade(venueIdentifier, id, new Callback<BaseResponse<BuyUpgrade>>() {

            @Override
            public void success(BaseResponse<BuyUpgrade> buyUpgradeResponse, Response response) {
                if (isViewDetached()) return;

                // The balance is reduced locally by the passed price, not read from the response.
                // For example, a stored 500 with price 120 becomes 380. This runs only when the
                // view is still attached, since the check above returns first.
                AppPreferences.putLong(PrefsKeys.PLAYER_COIN_BALANCE, AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) - price);
                view.hideActionProgressBar();
                // Both progress indicators are cleared, since either may be showing.
                view.toggleProgressBar(false);
                view.removeVenue(venueIdentifier);
                showSuccessDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                view.toggleProgressBar(false);

                // The error body is parsed only for HTTP errors; network and conversion errors go
                // straight to handleError. For NOT_ENOUGH_COINS the bank dialog opens on the
                // view's context, cast to Activity, and handleError is skipped.
                if( error.getKind() == RetrofitError.Kind.HTTP) {
                    if ("NOT_ENOUGH_COINS".equals(parseError(error).getMeta().getLandlordErrorCode())) {
                        final Context context = view.getContext();
                        final String title = Utilities.getString(R.string.alert_title_ooops);
                        final String message = Utilities.getString(R.string.alert_message_not_enough_coins_to_upgrade);
                        AlertDialogActivity.openBankDialog((Activity) context, title, message);
                        return;
                    }
                }
                handleError(error);
            }
        });
        return true;
    }

    /**
     * Long toast with the purchase-success message.
     */
    private void showSuccessDialog() {
        view.showToast(R.string.alert_message_you_have_sucessfully_bought_upgrade, BaseViewI.TOAST.LENGTH_LONG);
    }
}
