package com.renterio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renterio";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.1";
    // Field from build type: release
    public static final String SEVER_URL = "https://payments.example/api/order";
    // Field from build type: release
    public static final boolean SHOW_LOG = false;
}
