/*
 * Shows a dialog about the property agent in one of two modes. It either explains the agent and
 * offers to fire it, or offers to move the agent to another city by paying coins or by watching a
 * rewarded IronSource video. On creation it binds the views and listeners, then starts two
 * Retrofit requests: an ad token request, which either enables the ad button or starts a
 * countdown, and an agent status request, which supplies the coin price and the cost percentage.
 * The rewarded video listener exists only between onStart and onStop, and onStop also cancels any
 * video polling coroutine. A successful coin move or ad reward shows a toast, dismisses the dialog
 * and posts a RefreshEvent on the default EventBus.
 */
package com.torrifen.app.customviews

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.gson.JsonPrimitive
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.jakewharton.rxbinding3.view.clicks
import com.torrifen.app.AppPreferences
import com.torrifen.app.R
import com.torrifen.app.Utilities
import com.torrifen.app.backend.models.BaseResponse
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsRewardBody
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsRewardModel
import com.torrifen.app.backend.models.helpermodels.PropertyAgentAdsTokenModel
import com.torrifen.app.backend.models.helpermodels.PropertyAgentStatus
import com.torrifen.app.backend.retrofit.apis.AdsApi
import com.torrifen.app.backend.retrofit.apis.BuyPropertiesApi
import com.torrifen.app.enums.PrefsKeys
import com.torrifen.app.eventbus.RefreshEvent
import com.torrifen.app.mainviews.BuyPropertiesView
import com.torrifen.app.misc.FirebaseTracker
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * The info flag picks the mode: true shows the explanation and fire button, false shows the move
 * options. The view is called to fire the agent and supplies the context for most toasts.
 */
class AgentDialog(context: Context, val info: Boolean, val view: BuyPropertiesView) : Dialog(context) {

    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var fireAgentBtn: CardView
    lateinit var claimBtn: Button
    lateinit var adsBtn: ImageButton
    lateinit var close: ImageView
    lateinit var adsCounter: TimerTextView
    lateinit var progressBar: ProgressBar
    lateinit var adsLayout: LinearLayout

    /**
     * Assigned only when the token request returns a non-null token; claimReward checks
     * isInitialized before using it.
     */
    lateinit var token: String
    /**
     * Stays 0 until the status response carries a locationChangePrice, so until then the claim
     * button's balance check compares against 0.
     */
    var moveAgentPrice: Long = 0L
    var buyPropertiesApi: BuyPropertiesApi = BuyPropertiesApi()
    var adsApi: AdsApi = AdsApi()
    /**
     * Holds the polling coroutine so a second tap does not start a parallel loop and onStop can
     * cancel it.
     */
    private var videoPollJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_agent)

        setupView()
        setupListeners()
        initApi()
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with clearing the listener in onStop, so rewards reach this
        // dialog only while it is started.
        initIronSourceListeners()
    }

    override fun onStop() {
        // Cancelling interrupts the 500 ms delay in checkVideos; otherwise the loop could keep
        // running and call showAd after the dialog has closed.
        videoPollJob?.cancel()
        videoPollJob = null
        IronSource.setRewardedVideoListener(null)
        super.onStop()
    }

    private fun setupView() {
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        fireAgentBtn = findViewById(R.id.fire_agent_btn)
        claimBtn = findViewById(R.id.claim_btn)
        adsBtn = findViewById(R.id.ads_btn)
        close = findViewById(R.id.close)
        adsCounter = findViewById(R.id.ads_counter)
        progressBar = findViewById(R.id.progress)
        adsLayout = findViewById(R.id.counter_layout)

        // The ad button stays disabled with the spinner showing until the token response decides
        // its state.
        adsBtn.isEnabled = false
        progressBar.visibility = View.VISIBLE

        // Info mode swaps the claim and ad controls for close and fire. Its description is later
        // replaced with a formatted cost percentage if the status request returns one.
        if (info) {

            close.visibility = View.VISIBLE
            fireAgentBtn.visibility = View.VISIBLE
            claimBtn.visibility = View.GONE
            adsBtn.visibility = View.GONE

            title.text = context.getString(R.string.agent_info_header_message).capitalize()
            description.text = context.getString(R.string.agent_info_dialog_message)

        } else {

            title.text = context.getString(R.string.change_city_header_message)
            description.text = context.getString(R.string.change_city_dialog_message)
        }
    }

    private fun setupListeners() {

        close.clicks().subscribe {
            dismiss()
        }

        fireAgentBtn.setOnClickListener {

            FirebaseTracker.sendEventWithNoParam(context, FirebaseTracker.Events.agent_fire.toString())
            view.fireAgent()
            dismiss()
        }

        adsBtn.setOnClickListener {

            // `!= true` treats a null job the same as a finished one, so only an active poll
            // blocks a new one.
            if (adsBtn.isEnabled && videoPollJob?.isActive != true)
                videoPollJob = CoroutineScope(Dispatchers.IO).launch { checkVideos() }
        }

        claimBtn.setOnClickListener {

            // The comparison is strict. A balance of 100 against a price of 100 shows the
            // not-enough-coins toast, while 101 goes ahead.
            if (AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) > moveAgentPrice)
                moveAgentForCoins()
            else
                Toast.makeText(context, context.getString(R.string.message_not_enough_coins), Toast.LENGTH_LONG).show()
        }
    }

    // Init move agent API to get agent cost
    // Init API to get ad token
    private fun initApi() {

        adsApi.getAdTokenForPropertyAgent(object : Callback<BaseResponse<PropertyAgentAdsTokenModel>> {

            override fun success(t: BaseResponse<PropertyAgentAdsTokenModel>, response: retrofit.client.Response?) {

                progressBar.visibility = View.GONE

                // A missing token means the reward is on cooldown. The button stays disabled, is
                // tinted gray on API 21 and above where backgroundTintList exists, and a countdown
                // to nextPossibleClaimAt starts.
                if (t.response.token != null) {

                    adsBtn.isEnabled = true
                    token = t.response.token!!

                    adsBtn.isEnabled = true

                } else {

                    adsBtn.isEnabled = false

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        adsBtn.backgroundTintList = context.resources.getColorStateList(R.color.gray_tint)

                    setupCounter(t.response.nextPossibleClaimAt)
                }
            }

            override fun failure(error: RetrofitError?) {
                Toast.makeText(view.context, error?.message, Toast.LENGTH_LONG).show()
            }
        })

        buyPropertiesApi.getPropertyAgentStatus(object : Callback<BaseResponse<PropertyAgentStatus>> {

            override fun success(t: BaseResponse<PropertyAgentStatus>?, response: Response?) {

                // If the price is null, both the button label and moveAgentPrice keep their
                // previous values.
                t?.response?.locationChangePrice?.let {

                    claimBtn.text = it.toString()

                    moveAgentPrice = it
                }

                // The cost percentage is used only in info mode, where it is formatted into the
                // description text.
                if (info)
                    t?.response?.propertyAgentCostPercentage?.let {

                        setAgentDescriptionView(it)
                    }
            }

            override fun failure(error: RetrofitError?) {
                Toast.makeText(this@AgentDialog.context, error?.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    // Listen iron source ad reward listeners
    private fun initIronSourceListeners() {

        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            override fun onRewardedVideoAdClicked(placement: Placement?) {}

            override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {}

            override fun onRewardedVideoAdOpened() {}

            override fun onRewardedVideoAdEnded() {}

            // The claim request runs asynchronously. Dismissing right away triggers onStop, which
            // removes this listener, but the claim's Retrofit callback still fires afterwards.
            override fun onRewardedVideoAdRewarded(placement: Placement?) {

                claimReward()
                dismiss()
            }

            override fun onRewardedVideoAdStarted() {}

            override fun onRewardedVideoAdClosed() {}

            override fun onRewardedVideoAvailabilityChanged(available: Boolean) {}
        })
    }

    // Set up ads reset counter
    private fun setupCounter(timeLeft: Long) {

        // The counter row is made visible only in move mode, although the countdown is started in
        // both modes.
        if (!info)
            adsLayout.visibility = View.VISIBLE

        adsCounter.setTimeInMilisecond(timeLeft, true)
        adsCounter.startCountingDown()

        adsCounter.setCounterDownListener(object : TimerTextView.CounterDownListener {

            override fun onTick(timerTextView: TimerTextView?) {}

            override fun onStop(timerTextView: TimerTextView?) {}
        })
    }

    private fun checkVideoAvailability(): Boolean {
        return IronSource.isRewardedVideoAvailable()
    }

    // Set agent cost percentage
    private fun setAgentDescriptionView(price: Double) {
        description.text = Utilities.getString(R.string.agent_info_dialog_message, price)
    }

    // Show rewarded iron source ads
    private fun showAd() {

        if (IronSource.isRewardedVideoAvailable())
            IronSource.showRewardedVideo("changeCity")
        else
            Toast.makeText(context, R.string.watch_videos_text1_not_available, Toast.LENGTH_SHORT).show()

    }

    // Polls every 500 ms until a rewarded video is available, then shows it
    private suspend fun checkVideos() {

        // While no video is available, each pass shows the spinner, suspends for 500 ms on the IO
        // dispatcher and calls itself again. The loop ends only when a video becomes available or
        // the job is cancelled during the delay.
        if (!checkVideoAvailability()) {

            enableButton(false)

            delay(500)

            checkVideos()

        } else {

            // Despite its name, enableButton only hides or shows the spinner; adsBtn.isEnabled is
            // not changed here.
            enableButton(true)

            showAd()
        }
    }

    // Claim reward after a user watch ads
    private fun claimReward() {

        // Without a token the reward claim is skipped silently, with no toast or request.
        if (::token.isInitialized) {

            // The request body names the action being rewarded, and the token travels as a
            // separate argument.
            val adTokenModel = PropertyAgentAdsRewardBody("movePropertyAgent")

            adsApi.claimPropertyAgentAdReward(adTokenModel, token, object : retrofit.Callback<PropertyAgentAdsRewardModel> {

                override fun success(t: PropertyAgentAdsRewardModel?, response: Response?) {

                    FirebaseTracker.sendEventWithOneParam(view.context, FirebaseTracker.Events.agent_move_city.toString().lowercase(), FirebaseTracker.Params.city_change_source.toString(), FirebaseTracker.Params.ad.toString())

                    Toast.makeText(
                        view.context,
                        context.getString(R.string.alert_title_success),
                        Toast.LENGTH_LONG
                    ).show()

                    // The dialog is dismissed before RefreshEvent is posted, so subscribers
                    // refresh after it is gone.
                    dismiss()

                    EventBus.getDefault().post(RefreshEvent())
                }

                override fun failure(error: RetrofitError?) {
                    Toast.makeText(view.context, error?.message, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    // Move agent for a certain amount of coins
    private fun moveAgentForCoins() {

        // The dialog closes immediately while the request is still in flight. The success or
        // failure toast therefore appears after the dialog has gone.
        moveAgent()
        dismiss()
    }

    // Move agent for a certain amount of coins
    private fun moveAgent() {

        buyPropertiesApi.movePropertyAgent("", object : Callback<JsonPrimitive> {

            override fun success(t: JsonPrimitive?, response: Response?) {

                FirebaseTracker.sendEventWithTwoParams(view.context, FirebaseTracker.Events.agent_move_city.toString().lowercase(), FirebaseTracker.Params.city_change_source.toString(), FirebaseTracker.Params.coins.toString(), FirebaseTracker.Params.coins_spent.toString(), moveAgentPrice)

                Toast.makeText(view.context, context.getString(R.string.alert_title_success), Toast.LENGTH_LONG).show()

                // The local balance is reduced only after the server confirms the move. For
                // example, a balance of 500 and a price of 120 leaves 380.
                setCoinBalance(moveAgentPrice)
                dismiss()

                EventBus.getDefault().post(RefreshEvent())
            }

            override fun failure(error: RetrofitError?) {
                Toast.makeText(view.context, error?.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Reads the stored balance, subtracts the amount and writes it back; nothing stops the result
     * from going below zero.
     */
    private fun setCoinBalance(coinsSpent: Long) {

        var coinBalance = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE)
        coinBalance -= coinsSpent

        AppPreferences.putLong(PrefsKeys.PLAYER_COIN_BALANCE, coinBalance)
    }

    private fun enableButton(value: Boolean) {

        // Hops to the main dispatcher because checkVideos calls this from an IO coroutine, and
        // view properties must be set on the main thread.
        CoroutineScope(Dispatchers.Main).launch {

            if (value)
                progressBar.visibility = View.GONE
            else
                progressBar.visibility = View.VISIBLE
        }
    }
}
