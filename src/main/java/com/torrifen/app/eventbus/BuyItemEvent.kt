/*
 * Immutable value holding a single sku string, compared by value through the data class.
 */
package com.torrifen.app.eventbus

data class BuyItemEvent(
    val sku: String
)
