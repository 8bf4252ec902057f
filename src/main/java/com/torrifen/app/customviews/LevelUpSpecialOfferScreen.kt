/*
 * A full-screen level-up card that later turns into a paid offer for one bundle. The first tap on
 * okBtn hides the level-up details and looks up the bundle's price. It then shows the offer card
 * and, after a delay, the price and skip buttons. A tap on priceBtn buys the bundle through either
 * IapHelper or InAppPurchaseRetry, chosen by AppPreferences.isSamsungBuild. It then claims the
 * purchase on the server through BankApi. Most ends of the flow post EventFinishActivity on
 * EventBus to close the host screen.
 */
package com.torrifen.app.customviews

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.JsonObject
import com.torrifen.app.AppPreferences
import com.torrifen.app.R
import com.torrifen.app.Utilities
import com.torrifen.app.backend.models.PurchaseServerPost
import com.torrifen.app.backend.models.helpermodels.LevelUpOfferModel
import com.torrifen.app.backend.retrofit.apis.BankApi
import com.torrifen.app.enums.PrefsKeys
import com.torrifen.app.eventbus.EventFinishActivity
import com.torrifen.app.mainviews.presenters.InAppPurchaseRetry
import com.mill.coders.purchases.InAppPurchase
import com.mill.coders.purchases.payments.Base64
import com.mill.coders.purchases.payments.IabHelper
import com.mill.coders.purchases.payments.IabResult
import com.mill.coders.purchases.payments.Inventory
import com.mill.coders.purchases.payments.Purchase
import com.samsung.android.sdk.iap.lib.helper.HelperDefine
import com.samsung.android.sdk.iap.lib.helper.IapHelper
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.ProductVo
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo

import de.greenrobot.event.EventBus

import java.util.ArrayList

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Callers must set activity and item and call setupValues before the user taps okBtn, because the
 * click handlers read these lateinit fields and setupValues creates api.
 */
class LevelUpSpecialOfferScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Order matters: the layout must be inflated before setupViews can look up child views, and
     * listeners are attached only after every button field is bound.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_level_up_special_offer, this, true)

        setupViews()
        // The alternate layout supplies only the constraint targets for the opening transition.
        // The views themselves always come from the inflated primary layout.
        addAnimationOperations(R.layout.view_level_up_special_offer_alt)
        setupListeners()
    }

    /**
     * All view fields are bound once in setupViews from ids in the inflated layout, and any of
     * them read earlier throws.
     */
    lateinit var rootLayout: ConstraintLayout
    lateinit var title: TextView
    lateinit var starImageView: ImageView
    lateinit var chestImageView: ImageView
    lateinit var levelUpTitle: BaseTextView
    lateinit var levelUpValue: BaseTextView
    lateinit var cashLabelTitle: TextView
    lateinit var cashLableValue: TextView
    lateinit var coinLabelTitle: TextView
    lateinit var coinLabelValue: TextView
    lateinit var konfetti: KonfettiView
    lateinit var ribbons: ImageView
    lateinit var newLimitLabel: TextView
    lateinit var newLimitValue: TextView
    lateinit var promoCircle: ImageView
    lateinit var promoValue: TextView
    lateinit var promoValueTitle: TextView
    lateinit var whole_card_offer: ImageView
    lateinit var whole_card: ImageView
    lateinit var cashDiff: TextView
    lateinit var coinBonusTitle: TextView
    lateinit var coinBonusValue: TextView
    lateinit var offerIncludesTitle: TextView
    lateinit var priceBtn: Button
    lateinit var okBtn: Button

    /**
     * Switches okBtn between opening the offer (false) and asking to leave (true). goToOfferScreen
     * sets it and nothing resets it.
     */
    var offerScreenShown = false
    lateinit var activity: Activity
    lateinit var api: BankApi
    /**
     * Filled only when the inventory query in getItemPrice returns a non-null inventory.
     * makePurchase reads it when an already-owned result comes back without a purchase.
     */
    lateinit var inv: Inventory
    lateinit var item: LevelUpOfferModel
    /**
     * Created in getItemPrice on the non-IapHelper path, so that path can only buy or consume
     * after the offer screen has been opened.
     */
    lateinit var purchaseHelper: InAppPurchaseRetry

    private fun addAnimationOperations(@LayoutRes id: Int) {
        // MULTIPLY tints the existing background drawable rather than replacing it.
        // showOfferScreen later applies orange the same way.
        rootLayout.background.setColorFilter(resources.getColor(R.color.background_blue_offer), PorterDuff.Mode.MULTIPLY)

        // constraint1 snapshots the constraints as inflated, and constraint2 loads the target
        // constraints from the given layout resource.
        var toggled = false
        val constraint1 = ConstraintSet()
        constraint1.clone(rootLayout)

        val constraint2 = ConstraintSet()
        constraint2.clone(context, id)
        if (Build.VERSION.SDK_INT >= 19) {
            // The posted block runs once, after layout, with toggled still false. It therefore
            // animates from the inflated constraints to the alternate ones over 1500 ms, and the
            // overshoot interpolator makes views pass their targets before settling.
            rootLayout.post {
                val changeBounds = ChangeBounds()
                changeBounds.interpolator = OvershootInterpolator()
                changeBounds.duration = 1500
                // beginDelayedTransition must come before applyTo so that the bound changes made
                // by the constraint set are recorded and animated.
                TransitionManager.beginDelayedTransition(rootLayout, changeBounds)
                if (toggled) {
                    constraint1.applyTo(rootLayout)
                } else {
                    constraint2.applyTo(rootLayout)
                }

                toggled = !toggled
            }
        }
    }

    private fun setupViews() {
        okBtn = findViewById(R.id.ok_btn)
        priceBtn = findViewById(R.id.price_btn)
        starImageView = findViewById(R.id.star_image)
        chestImageView = findViewById(R.id.chest_image)
        levelUpTitle = findViewById(R.id.level_up_title)
        levelUpValue = findViewById(R.id.level_up_value)
        konfetti = findViewById(R.id.viewKonfetti)
        ribbons = findViewById(R.id.img_ribbons)
        rootLayout = findViewById(R.id.root)
        title = findViewById(R.id.title)
        whole_card = findViewById(R.id.whole_card)
        whole_card_offer = findViewById(R.id.whole_card_offer)
        newLimitLabel = findViewById(R.id.new_limit_label)
        newLimitValue = findViewById(R.id.new_limit_value)
        coinBonusValue = findViewById(R.id.coin_bonus_value)
        coinBonusTitle = findViewById(R.id.coin_bonus_label)
        offerIncludesTitle = findViewById(R.id.offer_includes_title)
        cashLabelTitle = findViewById(R.id.offer_includes_cash_title)
        cashLableValue = findViewById(R.id.offer_includes_cash_value)
        coinLabelTitle = findViewById(R.id.offer_includes_coins_title)
        coinLabelValue = findViewById(R.id.offer_includes_coins_value)
        promoCircle = findViewById(R.id.promo_circle)
        promoValue = findViewById(R.id.promo_value)
        promoValueTitle = findViewById(R.id.promo_value_title)
        cashDiff = findViewById(R.id.cash_diff_value)

        // The 200 ms delay lets the view be laid out first, since showKonfetti places the burst
        // from konfetti's x, y, width and height, which are zero before layout.
        delayAction({ showKonfetti() }, 200)
        // Each bounce lasts 3000 ms and is repeated 15 more times, so the ribbons keep moving for
        // a long stretch.
        animateView(ribbons, Techniques.Bounce, 3000, 15)
    }

    private fun setupListeners() {
        okBtn.setOnClickListener {
            // The first tap opens the offer. Any later tap opens the confirmation dialog, whose
            // yes button closes the activity.
            if (!offerScreenShown) {
                goToOfferScreen()
            } else {
                showErrorDialog()
            }
        }
        // priceBtn stays hidden until showButtonsWithDelay, which runs 800 ms after
        // goToOfferScreen. By then getItemPrice has at least started creating purchaseHelper.
        priceBtn.setOnClickListener {
            makePurchase(item, activity)
        }
    }

    private fun showButtonsWithDelay() {
        promoCircle.visibility = View.VISIBLE
        okBtn.visibility = View.VISIBLE
        priceBtn.visibility = View.VISIBLE
        promoValueTitle.visibility = View.VISIBLE
        promoValue.visibility = View.VISIBLE
        // From here on okBtn is labelled as a skip, but it still calls the same listener, which
        // now opens the confirmation dialog.
        okBtn.text = context.resources.getString(R.string.tutorial_skip)
        // The offer value is multiplied by 100 and given a percent sign, so a value of 0.25 is
        // shown as 25 followed by the digits its type prints and then %.
        promoValue.text = (item.valueForPlayer * 100).toString() + "%"
        animateView(promoCircle, Techniques.Bounce, 1000)
        animateView(promoValue, Techniques.Bounce, 1000)
        animateView(promoValueTitle, Techniques.Bounce, 1000)
        animateView(okBtn, Techniques.Bounce, 1000)
        animateView(priceBtn, Techniques.Bounce, 1000)
    }

    private fun delayAction(action: () -> Unit, delay: Long) {
        // Handler() with no argument uses the looper of the calling thread, here the main thread,
        // so delayed actions may touch views.
        Handler().postDelayed({ action() }, delay)
    }

    /**
     * Reads the new cash limit and the current level from AppPreferences, so those preferences
     * should already hold the values after the level-up.
     */
    fun setupValues(cashDiffValue: Long, coinDiffValue: Long) {
        newLimitValue.text = Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_LIMIT))
        // Every call makes a new BankApi, and buyItemServer uses whichever one was set last.
        api = BankApi()
        levelUpValue.text = AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL).toString()
        cashDiff.text = Utilities.getString(R.string.cash_tank_increased_desc,
                Utilities.getCurrencyString(cashDiffValue))
        coinBonusValue.text = coinDiffValue.toString()
    }

    /**
     * Timing of the swap: the card and star slide out for 200 ms, the offer content appears at 300
     * ms, and the buttons appear at 800 ms, each counted from this call.
     */
    private fun goToOfferScreen() {
        offerScreenShown = true
        // The price lookup starts before any animation so that priceBtn can get its text while the
        // transition runs.
        getItemPrice(item)
        animateView(whole_card, Techniques.SlideOutDown, 200)
        animateView(starImageView, Techniques.SlideOutDown, 200)
        ribbons.visibility = View.GONE
        levelUpTitle.visibility = View.GONE
        levelUpValue.visibility = View.GONE
        newLimitLabel.visibility = View.GONE
        newLimitValue.visibility = View.GONE
        coinBonusTitle.visibility = View.GONE
        coinBonusValue.visibility = View.GONE
        cashDiff.visibility = View.GONE
        delayAction({ showOfferScreen(item) }, 300)
        delayAction({ showButtonsWithDelay() }, 800)
    }

    private fun showOfferScreen(item: LevelUpOfferModel) {
        // Same multiply tint as at start-up, now orange, so the background changes colour without
        // swapping its drawable.
        rootLayout.background.setColorFilter(resources.getColor(R.color.orange), PorterDuff.Mode.MULTIPLY)
        title.text = context.getString(R.string.promo_level_up_title)
        whole_card_offer.visibility = View.VISIBLE
        offerIncludesTitle.visibility = View.VISIBLE
        cashLabelTitle.visibility = View.VISIBLE
        cashLableValue.visibility = View.VISIBLE
        coinLabelTitle.visibility = View.VISIBLE
        coinLabelValue.visibility = View.VISIBLE
        chestImageView.visibility = View.VISIBLE
        // The bundle's rewards are read by position: index 0 must be the coins reward and index 1
        // the cash reward. A list with fewer than two entries throws here.
        coinLabelValue.text = item.bundle.rewards[0].coins.toString()
        cashLableValue.text = Utilities.getCurrencyString(item.bundle.rewards[1].cash)

        animateView(whole_card_offer, Techniques.Shake, 1000)
        animateView(offerIncludesTitle, Techniques.Shake, 1000)
        animateView(cashLabelTitle, Techniques.Shake, 1000)
        animateView(cashLableValue, Techniques.Shake, 1000)
        animateView(coinLabelTitle, Techniques.Shake, 1000)
        animateView(coinLabelValue, Techniques.Shake, 1000)
        animateView(chestImageView, Techniques.Shake, 1000)
    }

    private fun showKonfetti() {
        // Sends 90 pieces in all directions (0 to 359 degrees) at speeds from 3 to 18. Each piece
        // fades out over 2000 ms. The origin is at the horizontal centre and 1/2.8 of the height
        // down, so a view 1000 px tall at y 0 bursts from about 357 px.
        konfetti.build()
                .addColors(*intArrayOf(resources.getColor(R.color.orange)))
                .setDirection(0.0, 359.0)
                .setSpeed(3f, 18f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(Size(14))
                .setPosition(konfetti.x + konfetti.width / 2, konfetti.y + konfetti.height / 2.8f)
                .burst(90)
    }

    private fun animateView(v: View, t: Techniques, d: Long, repeat: Int? = null) {
        // A null repeat becomes 0, which plays the animation once.
        val doubleCounter = repeat ?: 0
        YoYo.with(t)
                .duration(d)
                .repeat(doubleCounter)
                .playOn(v)
    }

    private fun getItemPrice(bankOfferItem: LevelUpOfferModel) {
        // Both store paths use bundle.name as the product id, so this name must match the product
        // registered in the store.
        if (AppPreferences.isSamsungBuild) {
            val mIapHelper: IapHelper = IapHelper.getInstance(context)
            mIapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION)
            // The first product returned by the IapHelper query supplies the price label.
            mIapHelper.getProductsDetails(bankOfferItem.bundle.name, object : OnGetProductsDetailsListener {
                override fun onGetProducts(errorVo: ErrorVo?, arrayList: ArrayList<ProductVo>?) {
                    if (errorVo != null) {
                        priceBtn.text = arrayList!![0].itemPriceString
                    }
                }
            })
        } else {
            // The non-IapHelper path queries the store for just this one SKU.
            val sku = bankOfferItem.bundle.name
            val oneItemList = ArrayList<String>()
            oneItemList.add(sku)
            val apiKey = Utilities.getApiKey()
            val purchase = InAppPurchase(activity, apiKey)
            // Wraps the purchase client in InAppPurchaseRetry with the arguments 200 and 5, and
            // stores it as the helper later used by makePurchase, consumePurchase and
            // handleActivityResult.
            purchaseHelper = InAppPurchaseRetry(purchase, 200, 5)

            purchaseHelper.setUp(context, object : InAppPurchase.Callback<IabResult> {
                override fun onSuccess(result: IabResult?) {
                    // The inventory is queried only after setUp succeeds. If setUp fails, onError
                    // hides priceBtn, so the user cannot start a purchase without a helper that
                    // finished setting up.
                    purchaseHelper.getAllPurchases(oneItemList, object : IabHelper.QueryInventoryFinishedListener {
                        override fun onQueryInventoryFinished(result: IabResult?, inventory: Inventory?) {
                            if (inventory != null) {
                                try {
                                    inv = inventory
                                    // A SKU with no details in the inventory hides priceBtn rather
                                    // than leaving the default text on it.
                                    if (inventory.hasDetails(sku)) {
                                        priceBtn.text = inventory.getSkuDetails(sku).price
                                    } else priceBtn.visibility = View.GONE
                                } catch (e: NullPointerException) {
                                    Toast.makeText(
                                            context,
                                            context.resources.getString(R.string.alert_title_ooops),
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    })
                }

                override fun onError(error: Exception?) {
                    priceBtn.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Forwards result codes to the purchase helper so it can finish a purchase flow started
     * through the activity, and discards the handled flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(requestCode, resultCode, data)
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The helper must see the result first, whatever the request code, because it decides
        // whether the result belongs to a purchase it started.
        val handled = purchaseHelper.handleActivityResult(requestCode, resultCode, data)
        if (requestCode == 10010
                && resultCode == Activity.RESULT_OK
        ) {
            // nothing to show for a completed payment
        } else if (requestCode == 10010
                && resultCode == 7
        ) {
            Toast.makeText(context, requestCode, Toast.LENGTH_LONG).show()
        }
        return handled
    }

    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.resources.getString(R.string.title_alert_confirmation))
        builder.setMessage(context.resources.getString(R.string.message_alert_confirmation))

        builder.setNegativeButton(
                context.resources.getString(R.string.global_no)
                        .uppercase()
        ) { dialog, _ -> dialog.dismiss() }
        // Yes closes the screen through the same EventFinishActivity event used after a purchase.
        // No only dismisses the dialog and keeps the offer open.
        builder.setPositiveButton(
                context.resources.getString(R.string.global_yes)
                        .uppercase()
        ) { _, _ -> EventBus.getDefault().post(EventFinishActivity()) }
        builder.show()
    }

    private fun buyItemServer(purchaseServerPost: PurchaseServerPost, context: Context) {
        // The current level is sent with the purchase data, so the claim uses the level read from
        // AppPreferences at the time of the call.
        api.claimLevelUpOffer(purchaseServerPost, AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL).toString(), object : Callback<JsonObject> {
            override fun success(incentAd: JsonObject?, response: Response?) {
                Toast.makeText(context, resources.getString(R.string.congratulations), Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(EventFinishActivity())
            }

            // On a failed claim the screen still closes after the error toast, so the user leaves
            // the offer either way.
            override fun failure(error: RetrofitError?) {
                Toast.makeText(context, resources.getString(R.string.alert_title_ooops) + " " + error?.message, Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(EventFinishActivity())
            }
        })
    }

    private fun consumePurchase(p: Purchase?, context: Context) {
        // The purchase must be non-null here. The only caller checks it before calling.
        purchaseHelper.consumePurchase(p!!, object : InAppPurchase.Callback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                EventBus.getDefault().post(EventFinishActivity())
            }

            // A failed consume only shows a toast and keeps the screen open, unlike a successful
            // consume.
            override fun onError(error: Exception?) {
                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun makePurchase(offer: LevelUpOfferModel, context: Context) {
        if (AppPreferences.isSamsungBuild) {
            // The empty string and true are passed through unchanged to startPayment for this one
            // bundle.
            IapHelper.getInstance(context).startPayment(offer.bundle.name, "", true, object : OnPaymentListener {
                override fun onPayment(errorVo: ErrorVo?, purchaseVo: PurchaseVo?) {
                    // A server claim is sent only when both errorVo and purchaseVo are non-null,
                    // using the purchase id and item id.
                    if (errorVo != null && purchaseVo != null) {
                        val item = PurchaseServerPost(purchaseVo.purchaseId, purchaseVo.itemId)
                        buyItemServer(item, context)
                    }
                }
            })
        } else {
            // The result arrives in the listener, and the activity result must also reach
            // purchaseHelper through onActivityResult.
            purchaseHelper.makePurchase(activity, offer.bundle.name, object : IabHelper.OnIabPurchaseFinishedListener {
                override fun onIabPurchaseFinished(result: IabResult?, purchase: Purchase?) {
                    if (result != null) {
                        if (result.isSuccess) {
                            // A successful result is expected to carry a purchase, and a null
                            // purchase throws here.
                            createAndBuyItemServer(purchase!!, context)
                        } else if (result.response == 7) {
                            // item is already owned
                            if (purchase != null) {
                                createAndBuyItemServer(purchase, context)
                            } else {
                                // no purchase passed back, look it up in the stored inventory
                                val p = inv.getPurchase(item.bundle.name)
                                if (p != null) {
                                    consumePurchase(p, context)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds the server post from the purchase itself plus a signature value.
     */
    private fun createAndBuyItemServer(it: Purchase, context: Context) {
        val originalJson = it.originalJson
        val byteArray = originalJson.toByteArray(charset("UTF-8"))
        // The signature value is the Base64 encoding of the purchase's original JSON text in UTF-8
        // bytes.
        val signature = Base64.encode(byteArray)
        val item = PurchaseServerPost(it, signature)
        buyItemServer(item, context)
    }
}
