/*
 * Shows a one-time offer for a single BankPrice: it fills the reward views from item.rewards
 * (index 0 coins, 1 cash, 2 skill) and asks a store library for the localized price to put on the
 * buy button. onCreate sets the window up and inflates the layout, then setupViews binds the
 * lateinit views and starts the price query, and only then does setupListeners attach click
 * handlers. The price lookup branches on AppPreferences.isSamsungBuild, using
 * IapHelper.getProductsDetails on that build and otherwise an InAppPurchaseRetry setup followed by
 * an inventory query for a one-element sku list. Buying posts a BuyItemEvent carrying item.name to
 * EventBus rather than charging here, and closing posts DialogDismissedEvent(false).
 */
package com.torrifen.app.customviews

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.torrifen.app.AppPreferences
import com.torrifen.app.R
import com.torrifen.app.Utilities
import com.torrifen.app.backend.models.helpermodels.BankPrice
import com.torrifen.app.backend.retrofit.apis.BankApi
import com.torrifen.app.eventbus.BuyItemEvent
import com.torrifen.app.eventbus.DialogDismissedEvent
import com.torrifen.app.mainviews.presenters.InAppPurchaseRetry
import com.torrifen.app.misc.MainButton
import com.mill.coders.purchases.InAppPurchase
import com.mill.coders.purchases.payments.IabHelper
import com.mill.coders.purchases.payments.IabResult
import com.mill.coders.purchases.payments.Inventory
import com.mill.coders.purchases.payments.SkuDetails
import com.samsung.android.sdk.iap.lib.helper.HelperDefine
import com.samsung.android.sdk.iap.lib.helper.IapHelper
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.ProductVo
import de.greenrobot.event.EventBus

class NewcomerOfferDialog : Dialog {

    lateinit var api: BankApi
    lateinit var priceText: TextView
    lateinit var cashText: TextView
    lateinit var descrLabel: TextView
    lateinit var availableUntil: TextView
    lateinit var noThanksText: TextView
    lateinit var buyButton: MainButton
    lateinit var close: ImageView
    /**
     * item.name is used both as the sku for the price lookup and as the id sent with BuyItemEvent;
     * setupViews and setSkillDescrLabel read rewards[0] through rewards[2], so the list needs at
     * least three entries.
     */
    var item: BankPrice
    /**
     * Handed to InAppPurchase, which takes an Activity rather than the dialog's Context.
     */
    var a: Activity

    constructor(context: Context, item: BankPrice, activity: Activity) : super(context) {
        this.item = item
        this.a = activity
    }

    /**
     * The event is posted before dismiss(), so subscribers hear of the close while the dialog
     * still exists.
     */
    private fun closePopup() {
        EventBus.getDefault().post(DialogDismissedEvent(false))
        dismiss()
    }

    /**
     * A fresh instance is assigned on each price query, both in getItemPrice and in onBackPressed,
     * so this holds the latest one.
     */
    lateinit var purchaseHelper: InAppPurchaseRetry
    /**
     * Holds the inventory from whichever query callback last returned a non-null result.
     */
    lateinit var inv: Inventory;

    private fun getItemPrice(bankOfferItem: BankPrice) {
        if (AppPreferences.isSamsungBuild) {
            val mIapHelper = IapHelper.getInstance(context);
            mIapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);
            mIapHelper.dispose();
            mIapHelper.getProductsDetails(bankOfferItem.name, object : OnGetProductsDetailsListener {
                // On this path the button text comes from the first product's itemPriceString.
                override fun onGetProducts(errorVo: ErrorVo?, arrayList: ArrayList<ProductVo>?) {
                    if (errorVo != null) {
                        buyButton.text = arrayList!![0].itemPriceString;
                    }
                }
            });
        } else {
            val sku = bankOfferItem.name
            // The inventory query takes a list, so the single sku is wrapped in a one-element
            // list.
            val skus: MutableList<String> = ArrayList()
            skus.add(sku)
            purchaseHelper = InAppPurchaseRetry(InAppPurchase(a, Utilities.getApiKey()), 200, 5)
            purchaseHelper.setUp(context, object : InAppPurchase.Callback<IabResult> {
                // If store setup fails, the buy button is hidden rather than left showing with no
                // price.
                override fun onError(exception: Exception?) {
                    buyButton.visibility = View.GONE;
                }

                override fun onSuccess(obj: IabResult?) {
                    // A null inventory leaves the button exactly as it was.
                    purchaseHelper.getAllPurchases(skus, IabHelper.QueryInventoryFinishedListener { result, inventory ->
                        if (inventory != null) {
                            try {
                                inv = inventory;
                                // A sku the store has no details for hides the button; otherwise
                                // the button shows the store's formatted price.
                                if (inventory.hasDetails(sku)) {
                                    val details: SkuDetails = inventory.getSkuDetails(sku)
                                    buyButton.setText(details.getPrice());
                                }
                                else
                                    buyButton.visibility = View.GONE;
                            } catch (e: NullPointerException) {
                                // Any NullPointerException inside the block ends in a short toast,
                                // and the button keeps whatever state it had.
                                Toast.makeText(context, context.resources.getString(R.string.alert_title_ooops), Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }
            })
        }
    }

    /**
     * Billing is left to whichever EventBus subscriber handles BuyItemEvent.
     */
    private fun makePurchase(sku: String) {
        EventBus.getDefault().post(BuyItemEvent(sku))
    }

    /**
     * Two localized skill names share the land-tycoon text with plusLevels scaled by 10
     * (plusLevels 3 gives 30). Any other name gets the generic text with the raw level count and
     * the name.
     */
    private fun setSkillDescrLabel() {
        val context = context

        if ((item.rewards[2].skillName as java.lang.String).contentEquals(context.resources.getString(R.string.tycoon_skill))) {
            descrLabel.text = Utilities.getString(R.string.land_tycoon_skill_descr, item.rewards[2].plusLevels * 10);
        } else if ((item.rewards[2].skillName as java.lang.String).contentEquals(context.resources.getString(R.string.landtycoon_skill))) {
            descrLabel.text = Utilities.getString(R.string.land_tycoon_skill_descr, item.rewards[2].plusLevels * 10);
        } else {
            descrLabel.text = Utilities.getString(R.string.skill_descr, item.rewards[2].plusLevels, item.rewards[2].skillName);
        }
    }

    private fun setupViews() {
        // These lookups need setContentView to have run first, which onCreate ensures.
        priceText = findViewById(R.id.coins_txt) as TextView
        cashText = findViewById(R.id.cash_txt) as TextView
        descrLabel = findViewById(R.id.descr_label) as TextView
        noThanksText = findViewById(R.id.no_thanks) as TextView
        buyButton = findViewById(R.id.mainButton) as MainButton
        close = findViewById(R.id.exit) as ImageView
        availableUntil = findViewById(R.id.available_until) as TextView

        // Coins come from rewards[0] and cash from rewards[1], with the cash run through
        // Utilities.getCurrencyString.
        priceText.text = item.rewards[0].coins.toString();
        cashText.text = Utilities.getCurrencyString(item.rewards[1].cash);
        availableUntil.text = Utilities.getString(context.getString(R.string.available_until), 5L);

        setSkillDescrLabel();
        // Runs last because its callbacks write to buyButton, which must already be bound above.
        getItemPrice(item);
    }

    private fun setupListeners() {
        // Both close and "no thanks" go through closePopup, so each posts the same dismissal
        // event.
        buyButton.setOnClickListener { makePurchase(item.name) }

        close.setOnClickListener { closePopup() }

        noThanksText.setOnClickListener { closePopup() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Android requires requestFeature before content is added, so this must stay above
        // setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // This only stops outside taps from closing the dialog; back presses still reach
        // onBackPressed.
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_newcomer_offer)
        setupViews()
        setupListeners()
        api = BankApi();
    }

    /**
     * super closes the dialog first; the price query below then runs on every back press whatever
     * the build, and a DialogDismissedEvent is posted before super on this path.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(DialogDismissedEvent(false))
        super.onBackPressed()
        val sku = item.name
        val skus: MutableList<String> = ArrayList()
        skus.add(sku)
        // This replaces purchaseHelper and, on success, inv, with the same effect on buyButton as
        // the non-IapHelper branch of getItemPrice.
        purchaseHelper = InAppPurchaseRetry(InAppPurchase(a, Utilities.getApiKey()), 200, 5)
        purchaseHelper.setUp(context, object : InAppPurchase.Callback<IabResult> {
            override fun onError(exception: Exception?) {
                buyButton.visibility = View.GONE;
            }

            override fun onSuccess(obj: IabResult?) {
                purchaseHelper.getAllPurchases(skus, IabHelper.QueryInventoryFinishedListener { result, inventory ->
                    if (inventory != null) {
                        try {
                            inv = inventory;
                            if (inventory.hasDetails(sku)) {
                                val details: SkuDetails = inventory.getSkuDetails(sku)
                                buyButton.setText(details.getPrice());
                            }
                            else
                                buyButton.visibility = View.GONE;
                        } catch (e: NullPointerException) {
                            Toast.makeText(context, context.resources.getString(R.string.alert_title_ooops), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        })
    }
}
