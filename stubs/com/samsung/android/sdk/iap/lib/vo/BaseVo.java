// Stand-in for the Samsung IAP SDK's BaseVo (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.vo;

/**
 * The item fields that products, purchases and owned products share.
 */
public class BaseVo {

    private final String itemId;
    private final String itemName;
    private final Double itemPrice;
    private final String itemPriceString;
    private final String currencyUnit;
    private final String currencyCode;
    private final String itemDesc;
    private final String type;
    private final boolean isConsumable;

    BaseVo(String itemId, String itemName, Double itemPrice, String itemPriceString, String currencyUnit,
           String currencyCode, String itemDesc, String type, boolean isConsumable) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemPriceString = itemPriceString;
        this.currencyUnit = currencyUnit;
        this.currencyCode = currencyCode;
        this.itemDesc = itemDesc;
        this.type = type;
        this.isConsumable = isConsumable;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public String getItemPriceString() {
        return itemPriceString;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getType() {
        return type;
    }

    public boolean getIsConsumable() {
        return isConsumable;
    }

    @Override
    public String toString() {
        return "itemId=" + itemId + ", itemName=" + itemName + ", itemPrice=" + itemPrice
                + ", itemPriceString=" + itemPriceString + ", currencyUnit=" + currencyUnit
                + ", currencyCode=" + currencyCode + ", itemDesc=" + itemDesc + ", type=" + type
                + ", isConsumable=" + isConsumable;
    }
}
