/*
 * Keeps user properties in two places: each change goes to Helpshift Campaigns and is also written
 * into the given SharedPreferences. A metadata callback, registered when the object is built,
 * hands the whole stored map to Helpshift Support.
 */
package com.talratro.common.userdatasync

import android.content.SharedPreferences

import androidx.core.content.edit

import com.helpshift.campaigns.Campaigns
import com.helpshift.support.Metadata
import com.helpshift.support.MetadataCallable
import com.helpshift.support.Support

import java.text.DateFormat
import java.util.Date

class HelpshiftUserDataSyncManager(
    private val memory: SharedPreferences,
    private val customDataProvider: (((Map<String, Any?>) -> Unit) -> Unit)
) : UserDataSyncManager {

    init {
        // The lambda reads memory.all each time Support calls it, so it picks up writes made after
        // construction; the values are cast unchecked to a non-null Any map.
        Support.setMetadataCallback(MetadataCallable {
            @Suppress("UNCHECKED_CAST")
            Metadata(memory.all as Map<String, Any>)
        })
    }

    override fun syncCustomProperties() {
        // The provider gets addProperties as its callback and decides when, or whether, to call
        // it, so the sync may finish later than this call.
        customDataProvider(::addProperties)
    }

    override fun addProperties(properties: Map<String, Any?>) {
        Campaigns.addProperties(properties)

        memory.edit {
            // Campaigns receives every entry, but only String and Int values are kept locally; a
            // Long, Date or null value is skipped here and so is missing from the metadata map.
            properties.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                }
            }
        }
    }

    override fun clear() {
        memory.edit { clear() }
    }

    override fun dateValue(key: String, value: Date) {
        Campaigns.addProperty(key, value)
        // Locally the date is kept as text in the default locale's date-time format, while
        // Campaigns receives the Date object itself.
        memory.edit { putString(key, DateFormat.getDateTimeInstance().format(value)) }
    }

    override fun intValue(key: String, value: Int) {
        Campaigns.addProperty(key, value)
        memory.edit { putInt(key, value) }
    }

    override fun longValue(key: String, value: Long) {
        // stored as an Int, capped at Int.MAX_VALUE
        intValue(key, if (value > Int.MAX_VALUE) Int.MAX_VALUE else value.toInt())
    }

    override fun stringValue(key: String, value: String) {
        Campaigns.addProperty(key, value)
        memory.edit { putString(key, value) }
    }
}
