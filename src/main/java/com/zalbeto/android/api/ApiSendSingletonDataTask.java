/*
 * Runs as a wakeful broadcast receiver that uploads locally stored singleton records for the
 * stored shopper, then hands completion and rescheduling to ReceiverDelegate. Almost every member
 * forwards to a static helper (ReceiverDelegate, ReceiverEvents, PreferencesHelper,
 * ContextIdentityHelper, BundleHelper, NetworkGate) and passes this receiver, so the helper can
 * read the key names and timing values held in its fields. Those fields are plain configuration
 * slots, filled through the ApiTaskParams setters and read back through the matching getters. In
 * executeAsync, the shopper and the pending records are read from their repositories and each
 * record is sent through ApiClient. Each record the server reports as processed is deleted, and
 * whether any send failed decides the reschedule flag.
 */
package com.zalbeto.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.collection.immutable.List;
import cluifyshaded.scala.concurrent.duration.FiniteDuration;
import cluifyshaded.scala.runtime.AbstractFunction1;
import cluifyshaded.scala.runtime.BoxedUnit;
import cluifyshaded.scala.runtime.BoxesRunTime;

import com.zalbeto.android.model.SendResponse;
import com.zalbeto.android.model.Shopper;
import com.zalbeto.android.model.SingletonInstance;
import com.torrifen.app.foo.bar.ApiClient;
import com.torrifen.app.foo.bar.ApiTaskParams;
import com.torrifen.app.foo.bar.BundleHelper;
import com.torrifen.app.foo.bar.ContextIdentityHelper;
import com.torrifen.app.foo.bar.Logger;
import com.torrifen.app.foo.bar.NetworkAware;
import com.torrifen.app.foo.bar.NetworkGate;
import com.torrifen.app.foo.bar.PreferencesHelper;
import com.torrifen.app.foo.bar.ReceiverDelegate;
import com.torrifen.app.foo.bar.ReceiverEvents;
import com.torrifen.app.foo.bar.ShopperRepository;
import com.torrifen.app.foo.bar.SingletonRepository;

/**
 * Apart from executeAsync, the interface methods are met by field accessors and one-line forwards
 * to the helpers, so behavior changes mostly belong in those helpers.
 */
public class ApiSendSingletonDataTask extends WakefulBroadcastReceiver implements NetworkAware, ApiTaskParams {
    /**
     * Connectivity check used by canExecute; it passes the outer receiver instance and the context
     * to NetworkGate and returns its answer unchanged.
     */
    public boolean isConnected(Context context) {
        return NetworkGate.isConnected(ApiSendSingletonDataTask.this, context);
    }

    /**
     * Scheduling state: action, trigger time, repeat interval and timeout are stored by the
     * setters and returned by the getters to whatever is given this receiver; before a setter
     * runs, interval is null and the numbers are zero.
     */
    private String taskAction;
    private long triggerTime;
    private FiniteDuration interval;
    private long timeout;
    /**
     * Names of the keys the helpers look up; each is null until its setter runs, and each getter
     * returns the last value set.
     */
    private String clientIdKey;
    private String apiTokenKey;
    private String apiUrlKey;
    private int voteValue;
    private String debugKey;
    private String enabledKey;
    private String versionKey;
    private String installTimeKey;
    private String lastRunKey;
    private String statusKey;
    private String wifiKey;
    private String locationKey;
    private String beaconKey;
    private String shopperKey;
    private String sessionKey;
    private String scheduleKey;
    private String trackingKey;
    private String channelKey;
    private String regionKey;
    private String userAgentKey;
    private String languageKey;
    private String timezoneKey;

    /**
     * Log tag used by every Logger call in executeAsync.
     */
    private final String tag = "ApiSendSingletonDataTask";
    public String getTag() {
        return tag;
    }

    @Override
    public String getTaskName() {
        // Returns a fixed fully qualified name that does not depend on any field, so it is the
        // same for every instance.
        return "com.zalbeto.android.task.ApiSendSingletonDataTask";
    }

    /**
     * Passes this receiver to the init of each of the six helpers that the forwarding methods
     * below call with this receiver again.
     */
    public ApiSendSingletonDataTask() {
        BundleHelper.init(this);
        ContextIdentityHelper.init(this);
        PreferencesHelper.init(this);
        ReceiverEvents.init(this);
        ReceiverDelegate.init(this);
        NetworkGate.init(this);
    }

    /*
     Uploads every pending singleton for the stored shopper and completes the task once after all uploads,
     or right away when there is no shopper or nothing to send.
      */
    @Override
    public void executeAsync(final Intent intent, final BroadcastReceiver.PendingResult extras, final Context context) {
        Logger.INSTANCE.debug(getTag(), "Preparing to upload new data to api server", Logger.INSTANCE.debugDefault(), context);
        // The client and both repositories are created from the given context on each call, so
        // none of them is shared between runs.
        final ApiClient apiClient = new ApiClient(context);
        ShopperRepository shopperRepo = new ShopperRepository(context);
        final SingletonRepository singletonRepo = new SingletonRepository(context);
        // Both reads happen before the check, so the full pending list is loaded even when no
        // shopper is stored.
        Option<Shopper> option = shopperRepo.findShopper();
        List<SingletonInstance> uploads = singletonRepo.findAll();

        // Uploads only when a shopper exists and at least one record is pending; if either is
        // missing, the else branch completes without contacting the server.
        if (option instanceof Some && uploads.nonEmpty()) {
            final Shopper shopper = ((Some<Shopper>) option).x();
            // A one-element array lets the anonymous function below set the flag, since Java inner
            // classes can capture only effectively final locals.
            final boolean[] failed = {false};
            // Records are sent one after another in list order; a failure does not stop the loop,
            // so later records are still attempted.
            uploads.foreach(new AbstractFunction1<SingletonInstance, BoxedUnit>() {
                @Override
                public BoxedUnit apply(SingletonInstance instance) {
                    handleInstance(instance);
                    return BoxedUnit.UNIT;
                }

                public void handleInstance(SingletonInstance instance) {
                    // exists is true only when send yields a response whose isProcessed is true;
                    // an absent response or a response that was not processed goes to the failure
                    // branch and leaves the record stored for a later run.
                    if (apiClient.send(instance, shopper).exists(new AbstractFunction1<SendResponse, Object>() {
                        @Override
                        public Object apply(SendResponse response) {
                            // The function's result type is Object, so the boolean from accepts is
                            // boxed before being handed back to exists.
                            return BoxesRunTime.boxToBoolean(accepts(response));
                        }

                        public boolean accepts(SendResponse response) {
                            return response.isProcessed();
                        }
                    })) {
                        Logger.INSTANCE.debug(getTag(), "Singleton data uploaded successfully (" + instance.getClass().toString() + ")", Logger.INSTANCE.debugDefault(), context);
                        // Only accepted records are removed, so the next run resends just what is
                        // still stored.
                        singletonRepo.remove(instance);
                    } else {
                        Logger.INSTANCE.debug(getTag(), "Unable to send data to api", Logger.INSTANCE.debugDefault(), context);
                        // The flag is only ever set to true, so one rejected record among any
                        // number of successes is enough to change the completion flag.
                        failed[0] = true;
                    }
                }
            });
            // The reschedule flag is true only when no send failed and shouldRetry agrees; with
            // three records where the second is rejected, the first and third are removed, failed
            // becomes true and complete receives false without shouldRetry being called.
            complete(intent, extras, !failed[0] && shouldRetry(), context);
        } else {
            Logger.INSTANCE.debug(getTag(), "No data to send. Skipping", Logger.INSTANCE.debugDefault(), context);
            // With no shopper or nothing pending, the flag depends on shouldRetry alone.
            complete(intent, extras, shouldRetry(), context);
        }
    }



    @Override
    public void complete(Intent intent, BroadcastReceiver.PendingResult extras, boolean reschedule, Context context) {
        // What the reschedule flag leads to is decided in ReceiverDelegate, which receives this
        // receiver as the source of its parameters.
        ReceiverDelegate.complete(this, intent, extras, reschedule, context);
    }

    /**
     * executeAsync calls this at most once per run, and only after every send has finished,
     * because && skips it once a failure is recorded.
     */
    public boolean shouldRetry() {
        return ReceiverDelegate.shouldRetry(this);
    }

    @Override
    public void execute(Intent intent, Context context) {
        // Forwards intent and context unchanged to ReceiverDelegate together with this receiver.
        ReceiverDelegate.execute(this, intent, context);
    }

    /**
     * These accessors forward to the helper behind each concern: preferences, active time and
     * activation go to PreferencesHelper, install time and version code go to
     * ContextIdentityHelper, and the metadata bundle goes to BundleHelper.
     */
    @Override
    public SharedPreferences getPreferences(Context context) {
        return PreferencesHelper.getPreferences(this, context);
    }

    @Override
    public long getActiveSince(Context context) {
        return PreferencesHelper.getActiveSince(this, context);
    }

    @Override
    public long getInstallTime(Context context) {
        return ContextIdentityHelper.getInstallTime(this, context);
    }

    @Override
    public int getVersionCode(Context context) {
        return ContextIdentityHelper.getVersionCode(this, context);
    }

    @Override
    public Bundle getMetaData(Context context) {
        return BundleHelper.getMetaData(this, context);
    }

    @Override
    public void cancel(Context context) {
        // Cancelling is delegated to ReceiverEvents, the same helper that scheduling and onReceive
        // forward to.
        ReceiverEvents.cancel(this, context);
    }

    @Override
    public void activate(Context context) {
        PreferencesHelper.activate(this, context);
    }

    @Override
    public boolean canExecute(Intent intent, Context context) {
        // Both conditions must hold; because && short-circuits, the network check runs only when
        // ReceiverEvents allows execution.
        return ReceiverEvents.canExecute(this, intent, context) && isConnected(context);
    }

    @Override
    public WifiManager getWifiManager(Context context) {
        // Obtained through NetworkGate, the same helper that backs isConnected.
        return NetworkGate.getWifiManager(this, context);
    }

    /**
     * Key-name getters return the fields exactly as last set, with null for any key whose setter
     * has not run.
     */
    @Override
    public String getClientIdKey() {
        return clientIdKey;
    }

    @Override
    public String getVersionKey() {
        return versionKey;
    }

    @Override
    public String getScheduleKey() {
        return scheduleKey;
    }

    @Override
    public String getRegionKey() {
        return regionKey;
    }

    @Override
    public String getLastRunKey() {
        return lastRunKey;
    }

    @Override
    public String getInstallTimeKey() {
        return installTimeKey;
    }

    @Override
    public String getTimezoneKey() {
        return timezoneKey;
    }

    @Override
    public String getLanguageKey() {
        return languageKey;
    }

    @Override
    public String getUserAgentKey() {
        return userAgentKey;
    }

    @Override
    public String getEnabledKey() {
        return enabledKey;
    }

    @Override
    public String getApiUrlKey() {
        return apiUrlKey;
    }

    @Override
    public String getApiTokenKey() {
        return apiTokenKey;
    }

    @Override
    public String getStatusKey() {
        return statusKey;
    }

    @Override
    public String getBeaconKey() {
        return beaconKey;
    }

    @Override
    public String getTrackingKey() {
        return trackingKey;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public String getShopperKey() {
        return shopperKey;
    }

    @Override
    public String getChannelKey() {
        return channelKey;
    }

    @Override
    public FiniteDuration getInterval() {
        return interval;
    }

    /**
     * Setters are plain assignments with no validation, so null or negative values are stored as
     * given.
     */
    @Override
    public void setInterval(FiniteDuration t) {
        this.interval = t;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public String getTaskAction() {
        return taskAction;
    }

    @Override
    public void setTaskAction(String str) {
        this.taskAction = str;
    }

    @Override
    public long getTriggerTime() {
        return triggerTime;
    }

    @Override
    public void setTriggerTime(long l) {
        this.triggerTime = l;
    }

    @Override
    public void setApiUrlKey(String str) {
        this.apiUrlKey = str;
    }

    @Override
    public void setClientIdKey(String str) {
        this.clientIdKey = str;
    }

    @Override
    public void setEnabledKey(String str) {
        this.enabledKey = str;
    }

    @Override
    public void setBeaconKey(String str) {
        this.beaconKey = str;
    }

    @Override
    public void setDebugKey(String str) {
        this.debugKey = str;
    }

    @Override
    public void setVersionKey(String str) {
        this.versionKey = str;
    }

    @Override
    public void setLastRunKey(String str) {
        this.lastRunKey = str;
    }

    @Override
    public void setInstallTimeKey(String str) {
        this.installTimeKey = str;
    }

    @Override
    public void setWifiKey(String str) {
        this.wifiKey = str;
    }

    @Override
    public void setStatusKey(String str) {
        this.statusKey = str;
    }

    @Override
    public void setTrackingKey(String str) {
        this.trackingKey = str;
    }

    @Override
    public void setChannelKey(String str) {
        this.channelKey = str;
    }

    @Override
    public void setShopperKey(String str) {
        this.shopperKey = str;
    }

    @Override
    public void setLocationKey(String str) {
        this.locationKey = str;
    }

    @Override
    public void setScheduleKey(String str) {
        this.scheduleKey = str;
    }

    @Override
    public void setSessionKey(String str) {
        this.sessionKey = str;
    }

    @Override
    public void setLanguageKey(String str) {
        this.languageKey = str;
    }

    @Override
    public void setUserAgentKey(String str) {
        this.userAgentKey = str;
    }

    @Override
    public void setRegionKey(String str) {
        this.regionKey = str;
    }

    @Override
    public void setTimeout(long l) {
        this.timeout = l;
    }

    @Override
    public void setApiTokenKey(String str) {
        this.apiTokenKey = str;
    }

    @Override
    public void setTimezoneKey(String str) {
        this.timezoneKey = str;
    }

    @Override
    public void setVoteValue(int i) {
        this.voteValue = i;
    }

    @Override
    public void schedule(FiniteDuration duration, Bundle bundleExtras, Context broadcastReceiverContext) {
        // The scheduling methods pass durations and extras unchanged, and in the order received,
        // to ReceiverEvents together with this receiver.
        ReceiverEvents.schedule(this, duration, bundleExtras, broadcastReceiverContext);
    }

    @Override
    public void rescheduleRepeating(FiniteDuration duration, FiniteDuration duration1, Bundle bundleExtras, Context broadcastReceiverContext) {
        ReceiverEvents.rescheduleRepeating(this, duration, duration1, bundleExtras, broadcastReceiverContext);
    }

    @Override
    public void scheduleRepeating(FiniteDuration duration, FiniteDuration duration1, Bundle bundleExtras, Context broadcastReceiverContext) {
        ReceiverEvents.scheduleRepeating(this, duration, duration1, bundleExtras, broadcastReceiverContext);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Adds no checks of its own before handing context and intent to ReceiverEvents.
        ReceiverEvents.onReceive(this, context, intent);
    }
}
