package com.renterio.listener;

import com.renterio.entity.callback.pay.PayResultVo;
import com.renterio.error.ErrorEntity;

/**
 * 支付结果回调
 */
public interface CheilPayCallback {

    /**
     * 成功回调
     */
    void onSuccess(PayResultVo resultVo);

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
