package com.zalbeto.android;

import android.content.Context;
import android.content.Intent;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.StringContext;

import com.torrifen.app.foo.bar.SdkLog;
import com.torrifen.app.foo.bar.SdkState;

/**
 * Forwards every received intent to ZalbetoService under a wake lock. The action is logged even
 * when the SDK is disabled, but the intent is only forwarded while it is enabled.
 */
public class ZalbetoDispatcher extends WakefulBroadcastReceiver {

    private final String tag = "ZalbetoDispatcher";

    public String getTag() {
        return this.tag;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLog.INSTANCE.debug(getTag(), new StringContext(Predef$.MODULE$.wrapRefArray(new String[]{"Received intent with action ", ". Keeping ZalbetoService awake!"})).s(Predef$.MODULE$.genericWrapArray(new Object[]{intent.getAction()})), SdkLog.INSTANCE.debugLevel(), context);

        if (SdkState.INSTANCE.isEnabled(context)) {
            // The received intent itself is redirected, so its action and extras reach the service
            // unchanged.
            intent.setClass(context, ZalbetoService.class);
            startWakefulService(context, intent);
        }
    }
}
