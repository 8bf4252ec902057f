/*
 * A player's last streak count, with its date kept as a string.
 */
package com.torrifen.app.backend.models.helpermodels

data class DailyRewardStateLastStreakModel(val playerId: String, val streak: Int, val streakDate: String)
