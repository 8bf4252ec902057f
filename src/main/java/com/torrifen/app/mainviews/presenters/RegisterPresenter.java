/*
 * Drives sign-up and account linking on the registration screen for Facebook, Foursquare, Google
 * and guest accounts. Each connect method is gated on terms acceptance. Until the terms are
 * accepted, it stores its method in loginType and asks the view for the terms dialog, and
 * acceptTos later replays that method. Provider tokens arrive through the Facebook callback,
 * EventBus events or the Google sign-in result. They go to the registration API, which migrates
 * the current guest account when IS_GUEST_ACCOUNT is set and registers a new one otherwise. The
 * onEvent handlers receive nothing until register has been called.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixtaren.android.nativeoauth.FoursquareOAuth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.MigratePayload;
import com.torrifen.app.backend.models.RegisterGuestModel;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.LogEvent;
import com.torrifen.app.eventbus.RegisterFourSquareCodeEvent;
import com.torrifen.app.eventbus.RegisterFourSquareTokenEvent;
import com.torrifen.app.eventbus.RegistrationGoogleEvent;
import com.torrifen.app.mainviews.RegisterView;
import com.torrifen.app.misc.FoursquareLoginHelper;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    private static final String CLIENT_ID = "YOUR_FOURSQUARE_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_FOURSQUARE_CLIENT_SECRET";
    private static final String CLIENT_HASH = "YOUR_FOURSQUARE_CLIENT_HASH";

    /**
     * Receives Facebook activity results through onActivityResult and hands them to the login
     * callback registered in the constructor.
     */
    private final CallbackManager callbackManager;
    private final LoginManager loginManager;

    /**
     * Pending sign-in method chosen before the terms were accepted: 1 Facebook, 2 Foursquare, 3
     * Google, 4 guest, 0 none yet. Read by acceptTos and by the login-method sync.
     */
    private Integer loginType = 0;
    /**
     * Set only by acceptTos and never reset here, so after one acceptance every connect method
     * proceeds directly.
     */
    private Boolean tosAccepted = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Uses a new default Facebook callback manager and the shared login manager; the
     * package-private constructor lets both be supplied.
     */
    public RegisterPresenter(RegisterView view) {
        this(view, CallbackManager.Factory.create(), LoginManager.getInstance());
    }

    RegisterPresenter(RegisterView view, CallbackManager callbackManager, LoginManager loginManager) {
        super(view);
        this.callbackManager = callbackManager;
        this.loginManager = loginManager;
        // A successful login passes the access token string to registerFacebookToken, a cancel
        // only logs, and an error shows the SDK message in an inform dialog.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("facebook", "login success");
                registerFacebookToken(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                Log.d("facebook", "canceled login");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("facebook", "login error", error);
                AlertDialogActivity.showInformDialog(RegisterPresenter.this.view.getContext(),
                        Utilities.getString(R.string.alert_title_ooops),
                        error.getMessage());
            }
        });
    }

    /**
     * Plain message dialog whose single OK button just dismisses it; used for Google sign-in
     * failures.
     */
    private void complain(String message) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Stores the first header whose lowercased name is x-realm (so "X-Realm" also matches). If no
     * such header is present, the stored realm is left as it was.
     */
    private void saveRealm(Response response){
        for(Header header: response.getHeaders()){
            if(header.getName().toLowerCase().equals("x-realm")){
                AppPreferences.putString(PrefsKeys.REALM, header.getValue());
                break;
            }
        }
    }

    /**
     * Reports the sign-up to Firebase Analytics under the given method name and to AppsFlyer as
     * af_login with the stored player id. It is skipped entirely when the view or its context is
     * gone.
     */
    private void sendSignUpEvent(String type) {
        if (view != null && view.getContext() != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(view.getContext());
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, type);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_login", type);
            eventValue.put("af_customer_user_id", AppPreferences.getString(PrefsKeys.PLAYER_ID));
            AppsFlyerLib.getInstance().trackEvent(view.getContext(), "af_login", eventValue);
        }
    }

    /**
     * Returns before injection when AppController.isTrumpet() is true; otherwise it reports a
     * login label derived from loginType.
     */
    private void syncCurrentUserDataWithHelpshift() {
        if (AppController.isTrumpet()) {
            return;
        }

        // Injection fills userDataSyncManager, which is used below.
        AppController.getInstance().graph().inject(this);

        final String loginMethod;
        // loginType 4 and any other value, including the initial 0, both map to "guest".
        switch (loginType) {
            case  1:
                loginMethod = "Facebook";
                break;
            case  2:
                loginMethod = "Foursquare";
                break;
            case  3:
                loginMethod = "Google";
                break;
            case  4:
                loginMethod = "guest";
                break;
            default:
                loginMethod = "guest";
        }
        userDataSyncManager.loginMethod(loginMethod);
    }

    /**
     * Shows progress and logs the sign-up, then links the token. A guest account is migrated using
     * its stored player id and auth token; otherwise a fresh Facebook registration is made. Both
     * paths finish in RegistrationCallback holding this token.
     */
    final void registerFacebookToken(String token) {
        view.showActionProgressBar();
        sendSignUpEvent("facebook");

        if (AppPreferences.getBoolean(PrefsKeys.IS_GUEST_ACCOUNT)) {
            MigratePayload payload = new MigratePayload(AppPreferences.getString(PrefsKeys.PLAYER_ID), AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
            registrationApi.migrateFacebook(payload, token, new RegistrationCallback(token));
        } else {
            registrationApi.registerFb(token, new RegistrationCallback(token));
        }
    }

    /**
     * The isRegistered check means repeated calls register only once.
     */
    public void register(){
        EventBus bus = EventBus.getDefault();
        if(!bus.isRegistered(this))
            bus.register(this);
    }
    /**
     * Does nothing when the presenter is not registered.
     */
    public void unregister(){
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the terms accepted and resumes the method recorded in loginType; with loginType 0
     * nothing else happens.
     */
    public void acceptTos() {
        tosAccepted = true;

        switch (loginType) {
            case 1:
                connectFacebook();
                break;
            case 2:
                connectFoursquareCode();
                break;
            case 3:
                connectGoogle();
                break;
            case 4:
                showGuestDialog();
                break;
        }
    }

    /**
     * Before acceptance, records Facebook as pending and shows the terms dialog. After acceptance,
     * starts the SDK login with only the public_profile read permission, and only if the view's
     * context is an Activity.
     */
    public void connectFacebook() {
        if (tosAccepted == null || !tosAccepted) {
            loginType = 1;
            view.showAcceptToSDialog();
        } else {
            if (isViewDetached()) {
                return;
            }
            Context context = view.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                loginManager.logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
            }
        }
    }

    /**
     * Same terms gate as connectFacebook. After acceptance, opens the Foursquare login helper with
     * the client id, secret and hash.
     */
    public void connectFoursquareCode() {
        if (tosAccepted == null || !tosAccepted) {
            loginType = 2;
            view.showAcceptToSDialog();
        } else {
            if (isViewDetached()) {
                return;
            }

            Context context = view.getContext();
            if (context instanceof Activity) {
                FoursquareLoginHelper.login(((Activity) context), CLIENT_ID, CLIENT_SECRET, CLIENT_HASH);
            }
        }
    }

    /**
     * Starts the Foursquare library's token exchange for the authorization code, using request
     * code 3. Nothing happens when the context is not an Activity.
     */
    public void connectFoursquareToken(String code) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            Intent intent = FoursquareOAuth.getTokenExchangeIntent(context,CLIENT_ID,CLIENT_SECRET, code);
            ((Activity)context).startActivityForResult(intent, 3);
        }
    }

    /**
     * Same terms gate. After acceptance, it hands off to the view's Google Play sign-in delegate.
     */
    public void connectGoogle() {
        if (tosAccepted == null || !tosAccepted) {
            loginType = 3;
            view.showAcceptToSDialog();
        } else {
            if (isViewDetached()) {
                return;
            }
            ((RegisterView) view).googlePlaySignInDelegate.startGooglePlaySignIn();
        }
    }

    /**
     * Only the Facebook callback manager is given activity results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onEvent(RegisterFourSquareCodeEvent event) {
        connectFoursquareToken(event.getCode());
    }

    /**
     * An empty token shows the unknown-error dialog and stops. Otherwise the same
     * migrate-or-register choice as registerFacebookToken applies.
     */
    public void onEvent(RegisterFourSquareTokenEvent event) {
        String token = event.getToken();
        if (Utilities.isEmpty(token)) {
            view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.alert_message_unknown_error));
        } else {
            view.showActionProgressBar();
            sendSignUpEvent("Foursquare");

            if (AppPreferences.getBoolean(PrefsKeys.IS_GUEST_ACCOUNT)) {
                MigratePayload payload = new MigratePayload(AppPreferences.getString(PrefsKeys.PLAYER_ID), AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
                registrationApi.migrateFourSquare(payload, token, new RegistrationCallback(token));
            } else {
                registrationApi.registerFourSquare(token, new RegistrationCallback(token));
            }
        }
    }

    /**
     * A guest account is migrated through the Google Plus endpoint; otherwise it registers through
     * the Google Play endpoint, in both cases with the posted ID token.
     */
    public void onEvent(RegistrationGoogleEvent event) {
        String token = event.getToken();
        sendSignUpEvent("google");

        if (AppPreferences.getBoolean(PrefsKeys.IS_GUEST_ACCOUNT)) {
            MigratePayload payload = new MigratePayload(AppPreferences.getString(PrefsKeys.PLAYER_ID), AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
            registrationApi.migrateGooglePlus(payload, token, new RegistrationCallback(token));
        } else {
            registrationApi.registerGooglePlay(token, new RegistrationCallback(token));
        }
    }

    /**
     * A null result is ignored. On success the account's ID token is posted as a
     * RegistrationGoogleEvent, which reaches this presenter's handler only while it is registered
     * on the bus. A missing account or a failed status shows a dialog, and "Login failed" is used
     * when the status has no message.
     */
    public void onGooglePlaySignInResult(GoogleSignInResult result) {
        if (result != null) {
            Log.d("RegisterPresenter", "onGoogleSignInActivityResult(): " + result.getStatus());
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null) {
                    String token = acct.getIdToken();
                    Log.d("RegisterPresenter", "posting register event with id token");
                    EventBus.getDefault().post(new RegistrationGoogleEvent(token));
                } else {
                    complain("Could not get account");
                }
            } else {
                String msg = result.getStatus().getStatusMessage();
                if (msg == null) msg = "Login failed";
                complain(msg);
            }
        }
    }

    /**
     * An existing guest skips straight to the main activity and finishes the current activity.
     * Anyone else passes the terms gate with loginType 4 and then gets the view's guest dialog.
     */
    public void showGuestDialog() {
        if (AppPreferences.getBoolean(PrefsKeys.IS_GUEST_ACCOUNT)) {
            if (isViewDetached()) {
                return;
            }
            view.startMainActivity();
            ((Activity) view.getContext()).finish();
        } else if (tosAccepted == null || !tosAccepted) {
            loginType = 4;
            view.showAcceptToSDialog();
        } else {
            view.showGuestDialog();
        }
    }

    /**
     * Requests an anonymous account. The realm, player id, guest flag and anonymous token are
     * saved, and the login method reported, before the detach check. They therefore persist even
     * when the screen is gone; only analytics and navigation need the view.
     */
    public void signUpGuest() {
        view.showActionProgressBar();
        registrationApi.registerAsQuest(new Callback<BaseResponse<RegisterGuestModel>>() {
            @Override
            public void success(BaseResponse<RegisterGuestModel> guestModelBaseResponse, Response response) {
                saveRealm(response);
                RegisterGuestModel model = guestModelBaseResponse.getResponse();
                AppPreferences.putString(PrefsKeys.PLAYER_ID, model.getDetails().getId());
                AppPreferences.putBoolean(PrefsKeys.IS_GUEST_ACCOUNT, true);
                AppPreferences.putString(PrefsKeys.AUTH_TOKEN, model.getAnonymousToken());

                syncCurrentUserDataWithHelpshift();

                if (isViewDetached()) {
                    return;
                }

                sendSignUpEvent("guest");

                view.hideActionProgressBar();
                view.startMainActivity();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
    }

    /**
     * Shared completion for every provider registration and migration. It keeps the provider token
     * that becomes the app's auth token on success.
     */
    class RegistrationCallback implements Callback<BaseResponse<JsonObject>> {

        private final String accessToken;

        public RegistrationCallback(String accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public void success(BaseResponse<JsonObject> jsonObjectBaseResponse, Response response) {
            saveRealm(response);
            // The provider token replaces any anonymous guest token as AUTH_TOKEN. Both guest
            // flags are cleared, so later sign-ins register instead of migrating.
            AppPreferences.putString(PrefsKeys.AUTH_TOKEN, accessToken);
            AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, false);
            AppPreferences.putBoolean(PrefsKeys.IS_GUEST_ACCOUNT, false);

            syncCurrentUserDataWithHelpshift();

            // With no view to navigate, a LogEvent is posted instead; the preferences above are
            // already written.
            if (isViewDetached()) {
                EventBus.getDefault().post(new LogEvent());
                return;
            }

            view.hideActionProgressBar();
            view.startMainActivity();
        }

        @Override
        public void failure(RetrofitError error) {
            // On failure nothing is stored, and the guest state stays as it was.
            if (isViewDetached()) {
                return;
            }
            view.hideActionProgressBar();
            handleError(error);
        }
    }
}
