package com.renterio.error;

/**
 * Codes are grouped by range: 10000-19999 for the payment server, 20000-59999 for channels, with
 * each channel taking its own ten-thousand block. Every value must stay unique across all nested
 * interfaces, because ErrorFactory uses them as case labels in one switch and a duplicate would
 * not compile. Codes with no case there, such as SERVER_ERROR and BUNDLE_ERROR, get the text
 * "null".
 */
public interface ErrorConstant {

    /**
     * 服务器 返回异常码 (范围：10000 - 19999)
     */
    interface PENGTAISERVERERRORCODE {

        /**
         * 服务器 异常
         */
        int SERVER_ERROR = 10007;

        /**
         * 网络请求 URL 异常
         */
        int URL_ERROR = 10001;

        /**
         * 网络请求 URI 异常
         */
        int URI_ERROR = 10002;

        /**
         * 网络请求 scheme 异常
         */
        int SCHEME_ERROR = 10003;

        /**
         * 网络链接 异常
         */
        int CONNECT_ERROR = 10004;

        /**
         * Json 转换 异常
         */
        int JSON_ERROR = 10005;

        /**
         * 签名 异常
         */
        int SIGN_ERROR = 10006;

    }


    /*
     * 各个渠道 返回异常码 (范围：20000 - 59999)
     */
    /** PaySet SDK */
    interface PAYSETERRORCODE {

        /**
         * 包名 异常
         */
        int PACKAGE_ERROR = 20001;

        /**
         * BundleId 异常
         */
        int BUNDLE_ERROR = 20002;


    }

    /** 小米 */
    interface MIERRORCODE {

        /**
         * 登录失败
         */
        int LOGINFAIL = 30001;

        /**
         * 登录 正在执行, 不要重复调用
         */
        int LOGINING = 30002;

    }

    /** 三星 */
    interface SAMSUNGERRORCODE {

        /**
         * 透传参数不匹配
         */
        int PAYVERIFY = 40001;

        /**
         * 订单对象为空
         */
        int PURCHASEVONULL = 40002;

        /**
         * 错误代码信息对象为空
         */
        int ERRORVONULL = 40003;

    }

    /** OneStore */
    interface ONESTOREERRORCODE {

        /**
         * 服务断开连接
         */
        int CONNECTERROR = 50001;

        /**
         * PurchaseClient未初始化
         */
        int INITERROR = 50002;

        /**
         * 登录 用户取消登录
         */
        int LOGINCANCEL = 50003;

        /**
         * 登录 登录数据处理失败
         */
        int LOGINHANDLE = 50004;

        /**
         * 确认购买时 SecurityException
         */
        int SECURITYERROR = 50005;

        /**
         * 确认购买时 RemoteException
         */
        int REMOTEERROR = 50006;

        /**
         * 确认购买时 签名信息无效
         */
        int PAYVALID = 50007;

        /**
         * 确认购买时用户取消
         */
        int PAYCANCEL = 50008;

        /**
         * 确认购买时订单数据处理失败
         */
        int PAYHANDLE = 50009;

    }

}
