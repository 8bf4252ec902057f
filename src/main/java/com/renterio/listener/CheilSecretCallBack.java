/*
 * Receives data to be signed and a callback to return the sign.
 */
package com.renterio.listener;

public interface CheilSecretCallBack {

    void getSecretSign(String data, CheilSecretSignCallBack callBack);
}
