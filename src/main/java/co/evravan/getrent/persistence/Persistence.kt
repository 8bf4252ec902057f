/*
 * Serializes every entry in the app's default shared preferences into one JSON string, or logs the
 * error and returns null if conversion throws.
 */
package co.evravan.getrent.persistence

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import org.json.JSONObject

class Persistence {
    companion object {
        @JvmStatic
        fun getAllAsJSON(context: Context): String? {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            return try {
                JSONObject(defaultSharedPreferences.all).toString()
            } catch (e: Exception) {
                // An exception with no message is logged as an empty string.
                Log.e("native_persistence", e.message ?: "")
                null
            }
        }
    }
}
