package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.SharedPreferences;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Some;

import com.zalbeto.android.model.GoogleAdInfo;
import com.zalbeto.android.model.Shopper;

/**
 * Keeps the one Shopper of this device (its advertising id and limit-tracking flag) in the SDK's
 * preferences.
 */
public class ShopperRepository {

    private static final String AD_ID = "shopper.adId";
    private static final String LIMIT_TRACKING = "shopper.limitTracking";

    private final SharedPreferences preferences;

    public ShopperRepository(Context context) {
        this.preferences = context.getSharedPreferences(PreferencesHelper.PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the stored shopper; false when the preferences could not be written.
     */
    public boolean store(Shopper shopper) {
        return preferences.edit()
                .putString(AD_ID, shopper.googleAdInfo().adId())
                .putBoolean(LIMIT_TRACKING, shopper.googleAdInfo().limitTracking())
                .commit();
    }

    /**
     * None until a shopper has been stored.
     */
    public Option<Shopper> findShopper() {
        String adId = preferences.getString(AD_ID, null);
        if (adId == null) {
            return (Option<Shopper>) (Option) None$.MODULE$;
        }
        return new Some<Shopper>(new Shopper(new GoogleAdInfo(adId, preferences.getBoolean(LIMIT_TRACKING, false))));
    }
}
