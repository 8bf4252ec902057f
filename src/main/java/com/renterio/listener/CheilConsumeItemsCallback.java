package com.renterio.listener;

import com.renterio.entity.callback.consume.ConsumeResultVo;
import com.renterio.error.ErrorEntity;

import java.util.List;

/**
 * 消耗商品结果回调
 */
public interface CheilConsumeItemsCallback {

    /**
     * 成功回调
     */
    void onSuccess(List<ConsumeResultVo> resultVoList);

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
