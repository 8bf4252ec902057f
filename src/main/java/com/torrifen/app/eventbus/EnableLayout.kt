/*
 * Single-Boolean value type; instances with the same flag are equal and share a hash code.
 */
package com.torrifen.app.eventbus

data class EnableLayout(val enableLayout: Boolean)
