/*
 * Callback that carries a computed sign string back to its requester.
 */
package com.renterio.listener;

public interface CheilSecretSignCallBack {

    /**
     * 回传签名
     */
    void setSecretSign(String sign);

}
