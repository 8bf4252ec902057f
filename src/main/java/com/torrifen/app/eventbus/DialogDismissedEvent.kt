/*
 * Carries one Boolean flag, showInfo; as a data class, two instances are equal when their flags
 * match.
 */
package com.torrifen.app.eventbus

data class DialogDismissedEvent(
        val showInfo: Boolean
)
