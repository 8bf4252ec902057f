/*
 * Presenter for BuyPropertiesMainView that adds nothing beyond BasePresenter.
 */
package com.torrifen.app.mainviews.presenters

import com.torrifen.app.mainviews.BuyPropertiesMainView

class BuyPropertiesMainPresenter(view: BuyPropertiesMainView) : BasePresenter<BuyPropertiesMainView>(view)
