// Stand-in for the Pollfish SDK's com.pollfish.constants.UserProperties (no registry serves the SDK).
package com.pollfish.constants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Known facts about the user, as name and value, that would help match surveys to them.
 */
public class UserProperties {

    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    public UserProperties put(String name, String value) {
        properties.put(name, value);
        return this;
    }

    public int size() {
        return properties.size();
    }

    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
