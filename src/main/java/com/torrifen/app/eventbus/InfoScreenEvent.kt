package com.torrifen.app.eventbus

import com.torrifen.app.PlayerState

/**
 * Class for states / messages for infoscreens
 */

data class InfoScreenEvent(
    val playerStateInfo: PlayerState,
    val message: String,
    val expiryDate: Long?
)
