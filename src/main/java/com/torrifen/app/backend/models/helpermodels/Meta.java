/*
 * Carries a response status: an int code, an error code string, a reason, a message and an expiry
 * time, all filled through Builder and read through getters.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class Meta extends BaseModel {
    private int code;
    private String landlordErrorCode;
    private String reason;
    private long expireDate;
    private String message;

    public int getCode() {
        return code;
    }

    public long getExpireDate() {
        return expireDate;
    }

    /**
     * Hands the stored error code to Utilities.safe with " - " as the second argument instead of
     * returning the raw field.
     */
    public String getLandlordErrorCode() {
        return Utilities.safe(landlordErrorCode, " - ");
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    /**
     * All setters write into the single Meta made in the constructor and return the builder for
     * chaining. build returns that same object, so one builder cannot produce two independent Meta
     * instances.
     */
    public static class Builder {
        private final Meta meta;

        public Builder() {
            this.meta = new Meta();
        }

        public Meta build() {
            return meta;
        }

        public Builder setCode(int code) {
            meta.code = code;
            return this;
        }

        public Builder setLandlordErrorCode(String landlordErrorCode) {
            meta.landlordErrorCode = landlordErrorCode;
            return this;
        }

        public Builder setReason(String reason) {
            meta.reason = reason;
            return this;
        }

        public Builder setExpireDate(long expireDate) {
            meta.expireDate = expireDate;
            return this;
        }

        public Builder setMessage(String message) {
            meta.message = message;
            return this;
        }
    }
}
