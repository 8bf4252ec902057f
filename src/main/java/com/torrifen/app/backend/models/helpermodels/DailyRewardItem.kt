/*
 * Single daily reward entry with its amount, type, level and day number.
 */
package com.torrifen.app.backend.models.helpermodels

data class DailyRewardItem(val amount: Long, val rewardType: String, val level : Int, val dayNumber: Int)
