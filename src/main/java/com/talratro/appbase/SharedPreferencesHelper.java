/*
 * Reads and edits a single fixed SharedPreferences file, which each method opens in private mode
 * 0. Two getters look up a string or a boolean by key and log it; the other two methods remove one
 * key or every key.
 */
package com.talratro.appbase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

public final class SharedPreferencesHelper {
	public static String getSharedPreferencesStringForKey(Activity activity, String key)
	{
		SharedPreferences nativePrefs = activity.getSharedPreferences("com.torrifen.tycoon_preferences", 0);
		// A missing key yields null, so callers must handle null.
		String value = nativePrefs.getString(key, null);

		Log.d("SharedPreferencesHelper", "getSharedPreferencesValueForKey: " + value);

		return value;
	}

	public static boolean getSharedPreferencesBooleanForKey(Activity activity, String key)
	{
		SharedPreferences nativePrefs = activity.getSharedPreferences("com.torrifen.tycoon_preferences", 0);
		// A missing key reads as false, which looks the same as a stored false.
		boolean value = nativePrefs.getBoolean(key, false);

		Log.d("SharedPreferencesHelper", "getSharedPreferencesValueForKey: " + value);

		return value;
	}

	public static void clearNativePreferences(Activity context)
	{
		SharedPreferences settings = context.getSharedPreferences("com.torrifen.tycoon_preferences", 0);
		SharedPreferences.Editor editor = settings.edit();
		// apply() writes in the background and returns no success flag.
		editor.clear().apply();
	}

	public static void deleteNativePreferenceKey(Activity context, String key)
	{
		SharedPreferences nativePrefs = context.getSharedPreferences("com.torrifen.tycoon_preferences", 0);
		SharedPreferences.Editor editor = nativePrefs.edit();
		editor.remove(key).apply();
	}
}
