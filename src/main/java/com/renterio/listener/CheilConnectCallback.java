package com.renterio.listener;

import com.renterio.error.ErrorEntity;

/**
 * 初始化结果回调
 */
public interface CheilConnectCallback {

    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
