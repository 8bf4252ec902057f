package com.torrifen.app.backend.models.helpermodels

/**
 * Wraps a single reward string, with generated equality, copy and toString.
 */
data class PropertyAgentAdsRewardBody(val reward: String)
