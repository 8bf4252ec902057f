/*
 * Mutable holder for a bank promotion: an amount modifier, an id, an image name, a notification
 * text and three long time values (start, expiry and expiryDate). Each field has a plain getter
 * and setter with no checks or defaults, so unset strings read as null and unset numbers as zero.
 */
package com.torrifen.app.backend.models.helpermodels;

public class BankPromoModel {
    private float amountModifier;
    private long expiry;
    /**
     * No code here links this field to expiry; setting one leaves the other unchanged.
     */
    private long expiryDate;
    private String id;
    private String imageName;
    private String notification;
    private long start;

    public float getAmountModifier() {
        return amountModifier;
    }

    public long getExpiry() {
        return expiry;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getNotification() {
        return notification;
    }

    public long getStart() {
        return start;
    }

    public void setAmountModifier(float amountModifier) {
        this.amountModifier = amountModifier;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
