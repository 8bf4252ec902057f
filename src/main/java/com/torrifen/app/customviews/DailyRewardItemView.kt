/*
 * A RelativeLayout that inflates its own daily-reward layout and shows one day's reward tile. A
 * screen calls setTodo, setActive or setClaimed to pick the tile's visual state. The value text
 * comes from a DailyRewardItem through setValueLabels or doubleRewardForAds, keyed on its
 * rewardType of "money" or "coins". The promo image is chosen by amount through
 * setCoinsRewardImages or setMoneyRewardImages.
 */
package com.torrifen.app.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.torrifen.app.R
import com.torrifen.app.Utilities
import com.torrifen.app.backend.models.helpermodels.DailyRewardItem

class DailyRewardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {
    lateinit var promoIcon: ImageView
    lateinit var promoLayout: ImageView
    lateinit var valueLabelInfo: ImageView

    lateinit var valueLabel: TextView
    lateinit var textLabel: TextView

    /**
     * Filling the lateinit fields here means every method below can use them right away. Inflating
     * with attachToRoot true puts the layout's views under this view, so findViewById can reach
     * them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_daily_reward_item, this, true)

        promoIcon = findViewById(R.id.promo_image) as ImageView
        promoLayout = findViewById(R.id.layout_image) as ImageView
        valueLabelInfo = findViewById(R.id.value_label_info) as ImageView

        valueLabel = findViewById(R.id.value_label) as TextView
        textLabel = findViewById(R.id.text_label) as TextView
    }

    /**
     * Only the shown text is doubled and the item itself is left unchanged, e.g. a coins amount of
     * 3 shows "6". Any rewardType other than "money" or "coins" leaves the label as it was.
     */
    fun doubleRewardForAds(item: DailyRewardItem) {
        when (item.rewardType) {
            "money" -> valueLabel.text = Utilities.getCurrencyString(item.amount * 2)
            "coins" -> valueLabel.text = (item.amount * 2).toString()
        }
    }

    /**
     * The reward argument uses the same strings as rewardType. For any other value the promo icon
     * keeps its current drawable, while the colour and frame still switch.
     */
    fun setActive(reward: String) {
        textLabel.setTextColor(textLabel.context.resources.getColor(R.color.shamrock_green))
        valueLabelInfo.setImageDrawable(valueLabelInfo.context.resources.getDrawable(R.drawable.img_box_active))

        when (reward) {
            "money" -> promoIcon.setImageDrawable(promoIcon.context.resources.getDrawable(R.drawable.img_dr01))
            "coins" -> promoIcon.setImageDrawable(promoIcon.context.resources.getDrawable(R.drawable.single_coin))
        }

        promoLayout.setImageDrawable(promoLayout.context.resources.getDrawable(R.drawable.img_daily_reward_active))
    }

    /**
     * Both value views are hidden here, and neither setActive nor setTodo sets them back to
     * visible.
     */
    fun setClaimed() {
        textLabel.setTextColor(textLabel.context.resources.getColor(R.color.shamrock_green))
        valueLabelInfo.visibility = View.GONE
        valueLabel.visibility = View.GONE

        promoIcon.setImageDrawable(promoIcon.context.resources.getDrawable(R.drawable.img_check_white))

        promoLayout.setImageDrawable(promoLayout.context.resources.getDrawable(R.drawable.img_daily_reward_done))
    }

    /**
     * Counts above 5 share the five-coin image, and so do 0 and negatives, e.g. 7 or 0 both show
     * img_coin_5.
     */
    fun setCoinsRewardImages(coins: Long) {
        when (coins) {
            1L -> setPromoImage(context.resources.getDrawable(R.drawable.single_coin))
            2L -> setPromoImage(context.resources.getDrawable(R.drawable.img_coin_2))
            3L -> setPromoImage(context.resources.getDrawable(R.drawable.img_coin_3))
            4L -> setPromoImage(context.resources.getDrawable(R.drawable.img_coin_4))
            5L -> setPromoImage(context.resources.getDrawable(R.drawable.img_coin_5))
            else -> setPromoImage(context.resources.getDrawable(R.drawable.img_coin_5))
        }
    }

    fun setDayLabel(dayNumber: Int) {
        textLabel.text = Utilities.getString(R.string.daily_reward_day_with_number, dayNumber)
    }

    /**
     * Any amount other than 1 or 2 falls back to img_dr03, including 0 and values above 3.
     */
    fun setMoneyRewardImages(money: Long) {
        when (money) {
            1L -> setPromoImage(context.resources.getDrawable(R.drawable.img_dr01))
            2L -> setPromoImage(context.resources.getDrawable(R.drawable.img_dr02))
            3L -> setPromoImage(context.resources.getDrawable(R.drawable.img_dr03))
            else -> setPromoImage(context.resources.getDrawable(R.drawable.img_dr03))
        }
    }

    fun setPromoImage(drawable: Drawable) {
        promoIcon.setImageDrawable(drawable)
    }

    fun setTodo() {
        textLabel.setTextColor(textLabel.context.resources.getColor(R.color.app_gray))
        valueLabelInfo.setImageDrawable(valueLabelInfo.context.resources.getDrawable(R.drawable.img_box_inactive))

        promoLayout.setImageDrawable(promoLayout.context.resources.getDrawable(R.drawable.img_nonactive_6))
    }

    /**
     * The coins branch also puts a coin icon at the label's start. The money branch sets no
     * compound drawable, so an icon set earlier on this view stays.
     */
    fun setValueLabels(item: DailyRewardItem) {
        when (item.rewardType) {
            "money" -> valueLabel.text = Utilities.getCurrencyString(item.amount)
            "coins" -> {
                valueLabel.text = item.amount.toString()
                valueLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_coin, 0, 0, 0)
            }
        }
    }
}
