package com.zalbeto.android;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.collection.JavaConversions$;
import cluifyshaded.scala.collection.Seq;
import cluifyshaded.scala.collection.immutable.List;
import cluifyshaded.scala.concurrent.duration.FiniteDuration;

import com.torrifen.app.foo.bar.ElectionIntents;
import com.torrifen.app.foo.bar.GarbageCollector;
import com.torrifen.app.foo.bar.Logger;
import com.torrifen.app.foo.bar.SingletonRepository;
import com.zalbeto.android.ads.AdsFetchTask;
import com.zalbeto.android.api.ApiSendSingletonDataTask;
import com.zalbeto.android.election.ElectionResultReceiver;
import com.zalbeto.android.internal.GarbageCollectorTask;
import com.zalbeto.android.model.SingletonInstance;
import com.zalbeto.beacon.model.GatewayEventData;

/**
 * The SDK's service. The receivers start it under a wake lock, which it releases once it has
 * handled the intent. By action:
 * - ElectionIntents.ELECTION (ServiceIntents.create, after a reboot or an update): holds an
 *   election among the apps that carry the SDK. ElectionReceiver starts the service again with
 *   the outcome.
 * - ElectionIntents.ELECTED, this app won: schedules the tasks: the advertising id now and then
 *   daily, the upload every 30 minutes, the clean-up daily.
 * - ElectionIntents.RESULT, this app lost: cancels the upload and the clean-up.
 * - WifiManager.SCAN_RESULTS_AVAILABLE_ACTION (through ZalbetoDispatcher): keeps the nearest
 *   gateways of the scan as the singleton data "gateways", for the upload.
 */
public class ZalbetoService extends IntentService {

    private static final String TAG = "ZalbetoService";

    /**
     * GarbageCollectorTask has no constructor the system can call, so it is registered at run
     * time, once per process.
     */
    private static GarbageCollectorTask garbageCollectorTask;

    public ZalbetoService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String action = intent.getAction();
            if (ElectionIntents.ELECTION.equals(action)) {
                holdElection();
            } else if (ElectionIntents.ELECTED.equals(action)) {
                startTasks(getApplicationContext());
            } else if (ElectionIntents.RESULT.equals(action)) {
                stopTasks(getApplicationContext());
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                storeGateways();
            }
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Sends the ordered vote broadcast with an empty ballot box; every app's ElectionReceiver adds
     * its vote and ElectionResultReceiver counts them at the end.
     */
    private void holdElection() {
        ElectionResultReceiver counter = new ElectionResultReceiver();
        Bundle extras = new Bundle();
        extras.putBundle(counter.getBundleKey(), new Bundle());
        sendOrderedBroadcast(new Intent(counter.getVoteAction()), null, counter, null, Activity.RESULT_OK, null, extras);
    }

    private static synchronized void startTasks(Context context) {
        new AdsFetchTask().scheduleOnce(new FiniteDuration(0, TimeUnit.SECONDS), null, context);
        ApiSendSingletonDataTask upload = new ApiSendSingletonDataTask();
        upload.schedule(upload.getInterval(), null, context);
        if (garbageCollectorTask == null) {
            garbageCollectorTask = new GarbageCollectorTask(new GarbageCollector());
            context.registerReceiver(garbageCollectorTask, new IntentFilter(garbageCollectorTask.taskClassName()));
        }
        garbageCollectorTask.scheduleRepeating(garbageCollectorTask.interval(), garbageCollectorTask.interval(),
                garbageCollectorTask.buildExtras(), context);
    }

    private static synchronized void stopTasks(Context context) {
        new ApiSendSingletonDataTask().cancel(context);
        if (garbageCollectorTask != null) {
            garbageCollectorTask.cancel(context);
        }
    }

    private void storeGateways() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        long now = System.currentTimeMillis();
        List<GatewayEventData> gateways = GatewayEventData.fromWifiScan(
                JavaConversions$.MODULE$.asScalaBuffer(wifi.getScanResults()).toList(), now);
        if (gateways.nonEmpty()) {
            try {
                JSONObject data = new JSONObject().put("gateways", gateways.head().toJsonArray((Seq) gateways));
                new SingletonRepository(this).store(new SingletonInstance("gateways", now / 1000L, data));
            } catch (JSONException e) {
                Logger.INSTANCE.error(TAG, "Unable to keep the gateways", new Some(e), this);
            }
        }
    }
}
