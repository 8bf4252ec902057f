package com.renterio.error;

/**
 * One error as the callbacks report it: a code, from ErrorConstant or a store's own code passed
 * through unchanged, and its message. ErrorFactory builds them.
 */
public class ErrorEntity {

    private int code;
    private String message;

    public ErrorEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
