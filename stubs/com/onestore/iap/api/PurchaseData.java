// Stand-in for the ONE store IAP SDK's PurchaseData (no registry serves the SDK).
package com.onestore.iap.api;

/**
 * One purchase as the store describes it, built with {@link Builder}. The stand-in PurchaseClient
 * never reports one as bought; callers build them to ask for a consume or a recurring change.
 */
public class PurchaseData {

    private final String orderId;
    private final String packageName;
    private final String productId;
    private final long purchaseTime;
    private final String developerPayload;
    private final String purchaseId;
    private final int purchaseState;
    private final String signature;
    private final int recurringState;
    private final String purchaseData;

    private PurchaseData(Builder b) {
        this.orderId = b.orderId;
        this.packageName = b.packageName;
        this.productId = b.productId;
        this.purchaseTime = b.purchaseTime;
        this.developerPayload = b.developerPayload;
        this.purchaseId = b.purchaseId;
        this.purchaseState = b.purchaseState;
        this.signature = b.signature;
        this.recurringState = b.recurringState;
        this.purchaseData = b.purchaseData;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getSignature() {
        return signature;
    }

    public int getRecurringState() {
        return recurringState;
    }

    /** The original purchase JSON, as signed by the store. */
    public String getPurchaseData() {
        return purchaseData;
    }

    public static class Builder {
        private String orderId;
        private String packageName;
        private String productId;
        private long purchaseTime;
        private String developerPayload;
        private String purchaseId;
        private int purchaseState;
        private String signature;
        private int recurringState;
        private String purchaseData;

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder purchaseTime(long purchaseTime) {
            this.purchaseTime = purchaseTime;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder purchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
            return this;
        }

        public Builder purchaseState(int purchaseState) {
            this.purchaseState = purchaseState;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder recurringState(int recurringState) {
            this.recurringState = recurringState;
            return this;
        }

        public Builder purchaseData(String purchaseData) {
            this.purchaseData = purchaseData;
            return this;
        }

        public PurchaseData build() {
            return new PurchaseData(this);
        }
    }
}
