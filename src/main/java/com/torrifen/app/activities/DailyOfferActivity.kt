/*
 * Shows a full-screen daily reward screen built from reward data passed in the launching intent,
 * and enables its double-offer button once an IronSource rewarded video is ready. onCreate must
 * run first: it inflates the layout, registers with the EventBus and fills dailyRewardScreen,
 * which the polling coroutine later uses. A ShowAdEvent starts that polling on the main-thread
 * adScope, and an EventFinishActivity closes the activity. onDestroy unregisters from the bus and
 * cancels the scope.
 */
package com.torrifen.app.activities

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import butterknife.ButterKnife

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.torrifen.app.R
import com.torrifen.app.backend.models.helpermodels.DailyRewardItem
import com.torrifen.app.customviews.DailyRewardScreen
import com.torrifen.app.eventbus.EventFinishActivity
import com.torrifen.app.eventbus.ShowAdEvent

import de.greenrobot.event.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DailyOfferActivity : Activity() {
    lateinit var dailyRewardScreen: DailyRewardScreen

    private val adScope = CoroutineScope(Dispatchers.Main)
    private var adJob: Job? = null

    /**
     * These are intent extra keys: one for the reward list as a JSON string, one for the current
     * streak day as an Int.
     */
    val DAILY_REWARD = "dailyReward"
    val CURRENT_STREAK_DAY = "dailyRewardStreakCurrentDay"

    private fun checkVideoAvailability(): Boolean {
        return IronSource.isRewardedVideoAvailable()
    }

    // Polls every 500 ms until a rewarded video is available, then enables the offer button.
    private suspend fun checkVideos() {
        if (!checkVideoAvailability()) {
            dailyRewardScreen.enableButton(false)
            delay(500)
            checkVideos()
        } else {
            dailyRewardScreen.enableButton(true)
            dailyRewardScreen.watchAdsToDoubleOffer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(getResources().getColor(R.color.black))
        }
        setContentView(R.layout.activity_daily_offer)
        ButterKnife.inject(this)
        EventBus.getDefault().register(this)

        dailyRewardScreen = findViewById<View>(R.id.daily_reward_screen) as DailyRewardScreen

        val extras: Bundle? = intent.extras
        val daily = (if (extras == null) null else extras.getString(DAILY_REWARD))
        val gson = Gson()
        val objectType = object : TypeToken<Collection<DailyRewardItem>>() {}.type
        // Gson needs the TypeToken to keep the element type, which erasure would otherwise drop.
        val rewards: Collection<DailyRewardItem> = gson.fromJson(daily, objectType)

        // Bundle.getInt returns 0 for a missing key, so if extras exist but hold no streak day,
        // dayPosition is 0, not null; it is null only when extras are null.
        val dayPosition: Int? = if (extras == null) null else extras.getInt(CURRENT_STREAK_DAY)
        if (dayPosition != null) {
            dailyRewardScreen.setRewardDays(rewards as List<DailyRewardItem>, dayPosition)
        }
        dailyRewardScreen.setValueLabels(rewards as List<DailyRewardItem>)
        if (dayPosition != null) {
            dailyRewardScreen.setValueImages(rewards as List<DailyRewardItem>, dayPosition)
        }

        if (dayPosition != null) {
            dailyRewardScreen.setCurrentStreakDay(dayPosition)
        }
    }

    fun onEvent(e : EventFinishActivity){
        finish()
    }

    fun onEvent(e : ShowAdEvent){
        // A ShowAdEvent while a polling loop runs starts no second one.
        if (adJob?.isActive != true)
            adJob = adScope.launch {
                checkVideos()
            }
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancelling the scope stops a running checkVideos loop at its next delay.
        adScope.cancel()
        super.onDestroy()
    }
}
