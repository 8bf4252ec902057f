/*
 * Runs a scheduled ads-data fetch as a broadcast receiver that also acts as a DeviceInfoHolder and
 * ScheduledTask. Each broadcast goes to ScheduledTaskSupport.dispatch. shouldRun requires the task
 * to be due and the device to be connected. execute starts an AdsInfoProvider whose
 * AdsInfoCallback accepts only UUID-shaped ad IDs through createShopper, stores the resulting
 * Shopper, and then calls finish, which hands the wake-lock bookkeeping to WakefulTaskSupport.
 * Most other members are plain getters and setters for state that the support helpers read and
 * write, while the scheduling, preference, metadata and connectivity methods delegate to those
 * helpers, passing this.
 */
package com.zalbeto.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.StringContext;
import cluifyshaded.scala.collection.Seq;
import cluifyshaded.scala.collection.immutable.Nil$;
import cluifyshaded.scala.concurrent.duration.FiniteDuration;

import com.zalbeto.android.model.GoogleAdInfo;
import com.zalbeto.android.model.Shopper;
import com.torrifen.app.foo.bar.AdsInfoProvider;
import com.torrifen.app.foo.bar.ConnectivitySupport;
import com.torrifen.app.foo.bar.DeviceInfoHolder;
import com.torrifen.app.foo.bar.DeviceInfoSupport;
import com.torrifen.app.foo.bar.MetaDataSupport;
import com.torrifen.app.foo.bar.PreferencesSupport;
import com.torrifen.app.foo.bar.ScheduledTask;
import com.torrifen.app.foo.bar.ScheduledTaskSupport;
import com.torrifen.app.foo.bar.SdkLog;
import com.torrifen.app.foo.bar.ShopperRepository;
import com.torrifen.app.foo.bar.WakefulTaskSupport;

/**
 * One instance serves as both the receiver and the holder of the task and device state that the
 * static support helpers operate on.
 */
public class AdsFetchTask extends WakefulBroadcastReceiver implements DeviceInfoHolder, ScheduledTask {
    private final String tag;
    /**
     * None of the following fields is set by this class's own code. Each holds null or zero until
     * its setter is called.
     */
    private FiniteDuration timeout;
    private String packageName;
    private String lastAdId;
    private int retryCount;
    private String adTrackingId;
    private String region;
    private String endpoint;
    private String deviceId;
    private String userToken;
    private String apiKey;
    private String locale;
    private String sessionId;
    private String platform;
    private String referrer;
    private String country;
    private String profileId;
    private String appId;
    private long retryDelay;
    private String model;
    private long lastFetchTime;
    private String gameId;
    private String sdkVersion;
    private String version;
    private String language;
    private String carrier;
    private String osVersion;


    /**
     * Each support helper is initialised with this. Because tag is assigned only after these six
     * calls, getTag returns null while any of them runs.
     */
    public AdsFetchTask(){
        MetaDataSupport.init(this);
        DeviceInfoSupport.init(this);
        PreferencesSupport.init(this);
        ScheduledTaskSupport.init(this);
        WakefulTaskSupport.init(this);
        ConnectivitySupport.init(this);
        this.tag = "AdsFetchTask";
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public void setLastFetchTime(long lastFetchTime) {
        this.lastFetchTime = lastFetchTime;
    }

    @Override
    public void setTimeout(FiniteDuration timeout) {
        this.timeout = timeout;

    }

    @Override
    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    @Override
    public SharedPreferences getPreferences(Context context) {
        // Preference storage is resolved by PreferencesSupport for this task and the given
        // context, not cached here.
        return PreferencesSupport.sharedPreferences(this, context);
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount  = retryCount;
    }

    @Override
    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    @Override
    public boolean shouldRun(Intent intent, Context context) {
        // Short-circuit order: connectivity is checked only once the schedule says the task is
        // due. For example, due but offline gives false, and not due gives false without touching
        // connectivity.
        return ScheduledTaskSupport.isDue(this, intent, context) && canFetchAds(context);
    }

    @Override
    public void clearPreferences(Context context) {
        PreferencesSupport.clear(this, context);
    }

    @Override
    public long getStoredTime(Context context) {
        return PreferencesSupport.storedTime(this, context);
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public WifiManager getWifiManager(Context context) {
        return ConnectivitySupport.wifiManager(this, context);
    }

    @Override
    public String getApiKey() {
        return this.apiKey;
    }

    @Override
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public long getElapsedTime(Context context) {
        return DeviceInfoSupport.elapsedTime(this, context);
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int getVersionCode(Context context) {
        return DeviceInfoSupport.versionCode(this, context);
    }

    @Override
    public String getLocale() {
        return this.locale;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public Bundle getMetaData(Context context) {
        return MetaDataSupport.metaData(this, context);
    }

    @Override
    public String getGameId() {
        return this.gameId;
    }

    @Override
    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public void schedule(Context context) {
        // Works out and registers the next run through ScheduledTaskSupport.scheduleNext.
        ScheduledTaskSupport.scheduleNext(this, context);
    }

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPlatform() {
        return this.platform;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    @Override
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String getOsVersion() {
        return this.osVersion;
    }

    @Override
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    @Override
    public String getAdTrackingId() {
        return this.adTrackingId;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public long getLastFetchTime() {
        return this.lastFetchTime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver does not inspect the action itself. Deciding whether to run and what to
        // call next is left to ScheduledTaskSupport.dispatch.
        ScheduledTaskSupport.dispatch(this, context, intent);
    }

    @Override
    public String getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getUserToken() {
        return this.userToken;
    }

    @Override
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String getReferrer() {
        return this.referrer;
    }

    @Override
    public void setAdTrackingId(String adTrackingId) {
        this.adTrackingId = adTrackingId;
    }

    @Override
    public String getEndpoint() {
        return this.endpoint;
    }

    @Override
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String getProfileId() {
        return this.profileId;
    }

    @Override
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String getLastAdId() {
        return this.lastAdId;
    }

    @Override
    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public FiniteDuration getTimeout() {
        return this.timeout;
    }

    @Override
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;

    }

    @Override
    public long getRetryDelay() {
        return this.retryDelay;
    }

    @Override
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String getTaskAction() {
        // The same fixed action string is returned on every call and identifies this task's
        // broadcasts.
        return "com.zalbeto.android.task.AdsFetch";
    }

    @Override
    public void setLastAdId(String adId) {
        this.lastAdId = adId;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void execute(Intent intent, BroadcastReceiver.PendingResult pendingResult, Context context) {
        SdkLog.INSTANCE.debug(this.getTag(), "Preparing to fetch ads", SdkLog.INSTANCE.debugLevel(), context);
        // A fresh provider and repository are created for every run, so nothing carries over
        // between runs.
        AdsInfoProvider adsInfoProvider = new AdsInfoProvider(context);
        ShopperRepository shopperRepository = new ShopperRepository(context);
        // The listener is attached before start(), so a result delivered during start() is still
        // received. The callback keeps the intent and pendingResult so it can call finish later.
        adsInfoProvider.setListener(new AdsInfoCallback(this, intent, pendingResult, context, shopperRepository));
        adsInfoProvider.start();
    }



    /**
     * Returns Some(Shopper) wrapping the ID and tracking flag when adId has the shape of a UUID,
     * otherwise None after a debug log. A null adId throws on toLowerCase.
     */
    public Option<Shopper> createShopper(String adId, boolean limitAdTracking, Context context) {
        // only advertising ids in UUID form are accepted
        String regex = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";
        // Lowercasing first lets uppercase hex pass, so "38400000-8CF0-11BD-B23E-10B96E40000D" is
        // accepted. matches() must cover the whole string, so surrounding spaces or braces cause a
        // rejection.
        boolean condition = adId.toLowerCase().matches(regex);
        if (condition) {
            return new Some(new Shopper(new GoogleAdInfo(adId, limitAdTracking)));

        } else {
            // Interpolating with an empty argument list produces exactly "Incorrect ads data".
            SdkLog.INSTANCE.debug(this.getTag(), new StringContext(Predef$.MODULE$.wrapRefArray(new String[]{"Incorrect ads data"})).s((Seq) Nil$.MODULE$), SdkLog.INSTANCE.debugLevel(), context);
            return (Option) None$.MODULE$;
        }
    }

    public boolean canFetchAds(Context context) {
        // Connectivity, as judged by ConnectivitySupport, is the only precondition for fetching
        // that is checked here.
        return ConnectivitySupport.isConnected(this, context);
    }

    public boolean isAdsReady() {
       // Its value is the success flag that AdsInfoCallback passes to finish.
       return WakefulTaskSupport.isReady(this);
    }

    @Override
    public void finish(Intent intent, BroadcastReceiver.PendingResult pendingResult, boolean z, Context context) {
        // The flag z is passed through unchanged, together with the intent and pendingResult that
        // came into execute.
        WakefulTaskSupport.complete(this, intent, pendingResult, z, context);
    }

    @Override
    public void releaseWakeLock(Intent intent, Context context) {
        WakefulTaskSupport.release(this, intent, context);
    }

    @Override
    public void scheduleRepeating(FiniteDuration duration, FiniteDuration duration2, Bundle bundle, Context context) {
        // Schedules exact repeating runs. The two durations and the extras bundle are passed to
        // ScheduledTaskSupport unchanged.
        ScheduledTaskSupport.scheduleExactRepeating(this, duration, duration2, bundle, context);
    }

    @Override
    public void scheduleOnce(FiniteDuration duration, Bundle bundle, Context context) {
        // Schedules a single delayed run after the given duration.
        ScheduledTaskSupport.scheduleDelayed(this, duration, bundle, context);
    }

    @Override
    public void scheduleInexactRepeating(FiniteDuration duration, FiniteDuration duration2, Bundle bundle, Context context) {
        // Same as scheduleRepeating, but uses the helper's approximate variant.
        ScheduledTaskSupport.scheduleApproxRepeating(this, duration, duration2, bundle, context);
    }
}
