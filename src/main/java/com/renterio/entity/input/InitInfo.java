/*
 * Holds initialization settings for one of three platforms. Each platform has a static factory
 * that fills only its own fields and leaves the rest null: miInit sets an app id and key,
 * oneStoreInit sets a connect callback, and samsungInit sets an operation mode. Unlike the other
 * input classes, it does not implement Serializable.
 */
package com.renterio.entity.input;

import com.renterio.entity.CheilSamsungMode;
import com.renterio.listener.CheilConnectCallback;

/**
 * 初始化消息
 */
public class InitInfo {

    private String miAppid;
    private String miAppkey;
    private CheilSamsungMode operationMode;
    private CheilConnectCallback cheilOneStoreInitCallback;

    private InitInfo(String miAppid, String miAppkey, CheilSamsungMode operationMode,
                     CheilConnectCallback cheilOneStoreInitCallback) {
        this.miAppid = miAppid;
        this.miAppkey = miAppkey;
        this.operationMode = operationMode;
        this.cheilOneStoreInitCallback = cheilOneStoreInitCallback;
    }

    //小米初始化
    public static InitInfo miInit(String miAppid, String miAppkey) {
        return new InitInfo(miAppid, miAppkey, null, null);
    }

    //oneStore初始化
    public static InitInfo oneStoreInit(CheilConnectCallback cheilOneStoreInitCallback) {
        return new InitInfo(null, null, null, cheilOneStoreInitCallback);
    }

    //三星初始化
    public static InitInfo samsungInit(CheilSamsungMode operationMode) {
        return new InitInfo(null, null, operationMode, null);
    }

    public CheilConnectCallback getCheilOneStoreInitCallback() {
        return cheilOneStoreInitCallback;
    }

    public String getMiAppid() {
        return miAppid;
    }

    public String getMiAppkey() {
        return miAppkey;
    }

    /**
     * Despite the is prefix, this returns the CheilSamsungMode value, which is null unless the
     * instance was built by samsungInit or set later.
     */
    public CheilSamsungMode isOperationMode() {
        return operationMode;
    }

    /**
     * Public setters allow filling another platform's fields on the same instance; nothing here
     * checks that only one group is set.
     */
    public void setCheilOneStoreInitCallback(CheilConnectCallback cheilOneStoreInitCallback) {
        this.cheilOneStoreInitCallback = cheilOneStoreInitCallback;
    }

    public void setMiAppid(String miAppid) {
        this.miAppid = miAppid;
    }

    public void setMiAppkey(String miAppkey) {
        this.miAppkey = miAppkey;
    }

    public void setOperationMode(CheilSamsungMode operationMode) {
        this.operationMode = operationMode;
    }
}
