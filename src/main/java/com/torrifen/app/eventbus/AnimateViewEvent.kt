/*
 * Immutable value holding one string parameter; two instances are equal when their strings match.
 */
package com.torrifen.app.eventbus

data class AnimateViewEvent(
    val param: String
)
