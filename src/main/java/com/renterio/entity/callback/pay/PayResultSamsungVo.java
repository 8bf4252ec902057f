package com.renterio.entity.callback.pay;

/**
 * Payment callback data. Unlike OwnedReultSamsungVo, every setter is public, so any field can be
 * changed after the factory returns.
 */
public class PayResultSamsungVo extends PayResultVo {

	private String mItemId = null;
	private String mItemName = null;
	/**
	 * Boxed, so it may be null; unboxing it to a double then throws NullPointerException.
	 */
	private Double mItemPrice = null;
	/**
	 * Kept separately from mItemPrice; nothing here keeps the two in step.
	 */
	private String mItemPriceString = null;
	private String mCurrencyUnit = null;
	private String mCurrencyCode = null;
	private String mItemDesc = null;
	private String mType = null;
	/**
	 * Primitive, so it is never null; the factory always sets it.
	 */
	private boolean mIsConsumable = false;
	private String mPaymentId = null;
	private String mPurchaseId = null;
	/**
	 * Kept as the string passed in; nothing here parses or checks its format.
	 */
	private String mPurchaseDate = null;
	/**
	 * Stored as a plain string; nothing here checks that it is a well-formed URL.
	 */
	private String mItemDownloadUrl = null;
	private String mItemImageUrl = null;

	/**
	 * Private so instances come only from getSamsungPayResultVo.
	 */
	private PayResultSamsungVo() {

	}

	/**
	 * Parameter order puts itemImageUrl before itemDownloadUrl. Both are Strings, so swapped
	 * arguments compile without error and land in the wrong fields.
	 */
	public static PayResultSamsungVo getSamsungPayResultVo(String itemId, String itemName, Double itemPrice,
			String itemPriceString, String currencyUnit, String currencyCode, String itemDesc, String type,
			boolean isConsumable, String paymentId, String purchaseId, String purchaseDate, String itemImageUrl,
			String itemDownloadUrl, String pengtaiOrderId) {

		PayResultSamsungVo result = new PayResultSamsungVo();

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
		result.setmItemImageUrl(itemImageUrl);
		result.setmItemDownloadUrl(itemDownloadUrl);

		// Stored in the base PayResultVo field, which this class reads through the inherited
		// accessors.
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
	public void setmItemId(String mItemId) {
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
	public void setmItemName(String mItemName) {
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
	public void setmItemPrice(Double mItemPrice) {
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
	public void setmItemPriceString(String mItemPriceString) {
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
	public void setmCurrencyUnit(String mCurrencyUnit) {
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
	public void setmCurrencyCode(String mCurrencyCode) {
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
	public void setmItemDesc(String mItemDesc) {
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
	public void setmType(String mType) {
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
	public void setmIsConsumable(boolean mIsConsumable) {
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
	public void setmPaymentId(String mPaymentId) {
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
	public void setmPurchaseId(String mPurchaseId) {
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
	 * @return the mItemDownloadUrl
	 */
	public String getmItemDownloadUrl() {
		return mItemDownloadUrl;
	}

	/**
	 * @param mItemDownloadUrl
	 *            the mItemDownloadUrl to set
	 */
	public void setmItemDownloadUrl(String mItemDownloadUrl) {
		this.mItemDownloadUrl = mItemDownloadUrl;
	}

	/**
	 * @return the mItemImageUrl
	 */
	public String getmItemImageUrl() {
		return mItemImageUrl;
	}

	/**
	 * @param mItemImageUrl
	 *            the mItemImageUrl to set
	 */
	public void setmItemImageUrl(String mItemImageUrl) {
		this.mItemImageUrl = mItemImageUrl;
	}

}
