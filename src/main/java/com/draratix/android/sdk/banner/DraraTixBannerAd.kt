package com.draratix.android.sdk.banner

import androidx.annotation.Keep

import com.draratix.android.sdk.placement.DraraTixLoadAdListener

/**
 * Kept by name so R8 or ProGuard shrinking leaves this public API intact for apps that call it.
 * The two lambda loadAd overloads are default methods that forward to the listener overloads. An
 * implementation therefore only has to provide the four abstract loadAd variants and destroy. The
 * lambda receives true on success and false on any load error. The overloads are told apart by
 * parameter type alone: a leading String selects the bid-response path, and without it the next ad
 * for placementName is loaded. Because listener and adSize are nullable, a banner can exist
 * without either, so code reading them must handle null. When no placement expiry listener is set,
 * availability has to be checked through Placement.isAdAvailable before relying on a loaded ad.
 */
@Keep
interface DraraTixBannerAd {

    /**
     * The placement name for this banner.
     */
    var placementName: String

    /**
     * The listener for banner related events.
     */
    var listener: DraraTixBannerListener?

    /**
     * The size of this banner.
     */
    var adSize: DraraTixBannerSize?

    /**
     * Load a bid response for the associated [placementName].
     *
     * The [listener] has the following callbacks:
     * * [DraraTixLoadAdListener.onAdLoaded] assuming success
     * * [DraraTixLoadAdListener.onAdError] if there was any error loading/checking for the ad.
     *
     * Note: When placement expiry listener is not specified
     * check for ad validity with [Placement.isAdAvailable]
     * If this call fails then a new bid response would be needed to load an ad.
     *
     * @param bidResponse Bid response to load for the current placement
     * @param listener The [DraraTixLoadAdListener] to listen for any events related to loading ad.
     */
    fun loadAd(bidResponse: String, listener: DraraTixLoadAdListener)

    /**
     * Load the next ad for the associated [placementName].
     *
     * The [listener] has the following callbacks:
     * * [DraraTixLoadAdListener.onAdLoaded] assuming success
     * * [DraraTixLoadAdListener.onAdError] if there was any error loading/checking for the ad.
     *
     * Note: When placement expiry listener is not specified
     * check for ad validity with [Placement.isAdAvailable]
     *
     * @param listener The [DraraTixLoadAdListener] to listen for any events related to loading ad.
     */
    fun loadAd(listener: DraraTixLoadAdListener)

    /**
     * Load the next ad for the associated [placementName].
     * This is a suspend function version of [loadAd]
     *
     * The result tells you whether the ad has been loaded or
     * if there was an error loading/checking for the ad.
     *
     * Note: When placement expiry listener is not specified
     * check for ad validity with [Placement.isAdAvailable]
     *
     * @return The result of loading an ad
     */
    suspend fun loadAd(): BannerLoadAdResult

    /**
     * Load a bid response for the associated [placementName].
     * This is a suspend function version of [loadAd]
     *
     * The result tells you whether the ad has been loaded or
     * if there was an error loading/checking for the ad.
     *
     * Note: When placement expiry listener is not specified
     * check for ad validity with [Placement.isAdAvailable]
     *
     * @param bidResponse Placement bid response provided by an ad network
     * @return The result of loading an ad
     */
    suspend fun loadAd(bidResponse: String): BannerLoadAdResult

    /**
     * Load a bid response for the associated [placementName].
     * The [onResult] has the following results:
     * * true to indicate if the load was successful and ad can be shown
     * * false to indicate there was an error loading the ad
     *
     * Note: When placement expiry listener is not specified
     * check for ad validity with [Placement.isAdAvailable]
     *
     * @param bidResponse Bid response to load for the current placement
     * @param onResult A lambda to receive the result of the load operation
     */
    fun loadAd(bidResponse: String, onResult: (Boolean) -> Unit) =
        loadAd(bidResponse, BidLoadAdListener(onResult))

    /**
     * Load the next ad for the associated [placementName].
     * The [onResult] has the following results:
     * * true to indicate if the load was successful and ad can be shown
     * * false to indicate there was an error loading the ad
     *
     * Note: When placement expiry listener is not specified
     * check for ad validity with [Placement.isAdAvailable]
     *
     * @param onResult A lambda to receive the result of the load operation
     */
    fun loadAd(onResult: (Boolean) -> Unit) =
        loadAd(LoadAdListener(onResult))

    /**
     * Destroys the banner. Calling this frees up resources.
     * Do not call before banner is added to a view group.
     */
    fun destroy()
}
