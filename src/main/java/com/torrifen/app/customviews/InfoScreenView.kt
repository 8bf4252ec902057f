/*
 * A full-screen overlay whose image, message, action button and ban countdown are chosen by the
 * PlayerState passed to setPlayerState. Construction inflates the layout into this view and caches
 * its children; setPlayerState then fills them and binds the button to one private action. The
 * action posts a support or refresh event on the default EventBus, opens the store page, rechecks
 * the network, or hides the overlay. Nothing here makes the view visible again once hidden.
 */
package com.torrifen.app.customviews

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.torrifen.app.AppPreferences
import com.torrifen.app.PlayerState
import com.torrifen.app.R
import com.torrifen.app.eventbus.EventSendFeedback
import com.torrifen.app.eventbus.RefreshAppEvent

import de.greenrobot.event.EventBus

class InfoScreenView : RelativeLayout, View.OnClickListener {
    lateinit var image: ImageView
    lateinit var firstButton: ButtonCardView
    lateinit var firstButtonText: TextView
    lateinit var messageText: TextView
    lateinit var timerTextView: TimerTextView

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * All three constructors delegate to the three-argument one, so this block runs once per
     * instance, after the RelativeLayout constructor. The lookups must follow inflate with
     * attachToRoot true, because the children only exist inside this view after that call.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_info_screen, this, true)
        image = findViewById(R.id.image) as ImageView
        firstButton = findViewById(R.id.first_button) as ButtonCardView
        firstButtonText = findViewById(R.id.first_button_text) as TextView
        messageText = findViewById(R.id.message_text_view) as TextView
        timerTextView = findViewById(R.id.timer_text_view) as TimerTextView
    }

    private fun hideInfoScreen() {
        visibility = View.GONE
    }

    /**
     * Retry hides the overlay only when the network check passes. Otherwise the tap does nothing
     * and the screen stays up.
     */
    private fun noConnectionHandler() {
        if (AppPreferences.isNetworkAvailable(context)) {
            hideInfoScreen()
        }
    }

    /**
     * The market: URI is tried first. If no activity can handle it, ActivityNotFoundException
     * sends the same package id to the https store page instead.
     */
    private fun openStore() {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            // No store app installed, fall back to the web page
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun refreshApp() {
        EventBus.getDefault().post(RefreshAppEvent(""))
    }

    private fun supportFeedback() {
        EventBus.getDefault().post(EventSendFeedback())
    }

    /**
     * The child views are reused across calls, so anything a branch leaves unset keeps its value
     * from the previous state. For example, USER_BANNED never touches firstButton's visibility,
     * and only USER_BANNED sets the timer's visibility, so after a ban the timer stays VISIBLE in
     * later states. States not matched here change nothing.
     */
    fun setPlayerState(state: PlayerState, message: String, timeRemaining: Long?) {
        when(state) {
            PlayerState.USER_BANNED -> {
                image.setImageDrawable(resources.getDrawable(R.drawable.img02_ban))

                firstButtonText.setText(resources.getString(R.string.support))
                messageText.setText(message)

                // setOnClickListener replaces any earlier listener, so only the action of the most
                // recent state fires.
                firstButton.setOnClickListener {
                    supportFeedback()
                }

                // The timer is shown even when timeRemaining is null. Only setting the time and
                // starting the countdown depend on a value being given.
                timerTextView.visibility = View.VISIBLE

                if(timeRemaining != null) {
                    timerTextView.setTimeInMilisecond(timeRemaining, true)
                    timerTextView.startCountingDown()
                }
            }
            PlayerState.SERVER_MAINTENANCE -> {
                image.setImageDrawable(resources.getDrawable(R.drawable.img01_server))

                messageText.setText(message)

                firstButton.visibility = View.VISIBLE
                firstButtonText.setText(resources.getString(R.string.retry_view_button_label))

                firstButton.setOnClickListener {
                    refreshApp()
                }
            }
            PlayerState.UPDATE -> {
                image.setImageDrawable(resources.getDrawable(R.drawable.img08_update))
                messageText.setText(message)

                firstButtonText.setText(resources.getString(R.string.common_google_play_services_update_button))
                firstButton.visibility = View.VISIBLE

                firstButton.setOnClickListener {
                    openStore()
                }
            }
            PlayerState.NEWS -> {
                image.setImageDrawable(resources.getDrawable(R.drawable.img05_news))

                messageText.setText(message)

                firstButtonText.setText(resources.getString(R.string.global_ok))
                firstButton.visibility = View.VISIBLE
                firstButton.setOnClickListener {
                    hideInfoScreen()
                }
            }
            PlayerState.NO_CONNECTION -> {
                image.setImageDrawable(resources.getDrawable(R.drawable.img02_nconnect3))
                messageText.setText(message)

                firstButtonText.setText(resources.getString(R.string.global_retry))
                firstButton.visibility = View.VISIBLE
                firstButton.setOnClickListener {
                    noConnectionHandler()
                }
            }

            else -> {

            }
        }
    }

    /**
     * This is empty. Button taps are handled by the lambdas bound in setPlayerState, not by this
     * method.
     */
    override fun onClick(v: View?) {

    }
}
