package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * What a receiver of the election knows about this app: whether it is the active one among the
 * apps that carry the SDK (and since when), its version, install time and meta-data, and the
 * names under which the SDK keeps its settings and state. PreferencesHelper.init sets the names
 * that are read (status, api url, enabled) and the vote value; the others are read by nothing.
 */
public interface ElectionState {

    /**
     * The SDK version this app votes with; the highest version wins the election.
     */
    int SDK_VERSION = 1;

    Bundle getMetaData(Context context);

    int getVersionCode(Context context);

    long getInstallTime(Context context);

    SharedPreferences getPreferences(Context context);

    /**
     * Milliseconds since the epoch at which this app won its last election; 0 while it is not the
     * active app.
     */
    long getActiveSince(Context context);

    void activate(Context context);

    void setVoteValue(int value);

    String getClientIdKey();

    void setClientIdKey(String key);

    String getApiTokenKey();

    void setApiTokenKey(String key);

    String getApiUrlKey();

    void setApiUrlKey(String key);

    void setDebugKey(String key);

    String getEnabledKey();

    void setEnabledKey(String key);

    String getVersionKey();

    void setVersionKey(String key);

    String getInstallTimeKey();

    void setInstallTimeKey(String key);

    String getLastRunKey();

    void setLastRunKey(String key);

    String getStatusKey();

    void setStatusKey(String key);

    void setWifiKey(String key);

    void setLocationKey(String key);

    String getBeaconKey();

    void setBeaconKey(String key);

    String getShopperKey();

    void setShopperKey(String key);

    String getSessionKey();

    void setSessionKey(String key);

    String getScheduleKey();

    void setScheduleKey(String key);

    String getTrackingKey();

    void setTrackingKey(String key);

    String getChannelKey();

    void setChannelKey(String key);

    String getRegionKey();

    void setRegionKey(String key);

    String getUserAgentKey();

    void setUserAgentKey(String key);

    String getLanguageKey();

    void setLanguageKey(String key);

    String getTimezoneKey();

    void setTimezoneKey(String key);
}
