/*
 * Shows a fullscreen level-up offer screen and passes it cash and coin differences and an offer
 * model parsed from JSON intent extras. Activity results go on to that view. An
 * EventFinishActivity posted on the default EventBus closes the activity. Registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.torrifen.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import butterknife.ButterKnife

import com.google.gson.Gson
import com.torrifen.app.R
import com.torrifen.app.backend.models.helpermodels.LevelUpOfferModel
import com.torrifen.app.customviews.LevelUpSpecialOfferScreen
import com.torrifen.app.eventbus.EventFinishActivity

import de.greenrobot.event.EventBus

class LevelUpPromoActivity : Activity() {

    /**
     * Intent extra keys; whoever builds the intent must use these same strings.
     */
    val DAILY_REWARD = "levelUpOffer"
    val CASH_DIFF = "cashDiff"
    val COIN_DIFF = "coinDiff"

    lateinit var levelUpSpecialOfferScreen : LevelUpSpecialOfferScreen

    var cashDiff : Long = 0
    var coinDiff : Long = 0

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        levelUpSpecialOfferScreen.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = resources.getColor(R.color.black)
        }
        setContentView(R.layout.activity_level_up_special_offer_screen)
        ButterKnife.inject(this)
        EventBus.getDefault().register(this)

        // The lateinit field is set here, after setContentView; onActivityResult relies on it
        // being set.
        levelUpSpecialOfferScreen = findViewById(R.id.level_up_screen) as LevelUpSpecialOfferScreen

        val extras = getIntent().getExtras()
        // These throw if the intent carries no extras at all; a missing key gives 0.
        cashDiff = getIntent().getExtras()!!.getLong(CASH_DIFF)
        coinDiff = getIntent().getExtras()!!.getLong(COIN_DIFF)
        // With no such string, Gson returns null, so the view gets a null item.
        val levelUpItem = Gson().fromJson(extras?.getString(DAILY_REWARD), LevelUpOfferModel::class.java)

        levelUpSpecialOfferScreen.item = levelUpItem
        levelUpSpecialOfferScreen.activity = this
        levelUpSpecialOfferScreen.setupValues(cashDiff,coinDiff)

    }

    /**
     * This EventBus finds subscribers by the method name onEvent, so renaming it stops the
     * activity from finishing on the event.
     */
    fun onEvent(e : EventFinishActivity) {
        finish()
    }

    override fun onDestroy() {
        // Matches the register call in onCreate, so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
