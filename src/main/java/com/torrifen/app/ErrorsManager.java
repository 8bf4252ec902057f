package com.torrifen.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.backend.models.helpermodels.Meta;
import com.torrifen.app.eventbus.InfoScreenEvent;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reads the server's error payload (ErrorBody) from failed requests and shows the matching dialog.
 * A game error is an HTTP failure whose body parses as an ErrorBody; its meta carries the
 * landlordErrorCode (e.g. NOT_ENOUGH_COINS) and a message for the player.
 */
public class ErrorsManager {

    private static final String TAG = "ErrorsManager";

    /**
     * HTTP 426 Upgrade Required: the server no longer accepts this app version.
     */
    private static final int HTTP_UPGRADE_REQUIRED = 426;

    @Inject PlayerFeedback feedback;

    /**
     * Returns null when the failure has no response body or the body is not an ErrorBody, for
     * example a network failure or an HTML error page.
     */
    public ErrorBody getErrorBody(RetrofitError error) {
        try {
            return (ErrorBody) error.getBodyAs(ErrorBody.class);
        } catch (RuntimeException e) {
            // getBodyAs throws when the converter cannot read the body.
            return null;
        }
    }

    /**
     * True when the server answered and its body is an ErrorBody, so getErrorBody(error) is not
     * null.
     */
    public boolean isGameError(RetrofitError error) {
        return error.getKind() == RetrofitError.Kind.HTTP && getErrorBody(error) != null;
    }

    /**
     * Shows one dialog for the failure: 401 asks the player to sign in again, 426 forces an
     * upgrade, a game error shows its message (NOT_ENOUGH_COINS offers the bank; USER_BANNED and
     * SERVER_MAINTENANCE show the main screen's info screen instead), anything else shows the
     * unexpected-error message. Dialogs need an Activity; for any other context the
     * error is only logged.
     */
    public void handleError(Context context, RetrofitError error) {
        Log.e(TAG, "handleError: " + error.getUrl(), error);
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final String title = Utilities.getString(R.string.alert_title_ooops);

        Response response = error.getResponse();
        int status = error.getKind() == RetrofitError.Kind.HTTP && response != null ? response.getStatus() : 0;
        if (status == 401) {
            AlertDialogActivity.showAuthErrorDialog(activity, new Runnable() {
                @Override
                public void run() {
                    Routing.startLoginActivity(activity);
                    activity.finish();
                }
            });
            return;
        }

        ErrorBody errorBody = isGameError(error) ? getErrorBody(error) : null;
        if (status == HTTP_UPGRADE_REQUIRED) {
            // A null or empty message makes the dialog show its default upgrade text.
            AlertDialogActivity.showForceUpgradeDialog(activity, errorBody != null ? errorBody.getMeta().getMessage() : null);
            return;
        }

        if (errorBody != null) {
            Meta meta = errorBody.getMeta();
            if ("USER_BANNED".equals(meta.getLandlordErrorCode()) || "SERVER_MAINTENANCE".equals(meta.getLandlordErrorCode())) {
                // The main screen covers itself with the info screen of that state; a ban's
                // expiryDate (milliseconds since the epoch) starts its countdown.
                EventBus.getDefault().post(new InfoScreenEvent(PlayerState.valueOf(meta.getLandlordErrorCode()),
                        Utilities.safe(meta.getMessage()), errorBody.getExpiredDate() > 0 ? errorBody.getExpiredDate() : null));
            } else if ("NOT_ENOUGH_COINS".equals(meta.getLandlordErrorCode())) {
                AlertDialogActivity.openBankDialog(activity, title,
                        Utilities.safe(meta.getMessage(), Utilities.getString(R.string.alert_message_not_enough_coins)));
            } else {
                AlertDialogActivity.showInformDialog(activity, title,
                        Utilities.safe(meta.getMessage(), Utilities.getString(R.string.alert_message_unknown_error)));
            }
            return;
        }

        AlertDialogActivity.showInformDialog(activity, title, Utilities.getString(R.string.alert_message_error_unexpected));
    }
}
