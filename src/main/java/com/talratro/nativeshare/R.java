package com.talratro.nativeshare;

public final class R {
    private R() {
    }

    public static final class xml {
	    public static final int file_provider_path = 2132082691;
        private xml() {
        }
    }
}
