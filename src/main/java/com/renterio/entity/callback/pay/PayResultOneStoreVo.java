package com.renterio.entity.callback.pay;

/** 
* OneStore支付回调层对象 */
public class PayResultOneStoreVo extends PayResultVo{

	/**
	 * orderId, packageName, purchaseId and signature have public setters and can change after
	 * construction. The other fields have private setters and are fixed once the factory returns.
	 */
	private String orderId = null;
	private String packageName = null;
	private String productId = null;
	/**
	 * Stored as a long exactly as passed; nothing here converts it to a date or checks its unit.
	 */
	private long purchaseTime = 0L;
	private String purchaseId = null;
	/**
	 * Kept as the raw integer passed in; no meaning is assigned to its values here.
	 */
	private int purchaseState = 0;
	private String signature = null;
	private int recurringState = 0;
	/**
	 * Held as passed alongside signature; nothing in this class checks one against the other.
	 */
	private String originPurchaseData = null;
	
	/**
	 * Private so instances come only from getOneStoreResultVo.
	 */
	private PayResultOneStoreVo() {
		
	}
	
	/** 
	* 构建OneStore回调对象 */
	public static PayResultOneStoreVo getOneStoreResultVo(String orderId,String packageName,String productId,long purchaseTime,
				String purchaseId,int purchaseState,String signature,int recurringState,String originPurchaseData,String pengtaiOrderId){
		// Copies every argument into a new instance and stores pengtaiOrderId in the base
		// PayResultVo field.
		PayResultOneStoreVo result = new PayResultOneStoreVo();
		result.setOrderId(orderId);
		result.setPackageName(packageName);
		result.setProductId(productId);
		result.setPurchaseTime(purchaseTime);
		result.setPurchaseId(purchaseId);
		result.setPurchaseState(purchaseState);
		result.setSignature(signature);
		result.setRecurringState(recurringState);
		result.setOriginPurchaseData(originPurchaseData);
		result.setPengtaiorderId(pengtaiOrderId);
		return result;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}
	/**
	 * @param productId the productId to set
	 */
	private void setProductId(String productId) {
		this.productId = productId;
	}
	/**
	 * @return the purchaseTime
	 */
	public long getPurchaseTime() {
		return purchaseTime;
	}
	/**
	 * @param purchaseTime the purchaseTime to set
	 */
	private void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	/**
	 * @return the purchaseId
	 */
	public String getPurchaseId() {
		return purchaseId;
	}
	/**
	 * @param purchaseId the purchaseId to set
	 */
	public void setPurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}
	/**
	 * @return the purchaseState
	 */
	public int getPurchaseState() {
		return purchaseState;
	}
	/**
	 * @param purchaseState the purchaseState to set
	 */
	private void setPurchaseState(int purchaseState) {
		this.purchaseState = purchaseState;
	}
	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}
	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * @return the recurringState
	 */
	public int getRecurringState() {
		return recurringState;
	}
	/**
	 * @param recurringState the recurringState to set
	 */
	private void setRecurringState(int recurringState) {
		this.recurringState = recurringState;
	}
	/**
	 * @return the originPurchaseData
	 */
	public String getOriginPurchaseData() {
		return originPurchaseData;
	}
	/**
	 * @param originPurchaseData the originPurchaseData to set
	 */
	private void setOriginPurchaseData(String originPurchaseData) {
		this.originPurchaseData = originPurchaseData;
	}
	
	
}
