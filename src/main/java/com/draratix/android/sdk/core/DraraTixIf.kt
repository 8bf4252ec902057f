package com.draratix.android.sdk.core

import android.content.Context

import androidx.annotation.Keep

import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.placement.Placement

/**
 * Kept so shrinking does not rename or strip this SDK entry point. Initialization comes in three
 * forms: a suspend function, a function-typed callback and a listener interface. The
 * function-typed form is a default method that wraps its lambda and calls the listener form.
 * Implementations therefore supply only the suspend and listener versions. Placements are meant to
 * be read only after the initialization result has been checked. getPlacement has a non-null
 * return type, so a lookup never yields null.
 */
@Keep
interface DraraTixIf {

    /**
     * Enable test mode
     */
    fun enableTestMode()

    /**
     * Initialize the DraraTix SDK
     *
     * When [initialize] has finished check the result and then use [getPlacement]
     * or one of the associated convenience functions to access placements.
     *
     * @param context The running app's context
     * @param distributorId The distributor ID that is associated with the app
     * @return The result of initialization
     */
    suspend fun initialize(context: Context, distributorId: String): InitResult

    /**
     * Initialize the DraraTix SDK
     *
     * @param context The running app's context
     * @param distributorId The distributor ID that is associated with the app
     * @param listener The initialization completed callback
     */
    fun initialize(context: Context, distributorId: String, listener: (InitResult) -> Unit) =
        initialize(context, distributorId, InitializationResultListener(listener))

    /**
     * Kept along with its member name so apps, including Java callers, can implement onInitialized
     * against a stable name after shrinking.
     */
    @Keep
    interface DraraTixInitializationListener {
        /**
         * Initialization completed callback
         *
         * @param result The result of initialization
         */
        fun onInitialized(result: InitResult)
    }

    /**
     * Initialize the DraraTix SDK
     *
     * @param context The valid application context.
     * @param distributorId The distributor ID that is associated with the app that is using the
     * DraraTix SDK.
     * @param listener Listener to notify if the SDK was successfully initialized, or if there was
     * an error.
     */
    fun initialize(
        context: Context,
        distributorId: String,
        listener: DraraTixInitializationListener
    )


    /**
     * Get the collection of [Placement] associated with this app.
     */
    val placements: Set<Placement>

    /**
     * Get the [Placement] associated with the given placement name from [placements].
     *
     * @param placementName The name of the placement
     * @return The associated placement
     */
    fun getPlacement(placementName: String): Placement

    /**
     * Indicate if this user is a child.
     *
     * Note that any ads that are served to the user may not be optimized for the user's interests.
     */
    fun setAgeRestrictedUser(isChild: Boolean)

    /**
     * Set a consent status for applicable GDPR
     */
    fun setConsentStatus(status: ConsentStatus)

    /**
     * Notifies SDK of mediation provider, mediation version and the adapter version in case that we want
     * to mediate DraraTix ads from other networks.
     */
    fun setMediationProvider(
        mediationProvider: String?,
        mediationVersion: String?,
        adapterVersion: String?
    )

    /**
     * Notifies SDK of game engine, and its version in case that ads will be shown while using Unity.
     * Should be set before any ad showing method in Unity
     */
    fun setUnityVersion(version: String?)

    /**
     * Provide the user extras information with a key-value pair that can be used
     * for a better ad experience for the user.
     *
     * @param extraKey A key that represents the extra.
     * @param extraValue The value of the useful extra.
     */
    fun setUserExtras(extraKey: String, extraValue: String?)

    /**
     * The nullable return means callers must handle the case where no token is present.
     */
    fun sessionToken(): String?

    /**
     * Get the state of SDK initialization
     *
     * @return DraraTixState
     */
    val initializationState: DraraTixState

    /**
     * Kept so app implementations of these callbacks survive shrinking. Audio start and end are
     * reported as separate calls. The signature of setAudioAdListener accepts null.
     */
    @Keep
    interface DraraTixAudioAdListener {
        /**
         * This is called when there is audio that is starting
         */
        fun onAdAudioStart()

        /**
         * This is called when there is no more audio coming from an ad
         */
        fun onAdAudioEnd()
    }

    /**
     * Notifies whether there is the audio from DraraTix Ad or not.
     * This is an opt-in listener so by default nothing will be notified.
     */
    fun setAudioAdListener(listener: DraraTixAudioAdListener?)
}
