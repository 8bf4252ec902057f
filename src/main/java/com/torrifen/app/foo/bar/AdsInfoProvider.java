package com.torrifen.app.foo.bar;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zalbeto.android.ads.AdsInfo;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Option$;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.runtime.BoxesRunTime;

/**
 * Reads the Google advertising id and the limit-ad-tracking flag. The read blocks, so it runs on
 * a thread of its own.
 */
public class AdsInfoProvider {

    private static final String TAG = "AdsInfoProvider";

    private final Context context;

    private AdsInfoListener listener;

    public AdsInfoProvider(Context context) {
        this.context = context;
    }

    public void setListener(AdsInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the data and hands it to the listener.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onAdsInfo(read());
            }
        }, TAG).start();
    }

    /**
     * Without Google Play services (or when they fail) both values are None.
     */
    private AdsInfo read() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdsInfo(Option$.MODULE$.apply(info.getId()),
                    new Some(BoxesRunTime.boxToBoolean(info.isLimitAdTrackingEnabled())));
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "Unable to read the advertising id", new Some(e), context);
            return new AdsInfo((Option<String>) (Option) None$.MODULE$, (Option<Object>) (Option) None$.MODULE$);
        }
    }
}
