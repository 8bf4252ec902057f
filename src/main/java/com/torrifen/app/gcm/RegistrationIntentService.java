/*
 * Fetches the GCM token on the IntentService worker thread and, only when it differs from the one
 * saved in preferences, saves it, registers it with Helpshift and sends it to the backend through
 * GcmApi. Preferences hold the last token and whether the backend confirmed it, and the callbacks
 * update both so that a failed registration is retried on the next run.
 */
package com.torrifen.app.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.helpshift.Core;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.retrofit.apis.GcmApi;
import com.torrifen.app.enums.PrefsKeys;

import java.io.IOException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegistrationIntentService extends IntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();
    private static final String SCOPE = "GCM";
    @Inject
    GcmApi gcmApi;

    public RegistrationIntentService() {
        super(TAG);
        // Injection runs in the constructor, so gcmApi is set before onHandleIntent uses it.
        AppController.getInstance().graph().inject(this);
    }


    private void sendRegistrationIdToBackend(String token) {
        Core.registerDeviceToken(getApplicationContext(), token);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        final String token;
        try {
            InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
            token = instanceID.getToken(Utilities.getString(R.string.gcm_sender_id), SCOPE);
        } catch (IOException e) {
            // An IOException ends the run with nothing saved, leaving the stored token as it was.
            e.printStackTrace();
            return;
        }

        if (token != null && token.length() > 0) {
            final String registrationId = AppPreferences.getString(PrefsKeys.GCM_REGISTRATION_ID);
            // A null stored id, as after a failed registration, counts as different, so the token
            // is sent again.
            if (registrationId == null || !registrationId.equals(token)) {

                AppPreferences.putString(PrefsKeys.GCM_REGISTRATION_ID, token);
                // Confirmation is reset before the request goes out, so it reads true only after a
                // success.
                AppPreferences.putBoolean(PrefsKeys.GCM_REGISTRATION_CONFIRMED, false);

                sendRegistrationIdToBackend(token);
                gcmApi.gcmRegister(token, new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        Log.e(TAG, "TOKEN REGISTER: ");
                        AppPreferences.putBoolean(PrefsKeys.GCM_REGISTRATION_CONFIRMED, true);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Log.e(TAG, "TOKEN REGISTER: " + retrofitError.getMessage());
                        // Clearing the stored id forces the retry: the next run finds null and
                        // sends even an unchanged token again.
                        AppPreferences.putString(PrefsKeys.GCM_REGISTRATION_ID, null);
                    }
                });
            }
        }
    }
}
