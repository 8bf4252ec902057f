package com.renterio.entity.callback.pay;

/**
 * Payment callback data built by getMiPayResultVo. Every own setter is private, so fields are
 * fixed after construction except pengtaiOrderId.
 */
public class PayResultMiVo extends PayResultVo{

	/**
	 * Stays 0 only until the factory runs; the factory always sets it.
	 */
	private int code = 0;
	private String msg  = null;
	private String productCode  = null;
	private String displayName  = null;
	/**
	 * Quantity and fee are kept as the strings passed in; nothing here parses them as numbers.
	 */
	private String quantity  = null;
	private String feeValue  = null;
	private String cpUserInfo  = null;
	
	/**
	 * Private so instances come only from the static factory.
	 */
	private PayResultMiVo() {
	}

	/** 
	* 小米支付回调，构建回调信息对象 */
	public static PayResultMiVo getMiPayResultVo(int code , String msg , String productCode, String displayName, 
			String quantity,String feeValue,String cpUserInfo,String pengtaiOrderId){
		PayResultMiVo result = new PayResultMiVo();
		result.setCode(code);
		result.setMsg(msg);
		result.setProductCode(productCode);
		result.setDisplayName(displayName);
		result.setQuantity(quantity);
		result.setFeeValue(feeValue);
		result.setCpUserInfo(cpUserInfo);
		result.setPengtaiorderId(pengtaiOrderId);
		return result;
	}
	
	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	private void setCode(int code) {
		this.code = code;
	}
	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}
	/**
	 * @param msg the msg to set
	 */
	private void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}
	/**
	 * @param productCode the productCode to set
	 */
	private void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName the displayName to set
	 */
	private void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}
	/**
	 * @param quantity the quantity to set
	 */
	private void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	/**
	 * @return the feeValue
	 */
	public String getFeeValue() {
		return feeValue;
	}
	/**
	 * @param feeValue the feeValue to set
	 */
	private void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}
	/**
	 * @return the cpUserInfo
	 */
	public String getCpUserInfo() {
		return cpUserInfo;
	}
	/**
	 * @param cpUserInfo the cpUserInfo to set
	 */
	private void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	/**
	 * Same behaviour as the inherited accessors; relies on sharing a package with PayResultVo to
	 * reach its field.
	 */
	@Override
	public String getPengtaiorderId() {
		return pengtaiOrderId;
	}

	@Override
	public void setPengtaiorderId(String pengtaiorderId) {
		this.pengtaiOrderId = pengtaiorderId;
	}
	
	
}
