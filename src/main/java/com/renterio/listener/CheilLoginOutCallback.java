package com.renterio.listener;

import com.renterio.error.ErrorEntity;

/**
 * 账号登出
 */
public interface CheilLoginOutCallback {

    /**
     * 成功回调
     */
    void onLoginOutSuccess();

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
