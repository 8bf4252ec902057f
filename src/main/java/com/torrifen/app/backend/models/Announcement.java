package com.torrifen.app.backend.models;

import io.realm.RealmObject;

/**
 * One announcement to the player. Realm-persisted by BackupData, which sorts the stored ones by
 * "created", newest first.
 */
public class Announcement extends RealmObject {

    /**
     * Creation time in milliseconds since the epoch.
     */
    private long created;
    private String message;

    public long getCreated() {
        return created;
    }

    /**
     * May be null or empty; AnnouncementItemView then leaves the text as it was.
     */
    public String getMessage() {
        return message;
    }
}
