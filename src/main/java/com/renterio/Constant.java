/*
 * Groups the shared string and integer constants into nested interfaces, so every field is
 * implicitly public static final and reached as Constant.NET.CODE and the like; nothing here has
 * behaviour.
 */
package com.renterio;

/**
 * 常量 */
public interface Constant {

    /**
     * 几个url， 具体请联系服务端
     */
    interface URLS {

        /**
         * Both paths start with a slash, so they are meant to be appended to a base address rather
         * than used alone.
         */
        String SAVE = "/save";

        String SAVEPAYINFO = "/savePayInfo";


    }

    /**
     * Pay-type codes are strings, not ints, so compare them with equals.
     */
    interface PAYTYPE {
        // 小米
        String MI = "1";
        // 韩国支付
        String ONESTORE = "2";
        // 三星
        String SAMSUNG = "3";
    }

    /**
     * Each store name appears in both capitalised and lower-case form, so either casing can be
     * matched literally.
     */
    interface PACKAGESUFFIX {
        String Mi = "Mi";
        String OneStore = "OneStore";
        String Samsung = "Samsung" ;
        String mi = "mi";
        String onestore = "onestore";
        String samsung = "samsung" ;
    }

    interface NET {
        String CODE = "code";
        String DATA = "data";
        String MESSAGE = "message";
        String TRUE = "true";

        String ORDERID = "orderId";

        String HTTP = "http";
        String HTTPS = "https";
        String SUCCESS = "success";
    }

    interface NETCOFIGE {
        /**
         * Both timeouts evaluate to 30000.
         */
        int CONNECTTIMEOUT = 30 * 1000;
        int READTIMEOUT = 30 * 1000;
        String GET = "GET";
        String POST = "POST";
        String SIGNATURE = "sign";
    }

    /**
     * Function codes run from 1003 to 1009 with no gaps, and each is distinct.
     */
    interface MAINFUNCTIONTYPE {
        // 获取商品信息
        int GETPRODUCTDETAIL = 1003;
        // 支付
        int GETPAY = 1004;
        // 获取支付log
        int QUERYPAYLOG = 1005;
        // 切换自动续费
        int CHANGEAUTOPAYTYPE = 1006;
        // 消耗订单
        int CONSUMEPURCHASE = 1007;
        // 登陆
        int LOGIN = 1008;
        // 登出
        int LOGINOUT = 1009;
    }

}
