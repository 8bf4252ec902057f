/*
 * Holds one mutable, nullable BankPrice that defaults to null, so it can be built without
 * arguments.
 */
package com.torrifen.app.eventbus

import com.torrifen.app.backend.models.helpermodels.BankPrice

data class CheckPriceEvent(
        var bankPrice: BankPrice? = null
)
