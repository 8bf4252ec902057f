/*
 * An event that holds the list passed to its constructor; getAnnouncements returns that same
 * reference, with no copy and no null check.
 */
package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.Announcement;

import java.util.List;

/**
 * Carries the announcements just fetched from the server.
 */
public class Announcements {

    private final List<Announcement> announcements;

    public Announcements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public List<Announcement> getAnnouncements() {
        return announcements;
    }
}
