/*
 * Static helpers that build and show MaterialDialog alerts: plain information, yes/no
 * confirmation, forced upgrade, authentication and location problems, and skill purchases. Most
 * methods catch WindowManager.BadTokenException, thrown when the window can no longer take a
 * dialog. The Dialog-returning ones then return null, so callers must handle null. buildDialog is
 * the shared base for the information and upgrade dialogs and chooses between plain text and an
 * HTML WebView. The two skill-upgrade flows call PlayersApi.buySkill; on a coin shortage they
 * chain into openBankDialog, and on success into showInformDialog.
 */
package com.torrifen.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.ErrorsManager;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.eventbus.SpecialOfferEvent;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class AlertDialogActivity {

    /**
     * Starts a builder with the title and an OK button in primary blue. Content is compared
     * lower-cased: if it contains both "<html" and "<body" it is rendered as HTML in a WebView,
     * otherwise it becomes plain dialog text. So "<HTML><BODY>Hi" goes to the WebView while
     * "<b>Hi</b>" stays plain. Null content adds no body and also skips the type check, so type 3
     * with null content gets no special-offer callback.
     */
    private static MaterialDialog.Builder buildDialog(final Context context, String title, String content, long type) {
        Log.e("DIALOG", "D1 onEventSpecial: ");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .positiveText(R.string.global_ok)
                .positiveColor(context.getResources().getColor(R.color.primary_blue));


        if (content != null) {
            String lowCaseContent = content.toLowerCase();
            if(lowCaseContent.contains("<html") && lowCaseContent.contains("<body") ){
                WebView webview = new WebView(context);
                webview.setId(R.id.webView);
                webview.loadData(content, "text/html", null);
                builder.customView(webview,true);
            }else{
                builder.content(content);
            }
            // Type 3 marks a special offer: OK posts a SpecialOfferEvent with a null payload on
            // the default EventBus and then dismisses. Any other type attaches no callback.
            if (type == 3){
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        super.onPositive(materialDialog);
                        Log.e("DIALOG", "D2 onEventSpecial: ");

                        EventBus.getDefault().post(new SpecialOfferEvent(null));
                        materialDialog.dismiss();
                    }
                });
            }
        }

        // Returned unshown, so callers can still set cancelable, extra buttons or callbacks before
        // calling show.
        return builder;
    }

    /**
     * Opens the system app-details screen for the fixed package "com.torrifen.tycoon", not for
     * the package of the given activity.
     */
    private static void goToSettings(@NonNull Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.torrifen.tycoon", null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Non-cancelable yes/no prompt whose yes opens the bank screen through Routing. Both
     * skill-upgrade flows below use it when the server reports too few coins. If the window token
     * is invalid, the dialog is not shown and the exception is only printed.
     */
    public static void openBankDialog(final Activity activity, String title, String message) {
        try {
            new MaterialDialog.Builder(activity)
                    .cancelable(false)
                    .title(title)
                    .content(message)
                    .positiveText(Utilities.getString(R.string.global_yes))
                    .negativeText(Utilities.getString(R.string.global_no))
                    .positiveColor(activity.getResources().getColor(R.color.primary_blue))
                    .negativeColor(activity.getResources().getColor(R.color.primary_blue))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            Routing.startBankActivity(activity);
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelable prompt: the neutral button cancels the dialog and opens the store page for
     * packageIdFullName through Utilities.startPlayStore. The positive button adds nothing beyond
     * the default handling. Returns null if the dialog cannot be shown.
     */
    public static Dialog showAppNotInstalled(final Activity activity, final String packageIdFullName, @StringRes int message){
        try {
            return new MaterialDialog.Builder(activity)
                    .cancelable(true)
                    .title(R.string.alert_title_ooops)
                    .content(message)
                    .positiveText(android.R.string.yes)
                    .neutralText(R.string.upgrade_go_to_store)
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            dialog.cancel();
                            Utilities.startPlayStore(activity, packageIdFullName);
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);

                        }
                    })
                    .positiveColor(activity.getResources().getColor(R.color.primary_blue))
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Non-cancelable, so the user must press a button, and every handler runs action. The settings
     * button runs action first, then cancels the dialog and opens the app-details screen through
     * goToSettings.
     */
    public static Dialog showAuthErrorDialog(final Activity activity, final Runnable action) {
        try {
            String title = Utilities.getString(R.string.alert_title_authentication_error);
            String message = Utilities.getString(R.string.alert_message_authentication_error_android);

            return new MaterialDialog.Builder(activity)
                    .cancelable(false)
                    .title(title)
                    .content(message)
                    .positiveText(android.R.string.yes)
                    .neutralText(R.string.alert_action_settings)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            action.run();
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {

                            action.run();
                            dialog.cancel();
                            AlertDialogActivity.goToSettings(activity);

                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            action.run();
                        }
                    })
                    .positiveColor(activity.getResources().getColor(R.color.primary_blue))
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats the string resource with formattedArgs through Utilities.getString before showing.
     * Yes runs action and then cancels the dialog. No has no handler, so action never runs for it,
     * and a back press on this cancelable dialog closes it without action.
     */
    public static Dialog showConfirmDialog(Context context, final Runnable action, @StringRes int message, Object... formattedArgs) {
        return new MaterialDialog.Builder(context).cancelable(true)
                .positiveText(android.R.string.yes).negativeText(android.R.string.no)
                .positiveColorRes(R.color.primary_blue)
                .negativeColorRes(R.color.primary_blue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        action.run();
                        dialog.cancel();
                    }
                })
                .content(Utilities.getString(message, formattedArgs)).show();
    }

    /**
     * Same flow as the resource overload, but message is shown as given with no formatting.
     */
    public static Dialog showConfirmDialog(Context context, final Runnable action, String message) {
        return new MaterialDialog.Builder(context).cancelable(true)
                .positiveText(android.R.string.yes).negativeText(android.R.string.no)
                .positiveColorRes(R.color.primary_blue)
                .negativeColorRes(R.color.primary_blue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        action.run();
                        dialog.cancel();
                    }
                })
                .content(message).show();
    }

    /**
     * Falls back to the alert_message_upgrade text when Utilities.isEmpty reports message empty.
     * The dialog is non-cancelable and both buttons finish the activity, so the current screen
     * cannot go on once it appears. The store button first opens the store listing for a fixed
     * package name rather than one taken from activity.
     */
    public static Dialog showForceUpgradeDialog(final Activity activity, String message) {
        try {
            String title = Utilities.getString(R.string.alert_title_upgrade);
            String defaultMessage = Utilities.getString(R.string.alert_message_upgrade);
            // Type 0 keeps buildDialog from attaching its special-offer callback. A message
            // containing both html and body tags is still shown in a WebView.
            return buildDialog(activity, title, Utilities.isEmpty(message) ? defaultMessage : message, 0)
                    .cancelable(false)
                    .neutralText(R.string.alert_action_go_store)
                    .positiveText(android.R.string.yes)
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            Utilities.startPlayStore(activity, "com.torrifen.tycoon");
                            activity.finish();
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            activity.finish();
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Dialog showInformDialog(Context context, String title, String message) {
        // Non-cancelable, and type 0 attaches no special-offer action to OK.
        return showInformDialog(context, title, message, false, 0);
    }

    /**
     * onAny fires for whichever button is pressed, so action runs on OK, and back cannot close
     * this non-cancelable dialog around it. If the dialog cannot be shown, null is returned and
     * action never runs.
     */
    public static Dialog showInformDialog(Context context, String title, String message, final Runnable action) {
        try {
            return buildDialog(context, title, message, 0)
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onAny(MaterialDialog dialog) {
                            super.onAny(dialog);
                            action.run();
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * type is passed through to buildDialog, so a type of 3 with non-null message turns OK into a
     * special-offer trigger; cancelable decides whether back closes it.
     */
    public static Dialog showInformDialog(Context context, String title, String message, boolean cancelable, long type) {
        try {
            return buildDialog(context, title, message,  type)
                    .cancelable(cancelable)
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Non-cancelable yes/no prompt. Yes sends buySkill with "lawyer" and hands the dialog to the
     * Retrofit callback, which dismisses it on success or on a coin shortage.
     */
    public static void showLawyerUpgradeDialog(final PlayersApi playersApi, final ErrorsManager errorsManager, final Activity activity, String title, String message) {
        try {
            new MaterialDialog.Builder(activity).cancelable(false)
                    .title(title)
                    .content(message)
                    .positiveText(Utilities.getString(R.string.global_yes))
                    .negativeText(Utilities.getString(R.string.global_no))
                    .positiveColor(activity.getResources().getColor(R.color.primary_blue))
                    .negativeColor(activity.getResources().getColor(R.color.primary_blue))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(final MaterialDialog dialog) {
                            super.onPositive(dialog);
                            playersApi.buySkill("lawyer", new Callback<Object>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    ErrorBody errorBody = errorsManager.getErrorBody(error);
                                    // A coin shortage is recognised only for an HTTP error whose
                                    // parsed body carries the landlord error code
                                    // NOT_ENOUGH_COINS. Network, conversion and other HTTP errors
                                    // go to errorsManager.handleError instead. The constant sits
                                    // on the left of equals, so a null code simply fails the test.
                                    if (error.getKind() == RetrofitError.Kind.HTTP && errorBody != null && "NOT_ENOUGH_COINS".equals(errorBody.getMeta().getLandlordErrorCode())) {//not enough coins
                                        dialog.dismiss();
                                        openBankDialog(activity, Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.alert_message_not_enough_coins));

                                    } else {
                                        errorsManager.handleError(activity, error);
                                    }
                                }

                                @Override
                                public void success(Object object, Response response) {
                                    // On success the prompt closes and an information dialog
                                    // titled with the OK string reports the bought skill.
                                    dialog.dismiss();
                                    showInformDialog(activity, Utilities.getString(R.string.global_ok), Utilities.getString(R.string.alert_message_bought_skill));
                                }
                            });
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-cancelable prompt about disabled location services. The enable button logs a
     * gps_permissions event with action go_to_settings and opens the system location settings. Any
     * exception there, such as no screen handling the intent, is printed and swallowed.
     */
    public static Dialog showSettingsAlert(final Context context, final Runnable onError) {
        try {
            return new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .title(Utilities.getString(R.string.alert_location_services_error))
                    .content(Utilities.getString(R.string.alert_message_no_gps))
                    .positiveText(R.string.location_enable_action)
                    .negativeText(R.string.location_enable_action_later)
                    .positiveColor(context.getResources().getColor(R.color.primary_blue))
                    .negativeColor(context.getResources().getColor(R.color.primary_blue))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            try {
                                FirebaseTracker.Companion.sendEventWithOneParam(context, FirebaseTracker.Events.gps_permissions.toString().toLowerCase(), "action", "go_to_settings");
                                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                context.startActivity(myIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            // The deny event is logged only when onError is non-null, so with a
                            // null onError this button sends no event and runs nothing.
                            if (onError != null) {
                                FirebaseTracker.Companion.sendEventWithOneParam(context, FirebaseTracker.Events.gps_permissions.toString().toLowerCase(), "action", "deny");
                                onError.run();
                            }
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Warns that mock locations are enabled; OK tries to open the developer settings and prints
     * any exception from the launch.
     */
    public static Dialog showSettingsMockAlert(final Context context, final Runnable onError) {
        try {
            return new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .title(Utilities.getString(R.string.alert_title_ooops))
                    .content(Utilities.getString(R.string.alert_message_mock_location_enabled))
                    .positiveText(R.string.global_ok)
                    .negativeText(R.string.location_enable_action_later)
                    .positiveColor(context.getResources().getColor(R.color.primary_blue))
                    .negativeColor(context.getResources().getColor(R.color.primary_blue))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            try {
                                Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                context.startActivity(myIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            // ShowScreen(1) is posted on every press of this button, before
                            // onError and whether or not it is null.
                            EventBus.getDefault().post(new ShowScreen(1));
                            if (onError != null) {
                                onError.run();
                            }
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Dialog showTutorialNotFinished(Context context) {
        // Uses the tutorial-not-finished title string as the message body.
        return showTutorialNotFinished(context, R.string.alert_title_tutorial_not_finished);
    }

    public static Dialog showTutorialNotFinished(Context context, @StringRes int message) {
        return showTutorialNotFinished(context, Utilities.getString(message));
    }

    public static Dialog showTutorialNotFinished(Context context, String message) {
        // All three overloads end here. The title is the tutorial_dialog_title string with its
        // first letter upper-cased, shown in the non-cancelable information dialog.
        return showInformDialog(context, Utilities.firstLetterUppercase(Utilities.getString(R.string.tutorial_dialog_title)), message);
    }

    /**
     * Same purchase flow as showLawyerUpgradeDialog but for the "tycoon" skill, with a different
     * shortage message.
     */
    public static void showTycoonUpgradeDialog(final PlayersApi playersApi, final ErrorsManager errorsManager, final Activity activity, String title, String message) {
        try {
            new MaterialDialog.Builder(activity)
                    .cancelable(false)
                    .title(title)
                    .content(message)
                    .positiveText(Utilities.getString(R.string.global_yes))
                    .negativeText(Utilities.getString(R.string.global_no))
                    .positiveColor(activity.getResources().getColor(R.color.primary_blue))
                    .negativeColor(activity.getResources().getColor(R.color.primary_blue))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(final MaterialDialog dialog) {
                            super.onPositive(dialog);
                            playersApi.buySkill("tycoon", new Callback<Object>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    ErrorBody errorBody = errorsManager.getErrorBody(error);
                                    if (error.getKind() == RetrofitError.Kind.HTTP && errorBody != null &&
                                            "NOT_ENOUGH_COINS".equals(
                                                    errorBody.getMeta().getLandlordErrorCode())) {
                                        dialog.dismiss();
                                        // The shortage message is formatted with the long that
                                        // AppPreferences holds under PrefsKeys.LAWYER_UPGRADE_COST
                                        // at that moment.
                                        openBankDialog(activity,
                                                Utilities.getString(R.string.alert_title_ooops),
                                                Utilities.getString(R.string.alert_message_not_enough_lawyers,
                                                        AppPreferences.getLong(PrefsKeys.LAWYER_UPGRADE_COST)));
                                    } else {
                                        errorsManager.handleError(activity, error);
                                    }
                                }

                                @Override
                                public void success(Object object, Response response) {
                                    dialog.dismiss();
                                    showInformDialog(activity,
                                            Utilities.getString(R.string.global_ok),
                                            Utilities.getString(R.string.alert_message_bought_skill));
                                }
                            });
                        }
                    })
                    .show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

}
