/*
 * Holds the outcome of a lottery draw as a message and a win flag, filled only through the nested
 * Builder. The Builder writes straight into one result instance, and build hands back that same
 * object.
 */
package com.torrifen.app.backend.models;

public class LotteryResult {
    private String message;
    private boolean isWin;

    public String getMessage() {
        // A null message is replaced in the field itself, so toString prints null before the first
        // getMessage call and " - " after it.
        if (message == null)
            message = " - ";
        return message;
    }

    public boolean isWin() {
        return isWin;
    }

    public static class Builder {
        private final LotteryResult result;

        public Builder(){
            result = new LotteryResult();
        }

        /**
         * Each build call returns the same instance, so setters called after build change results
         * already handed out.
         */
        public LotteryResult build() {
            return result;
        }

        public Builder setMessage(String message) {
            result.message = message;
            return this;
        }

        public Builder setWon(boolean won) {
            result.isWin = won;
            return this;
        }
    }

    @Override
    public String toString() {
        return "LotteryResult{" +
                "message='" + message + '\'' +
                ", isWin=" + isWin +
                '}';
    }
}
