package com.talratro.appbase;

public final class R {
    private R() {
    }
    public static final class color {
        public static final int notification_color = 2131099984;

        private color() {
        }
    }
    public static final class drawable {
        public static final int ic_firebase_notification_icon = 2131231075;

        private drawable() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951658;
        private style() {
        }
    }
}
