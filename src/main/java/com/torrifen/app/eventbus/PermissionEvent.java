/*
 * Pairs a permission name with whether it was granted. Both are fixed at construction, and
 * toString renders them for logging.
 */
package com.torrifen.app.eventbus;

import androidx.annotation.NonNull;

public final class PermissionEvent {

    @NonNull
    private final String permission;
    private final boolean granted;

    public PermissionEvent(@NonNull String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    @NonNull
    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * Quotes the permission name, so an empty name still shows up as two quotes.
     */
    @Override
    public String toString() {
        return "PermissionEvent{" +
                "permission='" + permission + '\'' +
                ", granted=" + granted +
                '}';
    }
}
