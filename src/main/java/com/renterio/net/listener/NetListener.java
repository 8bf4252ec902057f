/*
 * Receives the result of a network call as raw JSON text or as an error entity.
 */
package com.renterio.net.listener;

import com.renterio.error.ErrorEntity;

public interface NetListener {
    void onNetSuccess(String jsonStr);
    void onNetFailed(ErrorEntity errorEntity);
}
