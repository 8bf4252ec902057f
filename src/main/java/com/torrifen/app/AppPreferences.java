/*
 * Wraps the default SharedPreferences behind static typed getters and setters keyed by PrefsKeys.
 * Per-key instances also queue JSON strings in their own preference files. The static preferences
 * field is first bound at class load through AppController.getInstance; init or forceInit later
 * rebinds it and sets the context that the instance constructor needs. Queue keys come from one
 * counter stored in the default file, so keys stay distinct across queues. Some setters commit
 * synchronously while others apply in the background, and the getters' defaults differ by type.
 */
package com.torrifen.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.torrifen.app.enums.PrefsKeys;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AppPreferences {
    /**
     * Sent as the api-version header by AppController.addRestHeaders and read on every request, so
     * changing it affects later requests.
     */
    public static String apiVersion = "2";
    public static final long MIN_MARKETPLACE_LEVEL = 13;
    public static final long MIN_OFFERS_LEVEL = 8;

    public static final long HEADSTART_MAX_LEVEL = 5;

    public static final long MIN_BUYLAND_BUY_LEVEL = 28; //Minimum level for buying from Buyland
    public static final long MIN_BUYLAND_LEVEL = 10; // Minimum level to see Buyland

    public static final long MIN_LEVEL_TO_BUY_STREET = 8;
    public static final long MIN_LEVEL_TO_BUY_CITY = 18;
    public static final long MIN_LEVEL_TO_BUY_COUNTRY = 18;

    public static boolean isBeta = false;
    public static boolean isPromoAvailable = false;
    public static boolean isSamsungBuild = false;

    /**
     * Evaluated when the class loads, so AppController.init must have run by then; init replaces
     * it later.
     */
    private static SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppController.getInstance());
    /**
     * Set only by init; the instance constructor needs it.
     */
    private static Context ctx;
    /**
     * This instance's own preference file, named after its PrefsKeys value.
     */
    private SharedPreferences preferencesKey;

    private AppPreferences(PrefsKeys key) {
        // Throws NullPointerException if init or forceInit has not run, because ctx is still null.
        preferencesKey = ctx.getSharedPreferences(key.toString(), Context.MODE_PRIVATE);
    }

    public static void addPreferencesListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Empties only the default file, so per-key queue files keep their entries. Because the
     * INCREMENT_INDEX counter is also removed, the next putJson key starts again from 1.
     */
    public static void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static void clear(PrefsKeys key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key.toString());
        editor.commit();
    }

    public static boolean contains(PrefsKeys key) {
        return preferences.contains(key.toString());
    }

    /**
     * To reflect any number inside the text in arabic numerals
     * @param numberValue number to convert
     * @return String
     */
    public static String convertToArabic(int numberValue){
        // Replaces each ASCII digit with its Arabic-Indic digit and leaves other characters alone,
        // so -105 keeps its leading minus sign. The order of replacements does not matter, because
        // no replacement produces an ASCII digit.
        return (numberValue + "")
                .replaceAll("1", "١")
                .replaceAll("2", "٢")
                .replaceAll("3", "٣")
                .replaceAll("4", "٤")
                .replaceAll("5", "٥")
                .replaceAll("6", "٦")
                .replaceAll("7", "٧")
                .replaceAll("8", "٨")
                .replaceAll("9", "٩")
                .replaceAll("0", "٠");
    }

    /**
     * Uses a fresh Gson on each call; Gson returns null for a null or empty json string.
     */
    public static <T> T deserializeJson(String json, Class<T> objectClass) {
        return new Gson().fromJson(json, objectClass);
    }

    /**
     * Binds to the application object, so AppController.init must have run first.
     */
    public static void forceInit() {
        init(AppController.getInstance());
    }

    public static boolean getBoolean(PrefsKeys key) {
        return preferences.getBoolean(key.toString(), false);

    }

    /**
     * Returns -1 when the key is unset.
     */
    public static float getFloat(PrefsKeys value) {
        return preferences.getFloat(value.toString(), -1f);
    }

    /**
     * Increments the stored index.
     *
     * @return increased key value.
     */
    private static long getIncrementedIndex() {
        // An unset counter reads as 0, so the first index is 1. It is stored with a synchronous
        // commit, so the next call reads it and returns 2.
        long result = 1l + getLong(PrefsKeys.INCREMENT_INDEX);
        AppPreferences.putLong(PrefsKeys.INCREMENT_INDEX, result);
        return result;
    }

    /**
     * Creates a new wrapper on each call; wrappers for the same key share one underlying file.
     */
    public static AppPreferences getInstance(PrefsKeys key) {
        return new AppPreferences(key);
    }

    /**
     * The default for an unset key is 5, not 0.
     */
    public static int getInt(PrefsKeys key) {
        return preferences.getInt(key.toString(), 5);
    }

    public static long getLong(PrefsKeys key) {
        return preferences.getLong(key.toString(), 0l);
    }

    public static <T> T getSerializable(PrefsKeys key, Class<T> objectClass) {
        // With no stored value, "{}" yields an objectClass object with default field values.
        String json = preferences.getString(key.toString(), "{}");
        return deserializeJson(json, objectClass);
    }

    public static Set<String> getSet(PrefsKeys value) {
        // Returns null, not an empty set, when the key is unset; getStrings reads the same way.
        return preferences.getStringSet(value.toString(), null);
    }

    public static String getString(PrefsKeys value) {
        return preferences.getString(value.toString(), "");
    }

    public static Set<String> getStrings(PrefsKeys key) {
        return preferences.getStringSet(key.toString(), null);
    }

    /**
     * Must run before getInstance(PrefsKeys) is called.
     */
    public static void init(Context context) {
        ctx = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which reports false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    public static void putBoolean(PrefsKeys key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(key.toString(), value);

        // apply writes to disk in the background, but the in-memory value is visible to getters at
        // once.
        editor.apply();
    }

    public static void putFloat(PrefsKeys key, float value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putFloat(key.toString(), value);

        editor.apply();
    }

    public static void putInt(PrefsKeys key, int value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key.toString(), value);

        // commit writes synchronously, unlike putBoolean, putFloat, putString, putStrings and
        // putSerializable.
        editor.commit();
    }

    public static void putLong(PrefsKeys key, long value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key.toString(), value);

        editor.commit();
    }

    public static void putSerializable(PrefsKeys key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        String json = serializeToJson(value);

        editor.putString(key.toString(), json);
        editor.apply();
    }

    public static void putSet(PrefsKeys key, Set<String> set) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putStringSet(key.toString(), set);

        editor.commit();
    }

    public static void putString(PrefsKeys key, String value) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key.toString(), value);

        editor.apply();
    }

    public static void putStrings(PrefsKeys key, Set<String> set) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putStringSet(key.toString(), set);

        editor.apply();
    }

    public static void removePreferencesListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static String serializeToJson(Object object) {
        return new Gson().toJson(object);
    }


    /**
     * @return Map containing all key values and objects.
     */
    public Map<Long, String> getAll() {
        // Expects every key to be a number and every value a string, as putJson writes them. Any
        // other key throws NumberFormatException, and any other value type throws
        // ClassCastException.
        Map<Long, String> temp = new HashMap<>();
        Map<String, ?> map = preferencesKey.getAll();

        for (String key : map.keySet()) {
            final Long aLong = Long.valueOf(key);
            final String s = (String) map.get(key);
            temp.put(aLong, s);
        }

        return temp;
    }

    public boolean isEmpty() {
        return preferencesKey.getAll().isEmpty();
    }

    /**
     * @param json JSON string to store.
     * @return long representing given json's key.
     */
    public long putJson(String json) {
        // Takes the key from the shared counter in the default file, so entries in different
        // queues do not share a key while the counter keeps rising.
        long key = getIncrementedIndex();
        SharedPreferences.Editor editor = preferencesKey.edit();
        editor.putString(String.valueOf(key), json);
        editor.commit();
        return key;
    }

    public void removeJsonObject(long key) {
        SharedPreferences.Editor editor = preferencesKey.edit();
        editor.remove(String.valueOf(key));
        editor.commit();
    }

    /**
     * Removes all the given keys with one commit; an empty iterable commits no changes.
     */
    public void removeJsonObject(Iterable<Long> keys) {
        SharedPreferences.Editor editor = preferencesKey.edit();
        for (Long key : keys) {
            editor.remove(String.valueOf(key));
        }
        editor.commit();
    }


}
