/*
 * Stand-in for the Foursquare native OAuth library's FoursquareOAuth (package renamed to
 * com.ixtaren.android.nativeoauth in this project). Written from its callers: the game's
 * FoursquareLoginHelper and RegisterPresenter, and com.talratro.appbase.FoursquareUnityBridge.
 */
package com.ixtaren.android.nativeoauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtaren.android.nativeoauth.model.AccessTokenResponse;
import com.ixtaren.android.nativeoauth.model.AuthCodeResponse;

/**
 * Two-step Foursquare sign-in. Step one, the connect intent, returns an authorisation code;
 * step two, the token exchange intent, trades that code for an access token. Both are started
 * for a result, and the results are read back with getAuthCodeFromResult and getTokenFromResult.
 */
public final class FoursquareOAuth {

    /**
     * Result extras set by FoursquareOAuthWebviewActivity.
     */
    static final String EXTRA_CODE = "code";
    static final String EXTRA_ACCESS_TOKEN = "access_token";
    static final String EXTRA_ERROR = "error";

    /**
     * Request extras of the token exchange.
     */
    static final String EXTRA_CLIENT_ID = "client_id";
    static final String EXTRA_CLIENT_SECRET = "client_secret";
    static final String EXTRA_AUTH_CODE = "auth_code";

    private static final String CONNECT_SCHEME = "foursquareauth";
    private static final String CONNECT_AUTHORITY = "authorize";
    private static final String API_VERSION = "20130509";

    private FoursquareOAuth() {
    }

    /**
     * The connect request is a foursquareauth://authorize URI carrying the client id, the API
     * version and the app's key hash. It goes to the Foursquare app when one handles the URI;
     * otherwise FoursquareOAuthWebviewActivity shows Foursquare's web sign-in for the same
     * client id.
     */
    public static Intent getConnectIntent(Context context, String clientId, String keyHash) {
        Uri uri = new Uri.Builder()
                .scheme(CONNECT_SCHEME)
                .authority(CONNECT_AUTHORITY)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("v", API_VERSION)
                .appendQueryParameter("androidKeyHash", keyHash)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(context, FoursquareOAuthWebviewActivity.class);
            intent.setData(uri);
        }
        return intent;
    }

    /**
     * A cancelled or failed connect gives a response with an exception and no code.
     */
    public static AuthCodeResponse getAuthCodeFromResult(int resultCode, Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_CODE);
        if (resultCode != Activity.RESULT_OK || code == null) {
            return new AuthCodeResponse(null, new Exception(errorOf(resultCode, data)));
        }
        return new AuthCodeResponse(code, null);
    }

    /**
     * The exchange runs in FoursquareOAuthWebviewActivity, which posts the code with the client id
     * and secret to Foursquare's token endpoint and returns the token as its result.
     */
    public static Intent getTokenExchangeIntent(Context context, String clientId, String clientSecret, String authCode) {
        Intent intent = new Intent(context, FoursquareOAuthWebviewActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_CLIENT_SECRET, clientSecret);
        intent.putExtra(EXTRA_AUTH_CODE, authCode);
        return intent;
    }

    /**
     * A cancelled or failed exchange gives a response with an exception and no token.
     */
    public static AccessTokenResponse getTokenFromResult(int resultCode, Intent data) {
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            return new AccessTokenResponse(null, new Exception(errorOf(resultCode, data)));
        }
        return new AccessTokenResponse(token, null);
    }

    private static String errorOf(int resultCode, Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            return error;
        }
        return resultCode == Activity.RESULT_CANCELED ? "Foursquare sign-in cancelled" : "Foursquare sign-in failed";
    }
}
