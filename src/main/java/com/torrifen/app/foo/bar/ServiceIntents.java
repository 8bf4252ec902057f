package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that start ZalbetoService.
 */
public class ServiceIntents {

    public static final ServiceIntents INSTANCE = new ServiceIntents();

    /**
     * The start intent: the service holds an election between the apps that carry the SDK. The
     * caller names the service class.
     */
    public Intent create(Context context) {
        return new Intent(ElectionIntents.ELECTION).setPackage(context.getPackageName());
    }
}
