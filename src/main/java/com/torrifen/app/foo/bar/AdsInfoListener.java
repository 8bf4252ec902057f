package com.torrifen.app.foo.bar;

import com.zalbeto.android.ads.AdsInfo;

/**
 * Told the advertising data an AdsInfoProvider read.
 */
public abstract class AdsInfoListener {

    /**
     * Called once per start, on the provider's thread. Both values are None when the advertising
     * id could not be read.
     */
    public abstract void onAdsInfo(AdsInfo adsInfo);
}
