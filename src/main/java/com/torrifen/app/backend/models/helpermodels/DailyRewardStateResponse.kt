/*
 * Holds the current streak day, the last-streak model and the date as text.
 */
package com.torrifen.app.backend.models.helpermodels

data class DailyRewardStateResponse(val currentStreakDay: Int, val lastStreak: DailyRewardStateLastStreakModel, val date: String)
