// Stand-in for the Helpshift SDK's com.helpshift.InstallConfig (no registry serves the SDK).
package com.helpshift;

/**
 * Install options handed to Core.install: whether logging is on and the notification icons that
 * Helpshift pushes would be shown with. Built only through the Builder.
 */
public class InstallConfig {

    private final boolean enableLogging;
    private final int notificationIcon;
    private final int largeNotificationIcon;

    private InstallConfig(Builder builder) {
        this.enableLogging = builder.enableLogging;
        this.notificationIcon = builder.notificationIcon;
        this.largeNotificationIcon = builder.largeNotificationIcon;
    }

    public boolean isLoggingEnabled() {
        return enableLogging;
    }

    /**
     * A drawable resource id, 0 when none was set.
     */
    public int getNotificationIcon() {
        return notificationIcon;
    }

    /**
     * A drawable resource id, 0 when none was set.
     */
    public int getLargeNotificationIcon() {
        return largeNotificationIcon;
    }

    public static class Builder {

        private boolean enableLogging;
        private int notificationIcon;
        private int largeNotificationIcon;

        public Builder setEnableLogging(boolean enableLogging) {
            this.enableLogging = enableLogging;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setLargeNotificationIcon(int largeNotificationIcon) {
            this.largeNotificationIcon = largeNotificationIcon;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(this);
        }
    }
}
