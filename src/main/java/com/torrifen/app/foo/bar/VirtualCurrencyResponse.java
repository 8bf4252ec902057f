package com.torrifen.app.foo.bar;

/**
 * Answer of a successful virtual currency request.
 */
public interface VirtualCurrencyResponse {

    /**
     * Coins earned since the previous request.
     */
    double getDeltaOfCoins();
}
