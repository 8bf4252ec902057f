/*
 * Sets up the application process in onCreate and builds the two Retrofit REST adapters that the
 * app uses to talk to its game server. onCreate runs SDK and library setup in a fixed order,
 * publishes the instance that getInstance returns, and forces AppPreferences to bind to it. The
 * adapters then read the stored token, player, location and realm values through AppPreferences on
 * every request. Both adapter factories share a static OkHttpClient, a Gson that drops fields
 * declared on RealmObject, and header helpers that BuylandoHeadersInterceptor also calls. The FONT
 * enum loads typefaces from assets once at startup for TextViews to use.
 */
package com.torrifen.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.torrifen.app.dagger.Graph;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.flavour_specific.FlavourManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;
import io.realm.RealmObject;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class AppController extends Application {
    /**
     * Shared by both adapter factories. Whichever factory first takes the debug branch builds it,
     * so its logging interceptor is that factory's, and the other factory reuses it.
     */
    private static OkHttpClient client;
    /**
     * Set by init() during onCreate and null before then. The Stetho setup, getInstance and the
     * static field of AppPreferences all read it.
     */
    private static AppController instance;
    /**
     * Built in onCreate and rebuilt by setMockMode; callers that kept the earlier Graph keep using
     * it.
     */
    private Graph graph;
    private Picasso picasso;

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves every other
     * character as it is. A non-letter after whitespace does not end the word start, so "a 1b"
     * gives "A 1B". Null or empty input comes back unchanged before isDebug is read; otherwise
     * isDebug is unboxed and must not be null.
     */
    private static String capitalize(String str, Boolean isDebug) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                // Skips the append below, since the upper-case form has already been added.
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        String modelName = phrase.toString();

        // Concatenate OS version
        if (isDebug) {
            // For example, "Samsung SM-G960F OS : 29" on API level 29.
            modelName = modelName + " OS : " + Build.VERSION.SDK_INT;
        }

        return modelName;
    }

    public static RestAdapter getBuylandoRestAdapter() {
        Stetho.InitializerBuilder initializerBuilder = Stetho.newInitializerBuilder(instance);
        Stetho.Initializer initializer = initializerBuilder.enableDumpapp(Stetho.defaultDumperPluginsProvider(instance))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(instance))
                .build();
        Stetho.initialize(initializer);

        // Runs for every request, so header values read from preferences are current at call time.
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                addBuylandoHeaders(request);
            }
        };

        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips only fields declared on RealmObject itself; fields declared in its
                        // subclasses are still serialized.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }
                }).create();

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setConverter(new GsonConverter(gson))
                .setEndpoint(serverRoot("https://api.game.example") + "/bl/api/v1.0")
                .setRequestInterceptor(requestInterceptor);

        String buildType = "release";

        // The logging client is only made and attached when the build type contains debug;
        // otherwise Retrofit picks its default client.
        if (buildType.toLowerCase().contains("debug")) {
            Log.d("HEADERSEXAMPLE", "User-Agent " + "Android" + "\n" +
                    "content-Type " + "application/json" + "\n" +
                    "Accept-Language " + Utilities.getLocale().toString() + "\n" +
                    "x-fs-token " + AppPreferences.getString(PrefsKeys.AUTH_TOKEN) + "\n" +
                    "oauth_token " + AppPreferences.getString(PrefsKeys.AUTH_TOKEN) + "\n" +
                    "x-app-platform " + "Android" + "\n" +
                    "x-app-flavor " + "prod" + "\n" +
                    "x-app-id " + "com.torrifen.tycoon" + "\n" +
                    "x-app-version " + "2.22.3" + "\n" +
                    "x-app-version-code " + Integer.toString(230) + "\n" +
                    "x-user-id " + AppPreferences.getString(PrefsKeys.PLAYER_ID) + "\n");

            // Created only once. setLogLevel(FULL) is applied to the builder only on the call that
            // creates the client.
            if (client == null) {
                client = new OkHttpClient();

                client.networkInterceptors().add(new StethoInterceptor());

                Interceptor interceptor = new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return logBuylandoResponse(chain);
                    }
                };

                client.networkInterceptors().add(interceptor);

                client.setReadTimeout(60, TimeUnit.SECONDS);

                builder.setLogLevel(RestAdapter.LogLevel.FULL);
            }
            // Attached on every debug call, including calls that reuse an existing client.
            builder.setClient(new OkClient(client));
        }

        return builder.build();
    }

    /**
     * If the model already starts with the manufacturer, only the model is used. For example
     * "samsung" + "SM-G960F" gives "Samsung SM-G960F". With isDebug, the OS suffix follows the
     * model.
     */
    public static String getDeviceName(Boolean isDebug) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive: "HTC" with "HTC One" gives "HTC One", while "Google"
        // with "Pixel 5" gives "Google Pixel 5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model, isDebug);
        } else {
            return capitalize(manufacturer + " " + model, isDebug);
        }
    }

    /**
     * Returns null until onCreate has run init().
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Root URL of the game server: the system property game.server when it is set (for example
     * http://127.0.0.1:8080, no trailing slash, where the stand-in server of stubs/standin/server
     * listens), else defaultRoot. The adapters add their paths to it.
     */
    public static String serverRoot(String defaultRoot) {
        return System.getProperty("game.server", defaultRoot);
    }

    public static RestAdapter getRestAdapter() {
        Stetho.InitializerBuilder initializerBuilder = Stetho.newInitializerBuilder(instance);
        Stetho.Initializer initializer = initializerBuilder.enableDumpapp(Stetho.defaultDumperPluginsProvider(instance))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(instance))
                .build();
        Stetho.initialize(initializer);

        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                addRestHeaders(request);
            }
        };

        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }
                }).
                        setLenient().create();

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setConverter(new GsonConverter(gson))
                .setEndpoint(serverRoot("https://api.game.example") + "/")
                .setRequestInterceptor(requestInterceptor);

        String buildType = "release";

        if (buildType.toLowerCase().contains("debug")) {
            Log.d("HEADERSEXAMPLE", "User-Agent " + "Android" + "\n" +
                    "content-Type " + "application/json" + "\n" +
                    "Accept-Language " + Utilities.getLocale().toString() + "\n" +
                    "x-fs-token " + AppPreferences.getString(PrefsKeys.AUTH_TOKEN) + "\n" +
                    "oauth_token " + AppPreferences.getString(PrefsKeys.AUTH_TOKEN) + "\n" +
                    "x-app-platform " + "Android" + "\n" +
                    "x-app-flavor " + "prod" + "\n" +
                    "x-app-id " + "com.torrifen.tycoon" + "\n" +
                    "x-app-version " + "2.22.3" + "\n" +
                    "x-app-version-code " + Integer.toString(230) + "\n" +
                    "x-user-id " + AppPreferences.getString(PrefsKeys.PLAYER_ID) + "\n");

            if (client == null) {
                client = new OkHttpClient();

                client.networkInterceptors().add(new StethoInterceptor());

                Interceptor interceptor = new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return logRestResponse(chain);
                    }
                };

                client.networkInterceptors().add(interceptor);

                client.setReadTimeout(60, TimeUnit.SECONDS);

                builder.setLogLevel(RestAdapter.LogLevel.FULL);
            }
            builder.setClient(new OkClient(client));
        }

        return builder.build();
    }

    /**
     * Registers the support SDK with credentials from string resources. Each listed failure is
     * only logged, so startup carries on without it; the RuntimeException catch covers runtime
     * failures the earlier catches miss.
     */
    private void initHelpshift() {
        try {
            InstallConfig installConfig = new InstallConfig.Builder().setEnableLogging(true).setNotificationIcon(R.drawable.ic_lrt_statusbar).setLargeNotificationIcon(R.drawable.ic_launcher).build();
            Core.init(All.getInstance());
            if (getApplicationContext() != null) {
                Core.install(this,
                        getString(R.string.helpshift_api_key),
                        getString(R.string.helpshift_domain_name),
                        getString(R.string.helpshift_app_id),
                        installConfig);
            }
        } catch (InstallException e) {
            Log.e("initHelpshift", "invalid install credentials: ", e);
        } catch (ExceptionInInitializerError e) {
            Log.e("initHelpshift", "invalid install credentials: ", e);
        } catch (ConcurrentModificationException e) {
            Log.e("initHelpshift", "invalid install credentials: ", e);
        } catch (NullPointerException e) {
            Log.e("initHelpshift", "invalid install credentials: ", e);
        } catch (RuntimeException e) {
            Log.e("initHelpshift", "invalid install credentials: ", e);
        }
    }

    private void initPicasso() {
        picasso = new Picasso.Builder(this).build();
    }

    /**
     * Compares two fixed literals, so it always returns true; isTrumpet likewise always returns
     * false.
     */
    public static boolean isLandlord() {
        return "landlord".equals("landlord");
    }

    public static boolean isTrumpet() {
        return "landlord".equals("trumpet");
    }

    /**
     * Reads header values from preferences on each call. An unset token, player id, location or
     * realm is sent as the empty string that AppPreferences.getString returns.
     */
    static void addBuylandoHeaders(RequestInterceptor.RequestFacade request) {
        request.addHeader("User-Agent", "Android");
        request.addHeader("content-Type", "application/json");
        request.addHeader("Accept-Language", Utilities.getLocale().toString());
        request.addHeader("x-fs-token", AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
        request.addHeader("x-app-platform", "Android");
        request.addHeader("x-app-flavor", "prod");
        request.addHeader("x-app-id", "com.torrifen.tycoon");
        request.addHeader("x-app-version", "2.22.3");
        request.addHeader("x-app-version-code", Integer.toString(230));
        request.addHeader("x-user-id", AppPreferences.getString(PrefsKeys.PLAYER_ID));
        request.addHeader("x-coordinates", AppPreferences.getString(PrefsKeys.PLAYER_LOCATION));
        request.addHeader("x-realm", AppPreferences.getString(PrefsKeys.REALM));
    }

    /**
     * Proceeds first and logs afterwards, so a failing proceed throws with nothing logged. Both
     * lines share an id made by dropping the first 8 of the 36 UUID characters, leaving 28 that
     * start with a hyphen, so a request and its response can be paired in the log.
     */
    static Response logBuylandoResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        String id = UUID.randomUUID().toString().substring(8);

        Log.w("LANDLORD", id + " Request : " + request);
        Log.w("LANDLORD", id + " Response: " + response);

        return response;
    }

    /**
     * Sends the same headers as addBuylandoHeaders plus api-version, which is read from the
     * mutable AppPreferences.apiVersion (default "2") at each request.
     */
    static void addRestHeaders(RequestInterceptor.RequestFacade request) {
        request.addHeader("User-Agent", "Android");
        request.addHeader("content-Type", "application/json");
        request.addHeader("Accept-Language", Utilities.getLocale().toString());
        request.addHeader("x-fs-token", AppPreferences.getString(PrefsKeys.AUTH_TOKEN));

        request.addHeader("api-version", AppPreferences.apiVersion);

        request.addHeader("x-app-platform", "Android");
        request.addHeader("x-app-flavor", "prod");
        request.addHeader("x-app-id", "com.torrifen.tycoon");
        request.addHeader("x-app-version", "2.22.3");
        request.addHeader("x-app-version-code", Integer.toString(230));
        request.addHeader("x-user-id", AppPreferences.getString(PrefsKeys.PLAYER_ID));
        request.addHeader("x-coordinates", AppPreferences.getString(PrefsKeys.PLAYER_LOCATION));
        request.addHeader("x-realm", AppPreferences.getString(PrefsKeys.REALM));
    }

    /**
     * Pairs request and response lines the same way as logBuylandoResponse; it is installed when
     * getRestAdapter creates the shared client.
     */
    static Response logRestResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        String id = UUID.randomUUID().toString().substring(8);

        Log.w("LANDLORD", id + " Request : " + request);
        Log.w("LANDLORD", id + " Response: " + response);

        return response;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, ahead of onCreate, so that classes in secondary dex files can be loaded by
        // everything onCreate touches.
        MultiDex.install(this);
    }

    public Locale getLocale() {
        return getResources().getConfiguration().locale;
    }

    public Graph graph() {
        return graph;
    }

    /**
     * Publishes this object for getInstance. It must run before AppPreferences is first touched,
     * because the static field of AppPreferences reads getInstance when the class loads.
     */
    protected final void init() {
        instance = this;
    }

    /**
     * Always returns true; a failure inside Fabric.with propagates instead.
     */
    protected boolean initCrashlytics() {
        Fabric.with(this, new Crashlytics());

        return true;
    }

    public void launchPOA() {
        InitialSetup.startPOA(this, getApplicationContext());
    }

    @Override
    public void onCreate() {
        // These two calls run before super.onCreate and before init(), so getInstance still
        // returns null at this point.
        setApplicationContextSDK();
        launchPOA();

        super.onCreate();


        // Runs before init(), so getInstance is still null while the support SDK installs.
        initHelpshift();
        // Must come before forceInit, because the static field of AppPreferences and forceInit
        // both read getInstance.
        init();
        // The preferences queues (AppPreferences.getInstance) need the context from the start.
        AppPreferences.forceInit();

        initCrashlytics();

        FacebookSdk.sdkInitialize(getApplicationContext());

        initPicasso();

        FlavourManager.getInstance(this);

        // Loads every FONT typeface once. Calling FONT.init(TextView, int) before this applies a
        // null typeface.
        FONT.init(getAssets());

        // Builds the real, non-mock graph; setMockMode can swap it later.
        graph = Graph.Initializer.init(false, getApplicationContext());
        Utilities.init(this);

        // Sent last, after all of the SDK, preference and graph setup above has run.
        sendBroadcast(new Intent("action.START_APPLICATION"));
    }


    /**
     * Null until initPicasso runs in onCreate.
     */
    public final Picasso picasso() {
        return picasso;
    }

    public void setApplicationContextSDK() {
        WalletUtils.setContext(this.getApplicationContext());
    }

    /**
     * Replaces the graph built in onCreate with one for the given mode.
     */
    public void setMockMode(boolean isInMockMode) {
        graph = Graph.Initializer.init(isInMockMode, getApplicationContext());
    }


    /**
     * Each constant holds an asset path and, after init(AssetManager), the typeface loaded from
     * it.
     */
    public enum FONT {
        Lovelo("fonts/LoveloBlack.otf"), MontserraBold("fonts/MontserratBold.otf"), MontserraRegular("fonts/MontserratRegular.otf");

        private final String name;
        private Typeface font;

        FONT(String s) {
            name = s;
        }

        private void create(AssetManager assets) {
            font = Typeface.createFromAsset(assets, name);
        }

        public static void init(AssetManager assets) {
            for (FONT item : FONT.values()) {
                item.create(assets);
            }
        }

        /**
         * Applies the cached typeface with the given style; font is null until the static init has
         * run.
         */
        public void init(TextView tv, int style) {
            tv.setTypeface(font, style);
        }

    }


}
