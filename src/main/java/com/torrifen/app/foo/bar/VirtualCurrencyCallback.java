package com.torrifen.app.foo.bar;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.requesters.RequestError;

/**
 * Result of a virtual currency request: the coins earned, an error from the currency server, or a
 * request that could not be made.
 */
public interface VirtualCurrencyCallback {

    void onSuccess(VirtualCurrencyResponse response);

    void onError(VirtualCurrencyErrorResponse errorResponse);

    void onRequestError(RequestError requestError);
}
