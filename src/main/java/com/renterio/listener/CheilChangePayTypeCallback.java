package com.renterio.listener;

import com.renterio.error.ErrorEntity;

/**
 * 选择订单，跳转支付方式 回调
 */
public interface CheilChangePayTypeCallback {

    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
