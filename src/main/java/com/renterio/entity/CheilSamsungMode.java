package com.renterio.entity;

/**
 * 支付时，选择的域名类型.
 */
public enum CheilSamsungMode {
    /**
     * Samsung Galaxy Apps Sever 连接模式设置
     */
    // 运营
    OPERATION_MODE_PRODUCTION,
    // 测试
    OPERATION_MODE_TEST,
    // 测试（失败）
    OPERATION_MODE_TEST_FAILURE,
}
