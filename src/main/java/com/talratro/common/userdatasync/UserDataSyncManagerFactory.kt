package com.talratro.common.userdatasync

import android.content.SharedPreferences

/**
 * Creates the [UserDataSyncManager] implementations. Java callers reach the members as static
 * methods.
 */
object UserDataSyncManagerFactory {

    /**
     * A manager that sends user properties to Helpshift and keeps them in [memory]; see
     * [HelpshiftUserDataSyncManager].
     */
    @JvmStatic
    fun createHelpshift(
        memory: SharedPreferences,
        customDataProvider: (((Map<String, Any?>) -> Unit) -> Unit)
    ): UserDataSyncManager = HelpshiftUserDataSyncManager(memory, customDataProvider)
}
