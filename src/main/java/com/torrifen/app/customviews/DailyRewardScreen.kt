/*
 * Shows a seven-day daily reward streak, lets the player claim today's reward, and lets them watch
 * a rewarded video to double it. The host fills the view by calling setCurrentStreakDay,
 * setRewardDays, setValueLabels and setValueImages with a list of DailyRewardItem. Construction
 * inflates the layout, binds every child in setupViews, then starts the fade-in animations. A
 * claim calls PlayersApi, logs the day and whether an ad was rewarded, then posts
 * EventFinishActivity on the EventBus. The ad path runs watchAdsToDoubleOffer, getTokenToWatchAds,
 * the IronSource listener held while attached, and registerAdToken, which relies on adsToken,
 * activeItem, activeRewardView and boostValue having been set earlier.
 */
package com.torrifen.app.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.JsonObject
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.torrifen.app.R
import com.torrifen.app.Utilities
import com.torrifen.app.backend.models.BaseResponse
import com.torrifen.app.backend.models.helpermodels.AdsRewardModel
import com.torrifen.app.backend.models.helpermodels.AdsTokenModel
import com.torrifen.app.backend.models.helpermodels.DailyRewardItem
import com.torrifen.app.backend.models.requests.AdsRewardBody
import com.torrifen.app.backend.retrofit.apis.AdsApi
import com.torrifen.app.backend.retrofit.apis.PlayersApi
import com.torrifen.app.eventbus.EventFinishActivity
import com.torrifen.app.eventbus.ShowAdEvent
import com.torrifen.app.misc.FirebaseTracker
import com.torrifen.app.misc.MainButton
import com.torrifen.app.misc.MainImageButton

import de.greenrobot.event.EventBus

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class DailyRewardScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val api: PlayersApi = PlayersApi()
    private val adsApi: AdsApi = AdsApi()

    /**
     * Reading this before setCurrentStreakDay has run throws IllegalStateException, and
     * claimReward reads it when a claim succeeds.
     */
    private var currentDay: Int by Delegates.notNull()

    /**
     * Kotlin runs initializers in declaration order, so boostValue and adsShown below are assigned
     * after this block. setupViews must therefore not depend on them. It must also run before
     * showStartingAnimation, which touches lateinit views it assigns.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_daily_reward_screen_constr, this, true)
        setupViews()
        showStartingAnimation()
    }

    /**
     * Holds days one to six in order, so list index 0 is day 1. Day seven is a plain ImageView and
     * is handled separately.
     */
    lateinit var rewardViews: List<DailyRewardItemView>
    /**
     * Within this class, only the day-7 branch of setRewardDays sets this. registerAdToken doubles
     * it in the boost label when it is non-null.
     */
    var boostValue: Long? = null
    var activeRewardView: DailyRewardItemView? = null
    /**
     * Becomes true once the rewarded video grants its reward. claimReward then reports "double"
     * instead of "single".
     */
    private var adsShown: Boolean = false
    /**
     * Assigned only when getTokenToWatchAds receives a token. The rewarded callback catches the
     * exception thrown if it is still unassigned.
     */
    private lateinit var adsToken: String
    /**
     * Set only for days 1 to 6 in setRewardDays. It is the item passed to doubleRewardForAds after
     * an ad reward is registered.
     */
    private lateinit var activeItem: DailyRewardItem

    lateinit var dailyRewardViewDayOne: DailyRewardItemView
    lateinit var dailyRewardViewDayTwo: DailyRewardItemView
    lateinit var dailyRewardViewDayThree: DailyRewardItemView
    lateinit var dailyRewardViewDayFour: DailyRewardItemView
    lateinit var dailyRewardViewDayFive: DailyRewardItemView
    lateinit var dailyRewardViewDaySix: DailyRewardItemView
    lateinit var dailyRewardViewDaySeven: ImageView

    lateinit var ribbonsImage: ImageView
    lateinit var presentImage: ImageView
    lateinit var day7label: TextView

    lateinit var claimBtn: MainButton
    lateinit var adsBtn: MainImageButton
    lateinit var ribbonText: TextView
    lateinit var boostLabel: TextView
    lateinit var redRibbons: ImageView
    lateinit var boostLabelImage: ImageView
    lateinit var boostLabelLineOne: TextView
    lateinit var boostLabelLineTwo: TextView
    lateinit var progressBarAds: ProgressBar
    lateinit var mainLayout: ConstraintLayout

    private fun FadeInAnimateView(v: View) {
        YoYo.with(Techniques.FadeIn)
                .duration(800)
                .repeat(0)
                .playOn(v)
    }

    /**
     * A null repeat is treated as 0, meaning the animation plays once.
     */
    private fun animateView(v: View, t: Techniques, d: Long, repeat: Int? = 0) {
        YoYo.with(t)
                .duration(d)
                .repeat(repeat ?: 0)
                .playOn(v)
    }

    /**
     * Both outcomes end the screen through finishActivity. Only success shows the congratulations
     * toast and sends the tracking event.
     */
    private fun claimReward() {
        val adsText = if (adsShown) "double" else "single"
        api.claimDailyReward(object : Callback<BaseResponse<JsonObject>> {
            override fun success(t: BaseResponse<JsonObject>?, response: Response?) {
                FirebaseTracker.sendEventWithTwoParams(context, FirebaseTracker.Events.daily_rewards.toString().lowercase(), "day", currentDay, "claim", adsText)
                Toast.makeText(context, R.string.congratulations, Toast.LENGTH_SHORT).show()
                finishActivity()
            }

            override fun failure(error: RetrofitError?) {
                Toast.makeText(context, error?.message, Toast.LENGTH_SHORT).show()
                finishActivity()
            }
        })
    }

    private fun finishActivity() {
        EventBus.getDefault().post(EventFinishActivity())
    }

    /**
     * Fetches a server token before the video plays. That token is later passed to registerAdToken
     * to prove the ad was watched.
     */
    private fun getTokenToWatchAds() {
        adsApi.getAdTokenForDailyReward(object : Callback<BaseResponse<AdsTokenModel>> {
            override fun success(t: BaseResponse<AdsTokenModel>?, response: Response?) {
                t?.apply {
                    if (this.response.token != null) {
                        adsToken = this.response?.token.toString()
                        // Availability is checked again because the token arrives asynchronously
                        // and the video may have become unavailable in the meantime.
                        if (IronSource.isRewardedVideoAvailable()) {
                            IronSource.showRewardedVideo("daily_reward")
                            // Once the video is shown, the ad offer is hidden, so the player
                            // cannot start a second doubling from this screen.
                            claimBtn.setActionMode()
                            adsBtn.visibility = View.GONE
                            redRibbons.visibility = View.GONE
                            ribbonText.visibility = View.GONE
                        } else {
                            Toast.makeText(context, R.string.watch_videos_text1_not_available, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, R.string.watch_videos_text1_not_available, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun failure(error: RetrofitError?) {
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * On success, the active day's view is doubled for activeItem. If boostValue is set, the boost
     * label shows twice its value; a boostValue of 3 is shown as 6.
     */
    private fun registerAdToken(token: String) {
        adsApi.claimAdReward(AdsRewardBody("dailyReward"), token, object : Callback<AdsRewardModel> {
            override fun success(t: AdsRewardModel?, response: Response?) {
                activeRewardView?.apply {
                    doubleRewardForAds(activeItem)
                }
                boostValue?.apply {
                    boostLabel.text = Utilities.getString(resources.getString(R.string.title_days), this * 2)
                }
            }

            override fun failure(error: RetrofitError?) {
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The listener is global to the IronSource SDK. Only the rewarded event does any work; the
     * other events are ignored.
     */
    private fun registerIronSourceCallback() {
        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            override fun onRewardedVideoAvailabilityChanged(p0: Boolean) {
            }

            override fun onRewardedVideoAdShowFailed(p0: IronSourceError?) {
            }

            override fun onRewardedVideoAdClicked(p0: Placement?) {
            }

            override fun onRewardedVideoAdOpened() {
            }

            override fun onRewardedVideoAdClosed() {
            }

            override fun onRewardedVideoAdStarted() {
            }

            override fun onRewardedVideoAdEnded() {
            }

            // adsShown is set before registering, so a later claim is logged as "double" even if
            // registerAdToken fails.
            override fun onRewardedVideoAdRewarded(p0: Placement?) {
                adsShown = true
                try {
                    registerAdToken(adsToken)
                } catch (e: UninitializedPropertyAccessException) {
                    Toast.makeText(context, R.string.alert_message_register_foursquare, Toast.LENGTH_SHORT).show()
                }

            }
        })
    }


    /**
     * Registered on attach and cleared on detach, so the SDK holds this view's listener only while
     * the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerIronSourceCallback()
    }

    override fun onDetachedFromWindow() {
        IronSource.setRewardedVideoListener(null)
        super.onDetachedFromWindow()
    }

    private fun showStartingAnimation() {
        FadeInAnimateView(claimBtn)
        FadeInAnimateView(ribbonsImage)
        FadeInAnimateView(presentImage)
    }

    /**
     * The change is posted to the main dispatcher, so callers may invoke this from any thread.
     * true hides the progress bar and false shows it.
     */
    fun enableButton(c: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (c) {
                progressBarAds.visibility = View.GONE
            } else {
                progressBarAds.visibility = View.VISIBLE
            }
        }
    }

    fun setCurrentStreakDay(day: Int) {
        currentDay = day
    }

    /**
     * Day 7 marks all six views claimed and lights the day-seven box, taking boostValue from
     * items[6]. Other days are one-based: day 3 gives index 2, which becomes active and remembered
     * as activeItem and activeRewardView, with indices 0 and 1 marked claimed and 3 to 5 marked
     * to-do.
     */
    fun setRewardDays(items: List<DailyRewardItem>, currrentDay: Int) {
        if (currrentDay == 7) {
            dailyRewardViewDaySeven.setImageDrawable(this.dailyRewardViewDaySeven.context.resources.getDrawable(R.drawable.img_active_boost_background))
            this.rewardViews.map {
                it.setClaimed()
            }
            // Requires at least seven items. Index 6 is day seven's reward.
            boostLabel.text = Utilities.getString(resources.getString(R.string.title_days), items[6].amount.toString())
            boostLabel.setTextColor(context.resources.getColor(R.color.white))
            day7label.setTextColor(context.resources.getColor(R.color.shamrock_green))
            boostLabelImage.setImageDrawable(context.resources.getDrawable(R.drawable.img_boxbig_active))
            boostLabelLineOne.setTextColor(context.resources.getColor(R.color.shamrock_green))
            boostLabelLineTwo.setTextColor(context.resources.getColor(R.color.shamrock_green))
            boostValue = items[6].amount
        } else {
            val currentDayIndex = currrentDay - 1
            rewardViews[currentDayIndex].setActive(items[currentDayIndex].rewardType)
            activeItem = items[currentDayIndex]
            activeRewardView = rewardViews[currentDayIndex]
            // indexOf returns each view's own position because the six views are distinct objects.
            rewardViews.filter {
                rewardViews.indexOf(it) < currentDayIndex
            }.map {
                it.setClaimed()
            }
            rewardViews.filter {
                rewardViews.indexOf(it) > currentDayIndex
            }.map {
                it.setTodo()
            }
        }
    }

    /**
     * Views whose index is below currentDay are skipped. With currentDay 3, indices 0 to 2 are
     * left unchanged and indices 3 to 5 get images chosen by reward type.
     */
    fun setValueImages(items: List<DailyRewardItem>, currentDay: Int) {
        rewardViews.map {
            val indexOf = rewardViews.indexOf(it)
            if (indexOf < currentDay) return@map
            when (items[indexOf].rewardType) {
                "coins" -> it.setCoinsRewardImages(items[indexOf].amount)
                "money" -> it.setMoneyRewardImages(items[indexOf].amount)
                // any other reward type shows the promo image
                else -> it.setPromoImage(context.resources.getDrawable(R.drawable.single_coin))
            }
        }
    }

    /**
     * Reads items[0] to items[5] for the six views and items[6] for the boost label, so the list
     * needs at least seven entries. Day labels are index plus one.
     */
    fun setValueLabels(items: List<DailyRewardItem>) {
        boostLabel.text = Utilities.getString(resources.getString(R.string.title_days), items[6].amount.toString())
        rewardViews.map {
            val indexOf = rewardViews.indexOf(it)
            it.setValueLabels(items[indexOf])
            it.setDayLabel(indexOf + 1)
        }
    }

    fun setupViews() {
        dailyRewardViewDayOne = findViewById(R.id.daily_reward_day_one)
        dailyRewardViewDayTwo = findViewById(R.id.daily_reward_day_two)
        dailyRewardViewDayThree = findViewById(R.id.daily_reward_day_three)
        dailyRewardViewDayFour = findViewById(R.id.daily_reward_day_four)
        dailyRewardViewDayFive = findViewById(R.id.daily_reward_day_five)
        dailyRewardViewDaySix = findViewById(R.id.daily_reward_day_six)
        dailyRewardViewDaySeven = findViewById(R.id.daily_reward_day_seven)

        ribbonsImage = findViewById(R.id.img_ribbons)
        presentImage = findViewById(R.id.img_present)
        day7label = findViewById(R.id.day_seven_label)
        claimBtn = findViewById(R.id.claim_btn)
        adsBtn = findViewById(R.id.ads_btn)
        ribbonText = findViewById(R.id.ribbon_text)
        boostLabel = findViewById(R.id.boost_label)
        redRibbons = findViewById(R.id.ribbon_img)
        boostLabelImage = findViewById(R.id.boost_value_label)
        boostLabelLineOne = findViewById(R.id.boost_rent_label_line_one)
        boostLabelLineTwo = findViewById(R.id.boost_rent_label_line_two)
        progressBarAds = findViewById(R.id.progressBarAds)
        mainLayout = findViewById<ConstraintLayout>(R.id.relativeLayout3)
        val background: Drawable = mainLayout.background
        // MULTIPLY tints the layout's existing background with the button_enabled color.
        background.setColorFilter(context.resources.getColor(R.color.button_enabled), PorterDuff.Mode.MULTIPLY)

        // Bounces the present image for 3000 ms, repeated 20 times, alongside its fade-in.
        animateView(presentImage, Techniques.Bounce, 3000, 20)

        day7label.text = Utilities.getString(R.string.daily_reward_day_with_number, 7)
        claimBtn.setOnClickListener {
            claimReward()
        }
        adsBtn.setOnClickListener {
            watchAdsToDoubleOffer()
        }
        rewardViews = mutableListOf(this.dailyRewardViewDayOne,
                this.dailyRewardViewDayTwo,
                this.dailyRewardViewDayThree,
                this.dailyRewardViewDayFour,
                this.dailyRewardViewDayFive,
                this.dailyRewardViewDaySix)
    }

    /**
     * When no rewarded video is available, no token is requested. ShowAdEvent is posted with an
     * empty string for another subscriber to handle.
     */
    fun watchAdsToDoubleOffer() {
        if (IronSource.isRewardedVideoAvailable()) {
            getTokenToWatchAds()
        } else {
            EventBus.getDefault().post(ShowAdEvent(""))
        }
    }
}
