// Stand-in for the Helpshift SDK's com.helpshift.Core (no registry serves the SDK).
package com.helpshift;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.helpshift.exceptions.InstallException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point of the support service. This stand-in talks to no server: it keeps what it is given
 * (the provider, the install keys and options, the device token and every push handed to it) in
 * static state, which the getters expose so the effects of the calling code can be read.
 */
public final class Core {

    private static final String TAG = "Helpshift";

    private static All provider;
    private static Application application;
    private static String apiKey;
    private static String domainName;
    private static String appId;
    private static InstallConfig installConfig;
    private static String deviceToken;
    private static final List<Bundle> pushes = new ArrayList<Bundle>();

    private Core() {
    }

    /**
     * Selects the services to use. Must come before install.
     */
    public static void init(All all) {
        provider = all;
    }

    /**
     * Keeps the keys and options for this app. Fails when init has not run, or when a key is
     * missing, as the service could not be reached with it.
     */
    public static void install(Application app, String apiKey, String domainName, String appId,
                               InstallConfig config) throws InstallException {
        if (provider == null) {
            throw new InstallException("Core.init must be called before Core.install");
        }
        if (isEmpty(apiKey) || isEmpty(domainName) || isEmpty(appId)) {
            throw new InstallException("apiKey, domainName and appId must not be empty");
        }
        Core.application = app;
        Core.apiKey = apiKey;
        Core.domainName = domainName;
        Core.appId = appId;
        Core.installConfig = config;
        log("installed for " + domainName);
    }

    /**
     * Takes a push that came from the support service. Kept in arrival order.
     */
    public static void handlePush(Context context, Bundle data) {
        pushes.add(data);
        log("push received: " + data);
    }

    /**
     * Keeps the push token the support service would send its pushes to. A later token replaces
     * the earlier one.
     */
    public static void registerDeviceToken(Context context, String token) {
        deviceToken = token;
        log("device token registered");
    }

    public static boolean isInstalled() {
        return apiKey != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static String getDomainName() {
        return domainName;
    }

    public static String getAppId() {
        return appId;
    }

    public static InstallConfig getInstallConfig() {
        return installConfig;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    /**
     * The pushes handed to handlePush, oldest first.
     */
    public static List<Bundle> getPushes() {
        return Collections.unmodifiableList(pushes);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static void log(String message) {
        // Logging follows the install option, so nothing is logged before install.
        if (installConfig != null && installConfig.isLoggingEnabled()) {
            Log.d(TAG, message);
        }
    }
}
