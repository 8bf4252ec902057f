// Stand-in for the Helpshift SDK's com.helpshift.support.Metadata (no registry serves the SDK).
package com.helpshift.support;

import java.util.Map;

/**
 * Custom data about the player that goes with a support request, plus optional tags.
 */
public class Metadata {

    private final Map<String, Object> customMetadata;
    private final String[] tags;

    public Metadata(Map<String, Object> customMetadata) {
        this(customMetadata, null);
    }

    public Metadata(Map<String, Object> customMetadata, String[] tags) {
        this.customMetadata = customMetadata;
        this.tags = tags;
    }

    public Map<String, Object> getCustomMetadata() {
        return customMetadata;
    }

    public String[] getTags() {
        return tags;
    }
}
