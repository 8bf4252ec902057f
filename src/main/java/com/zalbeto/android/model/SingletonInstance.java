package com.zalbeto.android.model;

import org.json.JSONObject;

/**
 * One piece of data that waits in SingletonRepository until the API server has processed it. Only
 * the latest instance of a name is kept.
 */
public class SingletonInstance {

    private final String name;

    /**
     * Seconds since the epoch.
     */
    private final long createdAt;

    private final JSONObject data;

    public SingletonInstance(String name, long createdAt, JSONObject data) {
        this.name = name;
        this.createdAt = createdAt;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public JSONObject getData() {
        return data;
    }
}
