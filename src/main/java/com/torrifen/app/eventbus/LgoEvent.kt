/*
 * Immutable single-string value; data class equality and hashing compare that string.
 */
package com.torrifen.app.eventbus

data class LgoEvent(
    val param: String
)
