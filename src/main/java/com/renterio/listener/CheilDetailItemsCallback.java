package com.renterio.listener;

import com.renterio.entity.callback.product.ProductResultVo;
import com.renterio.error.ErrorEntity;

import java.util.List;

/**
 * 商品详情结果回调
 */
public interface CheilDetailItemsCallback {

    /**
     * 成功回调
     */
    void onSuccess(List<ProductResultVo> resultVoList);

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
