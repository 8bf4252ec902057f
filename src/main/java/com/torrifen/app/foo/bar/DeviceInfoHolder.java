package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cluifyshaded.scala.concurrent.duration.FiniteDuration;

/**
 * A task that gathers data about the device and its user (AdsFetchTask), run by
 * ScheduledTaskSupport and WakefulTaskSupport: the values it holds about the device and the app,
 * and the hooks of its schedule. ScheduledTaskSupport.init sets the delay between runs
 * (retryDelay); the device values are read by nothing.
 */
public interface DeviceInfoHolder extends NetworkAware {

    String getDeviceId();

    void setDeviceId(String deviceId);

    String getAppId();

    void setAppId(String appId);

    String getApiKey();

    void setApiKey(String apiKey);

    String getSessionId();

    void setSessionId(String sessionId);

    String getLocale();

    void setLocale(String locale);

    void setRegion(String region);

    String getGameId();

    void setGameId(String gameId);

    String getPackageName();

    void setPackageName(String packageName);

    String getVersion();

    void setVersion(String version);

    String getPlatform();

    void setPlatform(String platform);

    String getCountry();

    void setCountry(String country);

    String getLanguage();

    void setLanguage(String language);

    void setModel(String model);

    String getOsVersion();

    void setOsVersion(String osVersion);

    void setCarrier(String carrier);

    String getAdTrackingId();

    void setAdTrackingId(String adTrackingId);

    String getSdkVersion();

    void setSdkVersion(String sdkVersion);

    String getUserToken();

    void setUserToken(String userToken);

    String getReferrer();

    void setReferrer(String referrer);

    String getEndpoint();

    void setEndpoint(String endpoint);

    String getProfileId();

    void setProfileId(String profileId);

    String getLastAdId();

    void setLastAdId(String adId);

    int getVersionCode(Context context);

    long getElapsedTime(Context context);

    Bundle getMetaData(Context context);

    /**
     * The task's own preferences file, named after its action.
     */
    SharedPreferences getPreferences(Context context);

    void clearPreferences(Context context);

    /**
     * Milliseconds since the epoch at which the task last finished; 0 before its first run.
     */
    long getStoredTime(Context context);

    /**
     * The broadcast action that runs the task.
     */
    String getTaskAction();

    FiniteDuration getTimeout();

    void setTimeout(FiniteDuration timeout);

    void setRetryCount(int retryCount);

    /**
     * Milliseconds between the end of one run and the next.
     */
    long getRetryDelay();

    void setRetryDelay(long retryDelay);

    long getLastFetchTime();

    void setLastFetchTime(long lastFetchTime);

    boolean shouldRun(Intent intent, Context context);

    /**
     * The task's work; it ends with finish, which completes result.
     */
    void execute(Intent intent, BroadcastReceiver.PendingResult result, Context context);

    void finish(Intent intent, BroadcastReceiver.PendingResult result, boolean reschedule, Context context);

    void releaseWakeLock(Intent intent, Context context);

    /**
     * Schedules the next run after retryDelay.
     */
    void schedule(Context context);

    void scheduleOnce(FiniteDuration runIn, Bundle extras, Context context);

    void scheduleInexactRepeating(FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context);

    /**
     * BroadcastReceiver.goAsync, which every task has.
     */
    BroadcastReceiver.PendingResult goAsync();
}
