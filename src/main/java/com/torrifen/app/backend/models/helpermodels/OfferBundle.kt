package com.torrifen.app.backend.models.helpermodels

/**
 * Groups a named list of rewards under a platform string; equality compares all three fields.
 */
data class OfferBundle(val name:String, val platform:String, val rewards: List<Reward>)
