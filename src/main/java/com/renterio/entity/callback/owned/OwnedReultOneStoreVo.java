package com.renterio.entity.callback.owned;

/**
 * Owned-item callback data; carries the same fields as PayResultOneStoreVo.
 */
public class OwnedReultOneStoreVo extends OwnedReultVo{

	private String orderId = null;
	private String packageName = null;
	private String productId = null;
	/**
	 * Zero only until the factory runs, which always overwrites it.
	 */
	private long purchaseTime = 0L;
	private String purchaseId = null;
	private int purchaseState = 0;
	private String signature = null;
	private int recurringState = 0;
	private String originPurchaseData = null;
	
	/**
	 * Private so instances come only from getOneStoreOwnedResultVo.
	 */
	private OwnedReultOneStoreVo(){
		
	}
	
	/**
	 * Sets every field from its arguments, then stores pengtaiOrderId in the base field.
	 * productId, purchaseTime, purchaseState, recurringState and originPurchaseData have private
	 * setters, so they are fixed after this call. orderId, packageName, purchaseId and signature
	 * can still be changed.
	 */
	public static OwnedReultOneStoreVo getOneStoreOwnedResultVo(String orderId,String packageName,String productId,long purchaseTime,
				String purchaseId,int purchaseState,String signature,int recurringState,String originPurchaseData,String pengtaiOrderId){
		OwnedReultOneStoreVo result = new OwnedReultOneStoreVo();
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

	/**
	 * Same behaviour as the inherited accessors. They read the package-private base field, which
	 * compiles only while both classes share a package.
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
