/*
 * Immutable data class carrying one string payload, compared by value.
 */
package com.torrifen.app.eventbus

data class RefreshAppEvent(val param: String)
