/*
 * Gathers the agent's hire flag, property AssetItems, location-change price and next-change Long,
 * cycle text, cost percentage and drawn location name.
 */
package com.torrifen.app.backend.models.helpermodels

data class PropertyAgentStatus(val hired: Boolean, val properties: List<AssetItem>, val locationChangePrice: Long, val cycleLength: String, val propertyAgentCostPercentage: Double, val drawnLocationName: String, val nextLocationChange: Long)
