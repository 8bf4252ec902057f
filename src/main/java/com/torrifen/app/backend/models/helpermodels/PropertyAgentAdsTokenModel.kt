package com.torrifen.app.backend.models.helpermodels

/**
 * Carries a token string together with the Long marking the next possible claim.
 */
data class PropertyAgentAdsTokenModel(val nextPossibleClaimAt: Long, val token: String)
