/*
 * Typed network callback with start and finish hooks plus success and failure results.
 */
package com.renterio.net.listener;

import com.renterio.error.ErrorEntity;

public interface NetListenerCallBack<T> {
    void onNetSuccess(T t);
    void onNetFail(ErrorEntity errorEntity);
    void onNetStart();
    void onNetFinish();
}
