package com.torrifen.app.backend.models.helpermodels

/**
 * Pairs an OfferBundle with an Int valueForPlayer; generated equality compares both fields.
 */
data class LevelUpOfferModel(val bundle: OfferBundle, val valueForPlayer:Int)
