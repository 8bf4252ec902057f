/*
 * Base class for payment callbacks; its package-private order ID field is read directly by
 * subclasses in the same package.
 */
package com.renterio.entity.callback.pay;

/** 
* 所有的支付回调基类，统一回调信息：例如：自定义的订单号 */
public class PayResultVo {
	
	String pengtaiOrderId = null;

	public String getPengtaiorderId() {
		return pengtaiOrderId;
	}

	public void setPengtaiorderId(String pengtaiorderId) {
		this.pengtaiOrderId = pengtaiorderId;
	}
	
}
