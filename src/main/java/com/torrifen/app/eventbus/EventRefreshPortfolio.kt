/*
 * Carries one immutable string parameter, compared by value through the data class.
 */
package com.torrifen.app.eventbus

data class EventRefreshPortfolio(
        val parameter: String
)
