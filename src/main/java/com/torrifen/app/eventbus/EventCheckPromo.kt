/*
 * Immutable wrapper around one string; equality, hashing and copy all follow that string.
 */
package com.torrifen.app.eventbus

data class EventCheckPromo(
    val emptyString: String
)
