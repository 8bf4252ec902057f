package com.torrifen.app.foo.bar;

import android.content.Intent;

import com.fyber.ads.AdFormat;

/**
 * Told whether a requested rewarded video can be shown.
 */
public interface AdAvailabilityListener {

    /**
     * intent starts the ad.
     */
    void onAdAvailable(Intent intent);

    void onAdNotAvailable(AdFormat adFormat);
}
