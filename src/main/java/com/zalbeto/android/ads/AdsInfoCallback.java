/*
 * Handles the single AdsInfo result of one AdsFetchTask run. Only when the ad ID and the
 * limit-tracking flag are both present does it ask the task to validate the ID into a Shopper and
 * store that Shopper in the ShopperRepository. After that, whether or not anything was stored, it
 * calls the task's finish once with the intent and pendingResult captured when the callback was
 * built.
 */
package com.zalbeto.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.StringContext;
import cluifyshaded.scala.runtime.AbstractFunction1;
import cluifyshaded.scala.runtime.BoxedUnit;
import cluifyshaded.scala.runtime.BoxesRunTime;

import com.zalbeto.android.model.Shopper;
import com.torrifen.app.foo.bar.AdsInfoListener;
import com.torrifen.app.foo.bar.SdkLog;
import com.torrifen.app.foo.bar.ShopperRepository;

public final class AdsInfoCallback extends AdsInfoListener {
    private final AdsFetchTask task;

    public AdsFetchTask getTask() {
        return this.task;
    }

    private final Intent intent;

    private final BroadcastReceiver.PendingResult pendingResult;

    private final Context context;

    /**
     * Repository that receives the accepted Shopper.
     */
    private final ShopperRepository adsSession;

    public AdsInfoCallback(AdsFetchTask t, Intent i, BroadcastReceiver.PendingResult p, Context c, ShopperRepository a) {
        // Rejects a null task at construction with a NullPointerException, since getTask and
        // finish need it later.
        if (t == null) throw null;
        task = t;
        intent = i;
        pendingResult = p;
        context = c;
        adsSession = a;
    }

    @Override
    public void onAdsInfo(final AdsInfo adsInfo) {
        // Logs the whole AdsInfo through its toString, for example "Ads data:
        // AdsInfo(None,Some(true))".
        SdkLog.INSTANCE.debug(this.task.getTag(), new StringContext(Predef$.MODULE$.wrapRefArray(new String[]{"Ads data: ", ""})).s(Predef$.MODULE$.genericWrapArray(new Object[]{adsInfo})), SdkLog.INSTANCE.debugLevel(), this.context);
        // Nested Option.foreach calls: a None at any level skips everything inside. With an ID but
        // no tracking flag, for example, no Shopper is created or stored.
        adsInfo.getGoogleAdID().foreach(new AbstractFunction1<String, BoxedUnit>() {

            public final BoxedUnit apply(String adId) {
                onAdIdFound(adId);

                return BoxedUnit.UNIT;
            }

            public void onAdIdFound(final String id) {
                adsInfo.getLimitTracking().foreach(new AbstractFunction1<Object, BoxedUnit>() {

                    public final BoxedUnit apply(Object p) {
                        boolean limitTracking
                        = BoxesRunTime.unboxToBoolean(p);
                        onTrackingChecked(limitTracking);

                        return BoxedUnit.UNIT;
                    }

                        public void onTrackingChecked(boolean limitTracking) {
                            // createShopper returns None for an ID that is not UUID-shaped, so
                            // nothing is stored in that case.
                            AdsInfoCallback.this.getTask().createShopper(id, limitTracking, AdsInfoCallback.this.context).foreach(new AbstractFunction1<Shopper, Boolean>() {

                               public final Boolean apply(Shopper shopper) {
                                   return storeShopper(shopper);
                               }

                               public boolean storeShopper(Shopper shopper) {
                                  // The boolean returned by store is passed back to foreach, which
                                  // discards it, so a failed store does not change the finish
                                  // call.
                                  return adsSession.store(shopper);
                                }
                            });
                        }
                 });
               }

          });
        // Reached after the nested foreach calls have returned, on every path, so the run is
        // always handed back to the task once. The success flag is taken from isAdsReady, not from
        // whether a Shopper was stored.
        this.task.finish(this.intent, this.pendingResult, this.task.isAdsReady(), this.context);
    }
}
