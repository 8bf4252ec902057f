/*
 * Serializable value bundle describing one reward: coin and cash amounts, coin-promotion
 * eligibility, and a skill with a level increase.
 */
package com.torrifen.app.backend.models.helpermodels

import java.io.Serializable

data class Reward (
    val coins: Long,
    val cash: Long,
    val applicableForCoinPromotions: Boolean,
    val skillName: String,
    val plusLevels: Int) : Serializable
