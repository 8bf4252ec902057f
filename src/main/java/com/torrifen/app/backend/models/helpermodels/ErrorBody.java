/*
 * Error payload with an expiry date, a reason and a Meta. The nested Builder passes every value to
 * a Meta.Builder and attaches the built Meta to its body when build is called.
 */
package com.torrifen.app.backend.models.helpermodels;

public class ErrorBody {
    private long expiryDate;
    private Meta meta;
    private String reason;

    /**
     * Reads expiryDate, which the Builder never sets, so a built body reports zero here; the
     * Builder's expire date goes into Meta.
     */
    public long getExpiredDate() {
        return expiryDate;
    }

    public Meta getMeta() {
        // A new Meta on each call when none is set, and it is not stored.
        return meta == null ? new Meta() : meta;
    }

    /**
     * Builder.setReason writes into Meta and not this field, so a built body returns null here.
     */
    public String getReason() {
        return reason;
    }

    public static class Builder {
        /**
         * Each Builder owns one body, so every build returns that same instance with its meta
         * replaced.
         */
        private final ErrorBody body = new ErrorBody();
        private final Meta.Builder builder = new Meta.Builder();

        public ErrorBody build() {
            body.meta = builder.build();
            return body;
        }

        public Builder setCode(int code) {
            builder.setCode(code);
            return this;
        }

        public Builder setExpireDate(long expireDate) {
            builder.setExpireDate(expireDate);
            return this;
        }

        public Builder setLandlordErrorCode(String landlordErrorCode) {
            builder.setLandlordErrorCode(landlordErrorCode);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setReason(String reason) {
            builder.setReason(reason);
            return this;
        }
    }
}
