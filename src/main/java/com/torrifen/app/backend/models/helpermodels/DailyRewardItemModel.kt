/*
 * Daily reward entry with its amount, type, day number and a checked flag.
 */
package com.torrifen.app.backend.models.helpermodels

data class DailyRewardItemModel(val amount: Long, val rewardType: String, val checked: Boolean, val dayNumber : Int)
