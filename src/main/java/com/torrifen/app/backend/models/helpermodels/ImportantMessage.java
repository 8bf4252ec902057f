/*
 * Message with a title, a body and an exit flag, built through a nested Builder that writes the
 * private fields directly.
 */
package com.torrifen.app.backend.models.helpermodels;

public class ImportantMessage {
    private boolean exit;
    private String message;
    private String title;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExit() {
        return exit;
    }

    public static class Builder {
        /**
         * One message per Builder; build returns the same object on every call, so setters called
         * after build also change messages already returned.
         */
        private final ImportantMessage message = new ImportantMessage();

        public Builder setExit(boolean exit) {
            message.exit = exit;
            return this;
        }

        public Builder setMessage(String message) {
            this.message.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            message.title = title;
            return this;
        }

        public final ImportantMessage build() {
            return message;
        }
    }
}
