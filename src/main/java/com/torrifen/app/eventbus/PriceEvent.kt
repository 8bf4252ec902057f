/*
 * Two mutable, nullable fields that both default to null, so an empty constructor call is valid.
 */
package com.torrifen.app.eventbus

import com.torrifen.app.backend.models.helpermodels.BankPrice

data class PriceEvent(
        var bankPrice: BankPrice? = null,
        var priceString: String? = null
)
