package com.renterio.listener;

import com.renterio.entity.callback.owned.OwnedReultVo;
import com.renterio.error.ErrorEntity;

import java.util.List;

/**
 * 已拥有商品列表结果回调
 */
public interface CheilOwnedListCallback {

    /**
     * 成功回调
     */
    void onSuccess(List<OwnedReultVo> resultVos);

    /**
     * 失败回调（异常）
     */
    void onFail(ErrorEntity errorEntity);
}
