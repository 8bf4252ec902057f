/*
 * Bundles four optional values; with no arguments an instance has showPromo true and a null sku,
 * price and helper.
 */
package com.torrifen.app.eventbus

import com.torrifen.app.backend.models.helpermodels.BankPrice
import com.torrifen.app.mainviews.presenters.InAppPurchaseRetry

data class HeadstartPromoEvent(
        var showPromo: Boolean = true,
        val sku: String? = null,
        val bankPrice: BankPrice? = null,
        val purchasesHelper: InAppPurchaseRetry? = null
)
