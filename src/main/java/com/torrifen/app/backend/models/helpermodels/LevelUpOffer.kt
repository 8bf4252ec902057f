/*
 * Pairs an offer bundle with a Long value for the player.
 */
package com.torrifen.app.backend.models.helpermodels

data class LevelUpOffer(val bundle: OfferBundle, val valueForPlayer:Long)
