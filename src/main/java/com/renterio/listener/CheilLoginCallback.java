package com.renterio.listener;

import com.renterio.entity.callback.login.UserVo;
import com.renterio.error.ErrorEntity;

/**
 * 登录结果回调
 */
public interface CheilLoginCallback {

    /**
     * 成功回调
     */
    void onLoginSuccess(UserVo userVo);

    /**
     * 失败回调（异常）
     */
    void onLoginFail(ErrorEntity errorEntity);
}
