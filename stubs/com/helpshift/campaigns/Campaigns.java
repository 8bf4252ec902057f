// Stand-in for the Helpshift SDK's com.helpshift.campaigns.Campaigns (no registry serves the SDK).
package com.helpshift.campaigns;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * User properties that campaigns are targeted by. This stand-in sends nothing: it keeps the
 * latest value of each property in static state, which getProperties exposes.
 */
public final class Campaigns {

    private static final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    private Campaigns() {
    }

    /**
     * Sets one property (a String, Integer, Boolean or Date), replacing any earlier value.
     */
    public static void addProperty(String key, Object value) {
        properties.put(key, value);
    }

    public static void addProperties(Map<String, Object> values) {
        properties.putAll(values);
    }

    public static Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
