package com.talratro.invitefriends;

public final class R {
    private R() {
    }
}
