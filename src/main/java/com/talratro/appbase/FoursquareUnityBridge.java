/*
 * Runs a two-step Foursquare OAuth login for Unity and reports the outcome to the Unity object
 * "FoursquareSdk". The login method stores the credentials and starts a webview activity that
 * returns an auth code. When that result arrives, onAuthCodeResponseReceived starts a token
 * exchange, and onTokenResponseReceived passes the token to LoginSuccess. Every failure path calls
 * LoginFail instead. Login must run first, because the later steps read the credentials it stored
 * in static fields.
 */
package com.talratro.appbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixtaren.android.nativeoauth.FoursquareOAuth;
import com.ixtaren.android.nativeoauth.FoursquareOAuthWebviewActivity;
import com.ixtaren.android.nativeoauth.model.AccessTokenResponse;
import com.ixtaren.android.nativeoauth.model.AuthCodeResponse;
import com.unity3d.player.UnityPlayer;

public final class FoursquareUnityBridge
{
    private final static String TAG = "FoursquareUnityBridge";

    //Report to client code
    private final static String UNITY_OBJECT_NAME = "FoursquareSdk";

    private final static String UNITY_SUCCESS_METHOD_NAME = "LoginSuccess";

    private static final String UNITY_FAIL_METHOD_NAME = "LoginFail";

    /**
     * The credentials are static, so they are shared by every call and overwritten by each new
     * login.
     */
    private static String _clientId;

    private static String _clientSecret;

    private static String _keyHash;

    /**
     * The two request codes differ so that the activity result handler can tell the connect step
     * from the token exchange step.
     */
    static final int REQUEST_CODE_FSQ_CONNECT = 0x84; // 132
    static final int REQUEST_CODE_FSQ_TOKEN_EXCHANGE = 0x85; // 133

    public static void login(final Activity activity, String clientId, String clientSecret, String keyHash)
    {
        // These must be stored before getConnectIntent runs, because it reads _keyHash from this
        // field rather than from a parameter. onAuthCodeResponseReceived reads _clientId and
        // _clientSecret later.
        _clientId = clientId;
        _clientSecret = clientSecret;
        _keyHash = keyHash;

        // start the Foursquare authorization activity
        Intent intent = getConnectIntent(activity, clientId);
        activity.startActivityForResult(intent, REQUEST_CODE_FSQ_CONNECT);
    }


    static void onAuthCodeResponseReceived(Activity activity, int resultCode, Intent data)
    {
        //Get auth code from Foursquare intent result
        AuthCodeResponse codeResponse = null;

        try
        {
            // Any exception thrown while parsing the result is reported to Unity as LoginFail and
            // ends the flow, so codeResponse is never read when it is null.
            codeResponse = FoursquareOAuth.getAuthCodeFromResult(resultCode, data);
        }
        catch (Exception e)
        {
            UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, UNITY_FAIL_METHOD_NAME, "Code response getAuthCodeFromResult exception");

            e.printStackTrace();
            return;
        }

        // A response that carries an exception means no auth code was produced. Unity gets a fixed
        // failure text, not the exception message.
        if (codeResponse.getException() != null)
        {
            if (codeResponse.getException().getMessage() != null)
            {
                Log.e(TAG, codeResponse.getException().getMessage());
            }

            codeResponse.getException().printStackTrace();
            UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, UNITY_FAIL_METHOD_NAME, "Code Response failed");

            return;
        }

        String authCode = codeResponse.getCode();
        Log.d(TAG, "Forsquare code success");

        //Start token retrieval - the result arrives in the activity's onActivityResult
        Intent intent = FoursquareOAuth.getTokenExchangeIntent(activity, _clientId, _clientSecret, authCode);
        activity.startActivityForResult(intent, REQUEST_CODE_FSQ_TOKEN_EXCHANGE);
    }


    static void onTokenResponseReceived(int resultCode, Intent data)
    {
        //Get token from Foursquare intent result
        AccessTokenResponse tokenResponse = FoursquareOAuth.getTokenFromResult(resultCode, data);

        // Unlike the code step, this failure message sent to Unity is the exception's own
        // localized text.
        if (tokenResponse.getException() != null)
        {
            if (tokenResponse.getException().getLocalizedMessage() != null)
            {
                Log.e(TAG, tokenResponse.getException().getLocalizedMessage());
            }

            tokenResponse.getException().printStackTrace();

            UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, UNITY_FAIL_METHOD_NAME, tokenResponse.getException().getLocalizedMessage());

            return;
        }

        String token = tokenResponse.getAccessToken();
        Log.d(TAG, "Forsquare login token success");

		// On success, the access token itself is the message payload that Unity's LoginSuccess
		// receives.
		UnityPlayer.UnitySendMessage(
			UNITY_OBJECT_NAME,
			UNITY_SUCCESS_METHOD_NAME,
			token);
    }

    private static Intent getConnectIntent(Context context, String clientId)
    {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("foursquareauth");
        builder.authority("authorize");
        builder.appendQueryParameter("client_id", clientId);
        builder.appendQueryParameter("v", String.valueOf(20130509));
        builder.appendQueryParameter("androidKeyHash", _keyHash);

        // The explicit intent names the webview activity class, and the authorize URI travels as
        // its data.
        Intent intent = new Intent(context, FoursquareOAuthWebviewActivity.class);
        intent.setData(builder.build());

        return intent;
    }
}
