/*
 * Starts ZalbetoService under a wake lock when the device finishes booting or when this app's
 * package is replaced, but only while SdkState reports the SDK enabled. Both handled actions build
 * the service intent the same way: ServiceIntents supplies the base intent, which is then pointed
 * explicitly at ZalbetoService. Any other action is logged as a warning and starts nothing.
 */
package com.zalbeto.android;

import android.content.Context;
import android.content.Intent;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.StringContext;

import com.torrifen.app.foo.bar.SdkLog;
import com.torrifen.app.foo.bar.SdkState;
import com.torrifen.app.foo.bar.ServiceIntents;

/**
 * Restarts ZalbetoService after a device reboot or after this app's package is replaced. Both
 * broadcasts are ignored while SdkState reports the SDK disabled.
 */
public class BootAndUpdateReceiver extends WakefulBroadcastReceiver {

    /**
     * Tag passed to every SdkLog call in this receiver.
     */
    private final String tag = "BootAndUpdateReceiver";

    private String getTag() {
        return this.tag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the SDK is disabled the broadcast is dropped silently, with no log line and no
        // service start, whatever the action.
        if (SdkState.INSTANCE.isEnabled(context)) {
            String action = intent.getAction();
            if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
               //start SDK after reboot
               SdkLog.INSTANCE.debug(this.getTag(), "Starting SDK after device reboot", SdkLog.INSTANCE.debugLevel(), context);
                Intent serviceIntent = ServiceIntents.INSTANCE.create(context);
                // Setting the class makes the intent explicit, so it can only reach
                // ZalbetoService.
                serviceIntent.setClass(context, ZalbetoService.class);
                // startWakefulService holds a wake lock until the service completes the wakeful
                // intent, so the device cannot sleep before the service runs.
                startWakefulService(context, serviceIntent);
            } else if ("android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
               //restart SDK after update
               SdkLog.INSTANCE.debug(this.getTag(), "Restarting SDK after package update", SdkLog.INSTANCE.debugLevel(), context);
                Intent serviceIntent = ServiceIntents.INSTANCE.create(context);
                serviceIntent.setClass(context, ZalbetoService.class);
                startWakefulService(context, serviceIntent);
            } else {
               // The Scala s interpolator builds "Unknown action: " followed by the action, for
               // example "Unknown action: android.intent.action.SCREEN_ON".
               SdkLog.INSTANCE.warn(this.getTag(), new StringContext(Predef$.MODULE$.wrapRefArray(new String[]{"Unknown action: ", ""})).s(Predef$.MODULE$.genericWrapArray(new Object[]{action})), SdkLog.INSTANCE.warnLevel(), context);
            }
        }
    }
}
