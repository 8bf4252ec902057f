/*
 * Has no state, and as a plain class its instances compare equal only by identity.
 */
package com.torrifen.app.backend.models.helpermodels

class PropertyAgentAdsRewardModel
