// Stand-in for Google Play services' com.google.android.gms.iid.InstanceID (play-services-iid is not served).
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * This app install's identity for push messages. The stand-in asks no server: each token is made
 * from a random UUID the first time it is asked for and kept in SharedPreferences, so it stays
 * the same until the app's data is cleared.
 */
public class InstanceID {

    private static final String PREFS_NAME = "com.google.android.gms.iid.InstanceID";

    private static InstanceID instance;

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context);
        }
        return instance;
    }

    /**
     * The token that lets the sender (authorizedEntity) reach this install for the given scope.
     * Declared to throw IOException as a token that must come from a server can fail; this one
     * never does.
     */
    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(key, token).commit();
        }
        return token;
    }
}
