package com.renterio.entity.callback.owned;

/**
 * Owned-item callback data. Unlike PayResultSamsungVo, it has a subscription end date instead of
 * download and image URLs.
 */
public class OwnedReultSamsungVo extends OwnedReultVo{

	private String mItemId = null;
	private String mItemName = null;
	/**
	 * Boxed, so it may be null; unboxing it to a double then throws NullPointerException.
	 */
	private Double mItemPrice = null;
	private String mItemPriceString = null;
	private String mCurrencyUnit = null;
	private String mCurrencyCode = null;
	private String mItemDesc = null;
	private String mType = null;
	/**
	 * Primitive, so it can never be null; the factory always sets it.
	 */
	private boolean mIsConsumable = false;
	private String mPaymentId = null;
	private String mPurchaseId = null;
	/**
	 * Dates are kept as the strings passed in; nothing here parses or checks their format.
	 */
	private String mPurchaseDate = null;
	private String mSubscriptionEndDate = null;

	/**
	 * Private so instances come only from getSamsungOwnedResultVo.
	 */
	private OwnedReultSamsungVo() {

	}

	/**
	 * Sets every field except mSubscriptionEndDate, which stays null until setmSubscriptionEndDate
	 * is called. Only mPurchaseDate and mSubscriptionEndDate have public setters; the other fields
	 * are fixed after this call.
	 */
	public static OwnedReultSamsungVo getSamsungOwnedResultVo(String itemId,String itemName,Double itemPrice,String itemPriceString,String currencyUnit,
				String currencyCode,String itemDesc,String type,boolean isConsumable,String paymentId,String purchaseId,String purchaseDate,
				String pengtaiOrderId){
		OwnedReultSamsungVo result = new OwnedReultSamsungVo();
		
		result.setmItemId(itemId);
		result.setmItemName(itemName);
		result.setmItemPrice(itemPrice);
		result.setmItemPriceString(itemPriceString);
		result.setmCurrencyUnit(currencyUnit);
		result.setmCurrencyCode(currencyCode);
		result.setmItemDesc(itemDesc);
		result.setmType(type);
		result.setmIsConsumable(isConsumable);
		result.setmPaymentId(paymentId);
		result.setmPurchaseId(purchaseId);
		result.setmPurchaseDate(purchaseDate);
		
		// Stored in the base OwnedReultVo field, shared by every owned-result subclass.
		result.setPengtaiorderId(pengtaiOrderId);
		
		return result;
	}

	/**
	 * @return the mItemId
	 */
	public String getmItemId() {
		return mItemId;
	}

	/**
	 * @param mItemId
	 *            the mItemId to set
	 */
	private void setmItemId(String mItemId) {
		this.mItemId = mItemId;
	}

	/**
	 * @return the mItemName
	 */
	public String getmItemName() {
		return mItemName;
	}

	/**
	 * @param mItemName
	 *            the mItemName to set
	 */
	private void setmItemName(String mItemName) {
		this.mItemName = mItemName;
	}

	/**
	 * @return the mItemPrice
	 */
	public Double getmItemPrice() {
		return mItemPrice;
	}

	/**
	 * @param mItemPrice
	 *            the mItemPrice to set
	 */
	private void setmItemPrice(Double mItemPrice) {
		this.mItemPrice = mItemPrice;
	}

	/**
	 * @return the mItemPriceString
	 */
	public String getmItemPriceString() {
		return mItemPriceString;
	}

	/**
	 * @param mItemPriceString
	 *            the mItemPriceString to set
	 */
	private void setmItemPriceString(String mItemPriceString) {
		this.mItemPriceString = mItemPriceString;
	}

	/**
	 * @return the mCurrencyUnit
	 */
	public String getmCurrencyUnit() {
		return mCurrencyUnit;
	}

	/**
	 * @param mCurrencyUnit
	 *            the mCurrencyUnit to set
	 */
	private void setmCurrencyUnit(String mCurrencyUnit) {
		this.mCurrencyUnit = mCurrencyUnit;
	}

	/**
	 * @return the mCurrencyCode
	 */
	public String getmCurrencyCode() {
		return mCurrencyCode;
	}

	/**
	 * @param mCurrencyCode
	 *            the mCurrencyCode to set
	 */
	private void setmCurrencyCode(String mCurrencyCode) {
		this.mCurrencyCode = mCurrencyCode;
	}

	/**
	 * @return the mItemDesc
	 */
	public String getmItemDesc() {
		return mItemDesc;
	}

	/**
	 * @param mItemDesc
	 *            the mItemDesc to set
	 */
	private void setmItemDesc(String mItemDesc) {
		this.mItemDesc = mItemDesc;
	}

	/**
	 * @return the mType
	 */
	public String getmType() {
		return mType;
	}

	/**
	 * @param mType
	 *            the mType to set
	 */
	private void setmType(String mType) {
		this.mType = mType;
	}

	/**
	 * @return the mIsConsumable
	 */
	public boolean ismIsConsumable() {
		return mIsConsumable;
	}

	/**
	 * @param mIsConsumable
	 *            the mIsConsumable to set
	 */
	private void setmIsConsumable(boolean mIsConsumable) {
		this.mIsConsumable = mIsConsumable;
	}

	/**
	 * @return the mPaymentId
	 */
	public String getmPaymentId() {
		return mPaymentId;
	}

	/**
	 * @param mPaymentId
	 *            the mPaymentId to set
	 */
	private void setmPaymentId(String mPaymentId) {
		this.mPaymentId = mPaymentId;
	}

	/**
	 * @return the mPurchaseId
	 */
	public String getmPurchaseId() {
		return mPurchaseId;
	}

	/**
	 * @param mPurchaseId
	 *            the mPurchaseId to set
	 */
	private void setmPurchaseId(String mPurchaseId) {
		this.mPurchaseId = mPurchaseId;
	}

	/**
	 * @return the mPurchaseDate
	 */
	public String getmPurchaseDate() {
		return mPurchaseDate;
	}

	/**
	 * @param mPurchaseDate
	 *            the mPurchaseDate to set
	 */
	public void setmPurchaseDate(String mPurchaseDate) {
		this.mPurchaseDate = mPurchaseDate;
	}

	/**
	 * @return the mSubscriptionEndDate
	 */
	public String getmSubscriptionEndDate() {
		return mSubscriptionEndDate;
	}

	/**
	 * @param mSubscriptionEndDate
	 *            the mSubscriptionEndDate to set
	 */
	public void setmSubscriptionEndDate(String mSubscriptionEndDate) {
		this.mSubscriptionEndDate = mSubscriptionEndDate;
	}

}
