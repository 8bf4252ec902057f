package com.torrifen.app.misc;

import android.app.Activity;

import com.ixtaren.android.nativeoauth.FoursquareOAuth;

/**
 * First step of the Foursquare sign-in: opens the Foursquare connect screen. The host activity
 * gets the authorisation code back in onActivityResult with Routing.REQUEST_CODE_FSQ_CONNECT and
 * reads it with FoursquareOAuth.getAuthCodeFromResult; the token exchange is the second step
 * (RegisterPresenter.connectFoursquareToken).
 */
public final class FoursquareLoginHelper {

    private FoursquareLoginHelper() {
    }

    /**
     * The secret is only needed for the token exchange, which gets it again, so it is not used
     * here. hash is the app's signing key hash that Foursquare checks for its app-based flow.
     */
    public static void login(Activity activity, String clientId, String secret, String hash) {
        activity.startActivityForResult(FoursquareOAuth.getConnectIntent(activity, clientId, hash),
                Routing.REQUEST_CODE_FSQ_CONNECT);
    }
}
