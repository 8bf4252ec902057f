/*
 * Base for consume results, holding only the server lookup order id, which subclasses here read
 * directly.
 */
package com.renterio.entity.callback.consume;

/**
 * 消费成功的回调值 */
public class ConsumeResultVo {
    /**
     * 到服务端查询用的orderId */
    String pengtaiOrderId;

    public String getPengtaiOrderId(){
        return pengtaiOrderId;
    }

    public void setPengtaiOrderId(String pengtaiOrderId) {

        this.pengtaiOrderId = pengtaiOrderId;
    }
}
