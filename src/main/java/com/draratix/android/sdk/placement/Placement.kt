package com.draratix.android.sdk.placement

import androidx.annotation.Keep

/**
 * Kept so its members stay reachable by name from app code after shrinking. The lambda loadAd
 * overloads forward to the listener overloads, so implementers supply only the two listener and
 * two suspend versions plus the remaining members. Loading may start on any thread, but showing
 * belongs on the main thread. name is nullable and type is mutable, so neither should be treated
 * as a fixed identity. Without an expiry listener, isAdAvailable must be checked before showAd,
 * because a loaded ad can expire.
 */
@Keep
interface Placement {

    /**
     * Name of the placement
     */
    val name: String?

    /**
     * Check to see if there is an ad available
     */
    val isAdAvailable: Boolean

    /**
     * Load an ad [bidResponse] for this placement for asynchronous showing
     * This is a suspend function that returns the result of loading an ad
     *
     * @param bidResponse The bid response to load
     * @return The result of loading an ad
     */
    suspend fun loadAd(bidResponse: String): LoadAdResult

    /**
     * Load an ad for this placement for asynchronous showing
     * This is a suspend function that returns the result of loading an ad
     *
     * @return The result of loading an ad
     */
    suspend fun loadAd(): LoadAdResult

    /**
     * Load an ad [bidResponse] for this placement for asynchronous showing
     * The [onResult] has the following results:
     *  * true to indicate if the load was successful and ad can be shown
     *  * false to indicate there was an error loading the ad
     *
     * @param onResult A lambda to receive the result of the load operation
     */
    fun loadAd(bidResponse: String, onResult: (Boolean) -> Unit) =
        loadAd(bidResponse, BidLoadAdListener(onResult))

    /**
     * Load an ad for this placement for asynchronous showing
     * The [onResult] has the following results:
     *  * true to indicate if the load was successful and ad can be shown
     *  * false to indicate there was an error loading the ad
     *
     * @param onResult A lambda to receive the result of the load operation
     */
    fun loadAd(onResult: (Boolean) -> Unit) =
        loadAd(LoadAdListener(onResult))

    /**
     * Main method to load an ad [bidResponse] for this placement for asynchronous showing
     *
     * It is valid to call this method on any thread
     * but ads should be shown on the main thread.
     *
     * @param bidResponse bid response to load for this placement
     * @param listener The listener to let the caller know the result of the load operation
     */
    fun loadAd(bidResponse: String, listener: DraraTixLoadAdListener)

    /**
     * Main method to load an ad for this placement for asynchronous showing
     *
     * It is valid to call this method on any thread
     * but ads should be shown on the main thread.
     *
     * @param listener The listener to let the caller know the result of the load operation
     */
    fun loadAd(listener: DraraTixLoadAdListener)

    /**
     * This is an opt-in listener so by default nothing will be notified
     *
     * @param listener The listener that will be notified when ad gets expired
     * for placement's internal use
     */
    fun setPlacementExpiryListener(listener: DraraTixPlacementExpiryListener?)

    /**
     * Type of the placement
     */
    var type: PlacementType

    /**
     * Show the ad associated with this placement.
     * This will launch any necessary activities/fragments to make
     * this happen on the main thread.
     *
     * The [listener] will be notified of what happened.
     *
     * @param listener The listener to let the caller know the result of the show operation
     */
    fun showAd(listener: DraraTixShowListener)
}
