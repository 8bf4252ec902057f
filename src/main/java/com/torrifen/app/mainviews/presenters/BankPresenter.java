/*
 * Runs the in-app store screen. It loads bank and refill price lists from the game server, caches
 * them in the BankFetchedData singleton, asks the billing helper for owned items and store prices,
 * and hands the merged lists to the view. Purchases go through the Samsung IAP helper on Samsung
 * builds and through the InAppPurchaseRetry wrapper otherwise. In both cases buyItemServer posts
 * the purchase to the server before it is consumed and analytics events are sent. The inventory
 * from the last completed query is kept in a field and read later by getSpecialOffer,
 * sendPurchaseEvents and the owned-item branch of makePurchase, so those need queryPurchases to
 * have finished first.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kochava.base.Tracker;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.BankFetchedData;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.DoubleOfferActivity;
import com.torrifen.app.backend.models.BankConsumeReport;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.PurchaseServerPost;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.BankPrices;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.backend.models.helpermodels.OneTimeOffer;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.PlayerSpecialOfferModel;
import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.CloseOfferActivityEvent;
import com.torrifen.app.eventbus.EventSpecialOffer;
import com.torrifen.app.eventbus.HeadstartPromoEvent;
import com.torrifen.app.mainviews.abstract_views.BankViewI;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.misc.Routing;
import com.mill.coders.purchases.InAppPurchase;
import com.mill.coders.purchases.payments.Base64;
import com.mill.coders.purchases.payments.IabHelper;
import com.mill.coders.purchases.payments.IabResult;
import com.mill.coders.purchases.payments.Inventory;
import com.mill.coders.purchases.payments.Purchase;
import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static android.content.ContentValues.TAG;

/**
 * Presenter for the bank view. It holds the billing helper, the cached inventory and the load flag
 * that all purchase and loading flows share.
 */
public class BankPresenter extends BasePresenter<BankViewI> {

    /**
     * Set once in the constructor. Every Google Play step goes through it: setup, inventory query,
     * purchase, consume, activity results and unbinding.
     */
    private final InAppPurchaseRetry purchasesHelper;
    /**
     * Inventory from the most recent completed queryPurchases. It stays null until then, and it is
     * not updated when the view was detached at query time.
     */
    private Inventory inventory;
    /**
     * Marks that the price lists are loaded or already being loaded, so the setup callback does
     * not start a second load. getBankPrices sets it before its request returns.
     */
    private boolean isSetUp;

    private StartupApi startupApi;

    /**
     * Obtained in sendPurchaseEvents each time a purchase event is logged.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Currency code parsed from the last SKU details read. It is set by handleInventoryResult from
     * the first bank price and by sendPurchaseEvents from the consumed SKU.
     */
    private String currency;

    /**
     * Default wiring. The view's context is cast to Activity, so this constructor only works when
     * the view lives in an Activity; the billing object is built from that Activity and the API
     * key from Utilities.
     */
    public BankPresenter(BankViewI view) {
        this(view, new InAppPurchase((Activity) view.getContext(), Utilities.getApiKey()));
    }

    /**
     * Wraps the given purchase object in an InAppPurchaseRetry built with the arguments 200 and 5.
     * Package-private, so a caller in this package can supply its own purchase object.
     */
    BankPresenter(BankViewI view, @NonNull InAppPurchase purchase) {
        this(view, new InAppPurchaseRetry(purchase, 200, 5));
    }

    /**
     * Starts billing setup at once. When setup succeeds and nothing has been loaded yet, the
     * cached lists are reused if both are present; otherwise they are fetched from the server.
     * Setup errors are dropped, and getBankData loads nothing while the helper reports it is not
     * set up.
     */
    BankPresenter(BankViewI view, @NonNull InAppPurchaseRetry purchasesHelper) {
        super(view);
        this.purchasesHelper = purchasesHelper;
        this.purchasesHelper.setUp(view.getContext(), new InAppPurchase.Callback<IabResult>() {
            @Override
            public void onSuccess(IabResult result) {
                // Skips the load when getBankPrices or getBankData has already set the flag before
                // setup finished.
                if (!isSetUp) {
                    BankFetchedData bankData = BankFetchedData.getInstance();
                    // Both lists must be cached. If only one is present, the code falls through to
                    // a full fetch of both.
                    if (bankData.getBankItems() != null && bankData.getRefillItems() != null) {
                        Log.e(TAG, "onSuccess: BANK" );
                        isSetUp = true;
                        queryPurchases(bankData.getBankItems(), bankData.getRefillItems());
                    } else {
                        getBankPrices();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // do not handle
            }
        });
    }

    /**
     * Sends a store purchase to the game server and consumes it once the server accepts. current
     * is the bank item being bought; on Samsung builds it decides which screen follows. The Google
     * Play callers pass null and do that routing themselves. The method always returns true,
     * because results arrive through callbacks.
     */
    private boolean buyItemServer(PurchaseServerPost purchaseServerPost, Context context, @Nullable BankPrice current) {
        view.showProgressBar();

        // On Samsung builds the server confirms first and the purchase is consumed only inside the
        // success callback. A purchase the server rejects is therefore not consumed here.
        if (AppPreferences.isSamsungBuild) {


            bankApi.buy_v1(purchaseServerPost, purchaseServerPost.getSku(), new Callback<PurchaseServerPost>() {
                @Override
                public void success(PurchaseServerPost post, Response response) {

                    // Posted before consuming, so subscribers get this event even when the later
                    // consume call reports an error.
                    EventBus.getDefault().post(new HeadstartPromoEvent(false,null,null,null));


                    // Production mode is set before each consume, the same way
                    // fillPricesGooglePlay sets it before querying.
                    IapHelper.getInstance(view.getContext()).setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);
                    IapHelper.getInstance(view.getContext()).consumePurchasedItems(post.purchaseId,
                            new OnConsumePurchasedItemsListener() {
                                public void onConsumePurchasedItems(ErrorVo errorVo, ArrayList<ConsumeVo> consumeList) {
                                    // With no current item (the makePurchase(String) path), only a
                                    // CloseOfferActivityEvent is posted and the action progress
                                    // bar is left as it is.
                                    if (current == null) {
                                        EventBus.getDefault().post(new CloseOfferActivityEvent());
                                    } else {
                                        // Newcomer SKUs get no follow-up screen and the action bar
                                        // is not hidden. Double-offer bundles finish the
                                        // DoubleOfferActivity they were bought from. Other items
                                        // that are not special offers open DoubleOfferActivity for
                                        // the same item.
                                        if (!current.getSku().contains("newcomer")) {
                                            if (current.getSku().contains(Utilities.getString(R.string.inapp_purchase_double_offer_bundle_name))) {
                                                Activity currentActivity = (Activity) view.getContext();
                                                if (currentActivity instanceof DoubleOfferActivity) {
                                                    currentActivity.finish();
                                                }
                                            } else if (!current.isSpeccialOfert()){
                                                final Context context = view.getContext();
                                                context.startActivity(Routing.startDoubleOfferActivity(context, current));
                                            }
                                            view.hideActionProgressBar();
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void failure(RetrofitError error) {
                    // The helper's billing state is refreshed before the failure is classified.
                    // This failure handler matches the Google Play one for non-newcomer SKUs.
                    purchasesHelper.refreshBillingState();
                    boolean showError = true;
                    // For the three listed server error codes, the SKU is recorded under
                    // CONSUME_PREFS and showError becomes false. Any other failure, including
                    // errors isGameError does not accept, keeps showError true.
                    if (errorsManager.isGameError(error)) {
                        ErrorBody errorBody = (ErrorBody) error.getBodyAs(ErrorBody.class);
                        // Once isGameError accepts the error, the body and its meta are read
                        // without null checks.
                        switch (errorBody.getMeta().getLandlordErrorCode()) {
                            case "PAYMENT_ALREADY_PROCESSED":
                            case "PRODUCT_NOT_FOUND":
                            case "NONEXISTENT_PLAYER":
                                AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(purchaseServerPost.getSku());
                                showError = false;
                                break;
                        }

                        Log.i("purchases", errorBody.getMeta().toString());
                    }

                    if (showError) {
                        // Stored before the detach check, so the whole post is kept as JSON even
                        // if the screen has already closed.
                        AppPreferences.getInstance(PrefsKeys.REQUESTS_MODE_BUY_ITEM).putJson(new Gson().toJson(purchaseServerPost, PurchaseServerPost.class));
                    }

                    if (isViewDetached()) {
                        return;
                    }


                    view.hideProgressBar();
                    // When showError is true the user sees the pending message; otherwise the
                    // generic purchase error. The [3] suffix tells this dialog apart from the
                    // pending dialogs tagged [1], [2] and [4].
                    if (showError) {
                        view.showInformDialog(Utilities.getString(R.string.purchase_item), Utilities.getString(R.string.purchase_pending) + " [3]");
                    } else {
                        view.showInformDialog(Utilities.getString(R.string.purchase_item), Utilities.getString(R.string.alert_message_purchase_error));
                    }
                }

            });
        } else {

            // Newcomer SKUs on Google Play are consumed the same way on success. A failed server
            // post, however, is ignored: nothing is saved, no dialog appears, and the progress bar
            // stays visible.
            if (purchaseServerPost.getSku().contains("newcomer")) {
                bankApi.buy_v1(purchaseServerPost, purchaseServerPost.getSku(), new Callback<PurchaseServerPost>() {
                    @Override
                    public void success(PurchaseServerPost post, Response response) {
                        // Consumption starts before the detach check, so the purchase is still
                        // consumed after the screen has gone.
                        consumeAndNotify(post.getPurchase(), context);

                        if (isViewDetached()) {
                            return;
                        }

                        view.hideActionProgressBar();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            } else {
                bankApi.buy_v1(purchaseServerPost, purchaseServerPost.getSku(), new Callback<PurchaseServerPost>() {
                    @Override
                    public void success(PurchaseServerPost post, Response response) {
                        consumeAndNotify(post.getPurchase(), context);

                        if (isViewDetached()) {
                            return;
                        }

                        view.hideActionProgressBar();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        purchasesHelper.refreshBillingState();
                        boolean showError = true;
                        if (errorsManager.isGameError(error)) {
                            ErrorBody errorBody = (ErrorBody) error.getBodyAs(ErrorBody.class);
                            switch (errorBody.getMeta().getLandlordErrorCode()) {
                                case "PAYMENT_ALREADY_PROCESSED":
                                case "PRODUCT_NOT_FOUND":
                                case "NONEXISTENT_PLAYER":
                                    AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(purchaseServerPost.getSku());
                                    showError = false;
                                    break;
                            }

                            Log.i("purchases", errorBody.getMeta().toString());
                        }


                        if (showError) {
                            AppPreferences.getInstance(PrefsKeys.REQUESTS_MODE_BUY_ITEM).putJson(new Gson().toJson(purchaseServerPost, PurchaseServerPost.class));
                        }

                        if (isViewDetached()) {
                            return;
                        }


                        view.hideProgressBar();
                        if (showError) {
                            view.showInformDialog(Utilities.getString(R.string.purchase_item), Utilities.getString(R.string.purchase_pending) + " [3]");
                        } else {
                            view.showInformDialog(Utilities.getString(R.string.purchase_item), Utilities.getString(R.string.alert_message_purchase_error));
                        }
                    }

                });
            }
        }
        return true;
    }

    /**
     * Reports the consumption with an empty receipt.
     */
    private void consumeAndReport(final String sku) {
        consumeAndReport(sku, "");
    }

    /**
     * Tells the server a SKU was consumed, with its base64 receipt if one exists. The SKU is added
     * to CONSUME_PREFS on success and on every failure except a network one, so only network
     * failures leave it unrecorded.
     */
    private void consumeAndReport(final String sku, final String receipt) {
        bankApi.reportConsume(new BankConsumeReport(sku, receipt), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject baseResponse, Response response) {
                AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(sku);
            }

            @Override
            public void failure(RetrofitError error) {
                // The raw Retrofit error message is shown as a toast, without checking whether the
                // view is detached.
                Toast.makeText(view.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                if (error.getKind() != RetrofitError.Kind.NETWORK) {
                    AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(sku);
                }
            }
        });
    }

    /**
     * Copies store prices into the BankPrice items. It returns early when inventory is null, even
     * on Samsung builds, whose branch never reads the inventory. On Google Play it runs
     * synchronously; on Samsung the prices arrive later and the view is updated from the details
     * callback.
     */
    private void fillPricesGooglePlay(Inventory inventory, final List<BankPrice> prices) {
        if (inventory == null) {
            return;
        }
        if (AppPreferences.isSamsungBuild) {


            if (view.getContext() != null) {
                final IapHelper iapHelper = IapHelper.getInstance(view.getContext());
                iapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);

                // Product details are requested only when the owned-list call reports error code
                // 0. On any other code, no prices are filled and the view is not updated from
                // here.
                iapHelper.getOwnedList("all", new OnGetOwnedListListener() {
                    public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList) {
                        if (errorVo.getErrorCode() == 0) {
                            iapHelper.getProductsDetails("", new OnGetProductsDetailsListener() {
                                public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> productList) {


                                    // Items are matched by BankPrice name against the store item
                                    // ID, not by SKU. If several products match one item, the last
                                    // one in productList sets its price.
                                    for (BankPrice item : prices) {
                                        for (ProductVo vo : productList) {
                                            if (item.getName().contentEquals(vo.getItemId())) {
                                                item.setGooglePrice(vo.getItemPriceString());
                                            }
                                        }
                                    }

                                    // Uses the single-list overload. Because it runs in the
                                    // details callback, it can reach the view after
                                    // handleInventoryResult's own two-list update.
                                    view.updateAdapter(prices);
                                }
                            });
                        }
                    }
                });



            }



        } else {
            for (BankPrice item : prices) {
                // Items that are null, have no SKU, or have no details in the inventory keep
                // whatever price they already had.
                if (item != null && item.getSku() != null && inventory.hasDetails(item.getSku())) {
                    item.setGooglePrice(inventory.getSkuDetails(item.getSku()).getPrice());
                }
            }

        }
    }


    /**
     * Fetches bank prices and then refills, one after the other, caches both in BankFetchedData
     * and then queries the store. The flag is set before the request, so a setup callback that
     * fires meanwhile does not start a second fetch.
     */
    private void getBankPrices() {
        isSetUp = true;
        bankApi.getBankPrices(new Callback<BaseResponse<BankPrices>>() {
            @Override
            public void success(final BaseResponse<BankPrices> bankPricesBaseResponse, Response response) {

                if (isViewDetached()) {
                    return;
                }

                // Refills are requested only once bank prices have arrived and the view is still
                // attached.
                bankApi.getRefills(new Callback<List<BankPrice>>() {
                    @Override
                    public void success(List<BankPrice> bankPrices, Response response) {
                        // Refill items whose name contains "headstart" are left out of the cached
                        // list. For example, refills named "r1" and "headstart_x" cache only "r1".
                        List<BankPrice> refillPricesFixed = new ArrayList<BankPrice>();
                        for (BankPrice item : bankPrices) {
                            if (!item.getName().contains("headstart")) {
                                refillPricesFixed.add(item);
                            }

                        }


                        // Caching happens before the detach check, so a later getBankData can
                        // reuse the lists without another request.
                        BankFetchedData bankFetchedData = BankFetchedData.getInstance();
                        bankFetchedData.setBankItems(bankPricesBaseResponse.getResponse().getPrices());
                        bankFetchedData.setRefillItems(refillPricesFixed);


                        if (isViewDetached()) {
                            return;
                        }
                        // Runs only while attached; otherwise the lists stay cached but no store
                        // query is made.
                        queryPurchases(bankPricesBaseResponse.getResponse().getPrices(), bankPrices);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.hideRefreshView();
                        view.toggleProgressBar(false);
                        handleError(error);

                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideRefreshView();
                view.showRecyclerView();
                view.toggleProgressBar(false);
                handleError(error);

            }
        });
    }

    /**
     * Refreshes the current player after a purchase. On success it only asks the view to redraw
     * its list; on failure the error is handled and the progress bar hidden.
     */
    private void getCurrentPlayerData() {
        playersApi.getCurrentPlayer(new Callback<PlayerInfoModel>() {
            @Override
            public void success(PlayerInfoModel playerInfoModel, Response response) {
                if (isViewDetached()) {
                    return;
                }

                view.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {

                if (isViewDetached()) {
                    return;
                }
                handleError(error);
                view.hideProgressBar();
            }
        });
    }

    /**
     * Logs revenue for a consumed SKU to Firebase Analytics and AppsFlyer. SKU details are read
     * from the cached inventory's string form: the "SkuDetails:" prefix is removed and the rest is
     * parsed as JSON. A missing inventory throws NullPointerException, and missing details turn
     * into "null", which throws JSONException; consumeAndNotify catches both.
     */
    private void sendPurchaseEvents(String sku, Context context) throws JSONException {

        String skuDetailString = String.valueOf(inventory.getSkuDetails(sku));
        skuDetailString = skuDetailString.replace("SkuDetails:", "");
        JSONObject jsonObject = new JSONObject(skuDetailString);

        String priceAmount = jsonObject.optString("price_amount_micros");
        currency = jsonObject.optString("price_currency_code");
        // Micros are divided by one million. For example, a price_amount_micros of 4990000 becomes
        // 4.99, which is sent as value and af_revenue.
        double priceAmountDouble = (Double.valueOf(priceAmount) / 1000000);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("currency", currency);
        params.putDouble("value", priceAmountDouble);
        mFirebaseAnalytics.logEvent("add_payment_info", params);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", priceAmountDouble);
        eventValue.put("af_currency", currency);
        // The player ID from preferences is attached so revenue can be tied to the player.
        eventValue.put("af_customer_user_id", AppPreferences.getString(PrefsKeys.PLAYER_ID));
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);

    }

    /**
     * Spends in-game currency on a refill. On success the whole bank is reloaded with the spinner
     * shown; on failure only the action bar is hidden. refillStorage calls it after the user
     * confirms.
     */
    final void refillPrice(final BankPrice price) {
        if (!isViewDetached()) {
            view.showActionProgressBar();
        }
        bankApi.refill(price, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject bankRefillPost, Response response) {
                if (isViewDetached()) {
                    return;
                }

                view.hideActionProgressBar();
                getBankData(true);

            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }


                view.hideActionProgressBar();
                handleError(error);
            }
        });
    }

    /**
     * Receives the inventory query result from queryPurchases. On success it builds the bank list
     * without headstart items, fills in store prices, posts a headstart promo for eligible players
     * and sends both lists to the view. On failure it shows an unexpected-error dialog. The list,
     * spinner, progress and refresh views are reset in both cases.
     */
    @RequiresApi(api = 19)
    final void handleInventoryResult(IabResult result, Inventory inventory, List<BankPrice> prices, List<BankPrice> refillPrices) {
        if (result.isSuccess()) {


            List<BankPrice> bankPricesFixed = new ArrayList<BankPrice>();
            for (BankPrice item : prices) {
                try {
                    if (!item.getName().contains("headstart")) {
                        bankPricesFixed.add(item);
                    }


                    // ACTIVATE HEADSTART PACKAGE
                    if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 6) {
                        // Runs only while the stored level is below 6. A headstart item qualifies
                        // when its name contains the player tier as a string; for example, tier 3
                        // matches any name containing both "headstart" and "3". The event carries
                        // the item and purchasesHelper.
                        if (item.getName().contains("headstart") && item.getName().contains(String.valueOf(AppPreferences.getInt(PrefsKeys.PLAYER_TIER)))) {
                            EventBus.getDefault().post(new HeadstartPromoEvent(true,item.getName(),item,purchasesHelper));
                        }
                    }

                    // Called once per loop pass with the list built so far. A NullPointerException
                    // for one item shows a retry toast, and the loop goes on with the next item.
                    fillPricesGooglePlay(inventory, bankPricesFixed);
                } catch (NullPointerException e) {
                    Toast.makeText(view.getContext(), Utilities.getString(R.string.alert_try_again), Toast.LENGTH_LONG).show();
                }
            }

            // Refill prices go to the view as they were received; no store prices are filled in
            // for them here.
            view.updateAdapter(bankPricesFixed, refillPrices);

            // The currency is taken from the first bank price's SKU details. A JSON parse failure
            // is only logged and leaves the previous currency in place.
            try {
                Log.e(TAG, "gotAllPurchases: " + prices.size());
                String skuDetailString = String.valueOf(inventory.getSkuDetails(prices.get(0).getSku()));
                skuDetailString = skuDetailString.replace("SkuDetails:", "");
                JSONObject jsonObject = new JSONObject(skuDetailString);

                currency = jsonObject.optString("price_currency_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.alert_message_error_unexpected));
        }

        // These resets run after both success and failure.
        view.showRecyclerView();
        view.toggleProgressBar(false);
        view.hideProgressBar();
        view.hideRefreshView();
    }

    /**
     * Consumes a purchase through the helper. On success it sends purchase events, refreshes the
     * player, shows a bought toast and posts a headstart event with no item; if the analytics
     * events fail, that is only logged. On error the SKU is saved under CONSUME_PREFS and the
     * pending dialog tagged [4] is shown.
     */
    final void consumeAndNotify(final Purchase purchase, final Context context) {
        purchasesHelper.consumePurchase(purchase, new InAppPurchase.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                try {
                    sendPurchaseEvents(purchase.getSku(), context);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // The player refresh starts before the detach check; its own callback checks
                // detachment again.
                getCurrentPlayerData();

                if (isViewDetached()) {
                    return;
                }

                view.hideProgressBar();

                view.showToast(R.string.purchase_item_bought_, BaseViewI.TOAST.LENGTH_LONG);

                EventBus.getDefault().post(new HeadstartPromoEvent(false,null,null,null));
            }

            @Override
            public void onError(Exception e) {
                AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(purchase.getSku());

                if (isViewDetached()) {
                    return;
                }
                view.hideProgressBar();
                view.showInformDialog(Utilities.getString(R.string.purchase_item), Utilities.getString(R.string.purchase_pending) + " [4]");
            }
        });
    }

    /**
     * Queries owned purchases and store details for every bank SKU. It returns silently, without
     * resetting the spinner, when the helper is not set up or prices is null. On completion the
     * result is applied, the inventory is stored and the special offer is fetched.
     */
    final void queryPurchases(final List<BankPrice> prices, final List<BankPrice> refillPrices) {
        if (!purchasesHelper.isSetUp() || prices == null) {
            return;
        }

        List<String> con_prods = new ArrayList<>();
        // A null element stops collecting at that point, and the SKUs gathered so far are still
        // queried.
        try {
            for (BankPrice bp : prices) {
                con_prods.add(bp.getSku());
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "getItemsPrices: " + e.getMessage());
        }
        purchasesHelper.getAllPurchases(con_prods, new IabHelper.QueryInventoryFinishedListener() {
            @RequiresApi(api = 19)
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // If detached, the inventory is not stored and no special offer is requested.
                if (isViewDetached()) {
                    return;
                }
                handleInventoryResult(result, inventory, prices, refillPrices);
                // Stored after handleInventoryResult, which receives the inventory as a parameter,
                // and before getSpecialOffer, whose callback reads this field.
                BankPresenter.this.inventory = inventory;
                getSpecialOffer();
            }
        });

    }

    /**
     * Starts a timer that rewrites textView every second, after a first one-second delay, with the
     * time left until offer.getExpiry() in epoch milliseconds. Each tick posts to the UI thread of
     * the view's Activity. For example, 3725000 ms left gives 3725 s, shown as "1:02:05". Hours
     * are not wrapped, so 90000 s shows "25:00:00".
     */
    public void checkOneTimeOfferExpiry(final OneTimeOffer offer, final TextView textView) {
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A NullPointerException in a tick is swallowed, for example when the view has no
                // context, and the timer keeps running.
                try {
                    ((Activity) view.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Date date = new Date(offer.getExpiry());
                            Date date1 = new Date();

                            long diff = date.getTime() - date1.getTime();

                            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                            textView.setText(String.valueOf(String.format("%d:%02d:%02d",
                                    seconds / 3600,
                                    (seconds % 3600) / 60,
                                    seconds % 60)));

                        }
                    });
                } catch (NullPointerException e) {
                }
            }
        }, 1000, 1000);

    }

    /**
     * Reloads with the spinner always shown.
     */
    public void getBankData() {
        getBankData(true);
    }

    /**
     * Reloads the bank: it hides the list, optionally shows the spinner, and, if billing is set
     * up, reuses the cached lists or fetches them. It returns false only when detached. While
     * billing is not yet set up it returns true without loading, and the constructor's setup
     * callback does the load later.
     */
    public boolean getBankData(boolean setVisible) {


        Log.e(TAG, "getBankData: 1" );

        if (isViewDetached()) {
            return false;
        }
        view.hideRecyclerView();
        if (setVisible) {
            view.toggleProgressBar(true);
        }
        if (purchasesHelper.isSetUp()) {

            Log.e(TAG, "getBankData: 2" );

            BankFetchedData bankData = BankFetchedData.getInstance();
            if (bankData.getBankItems() != null && bankData.getRefillItems() != null) {
                // Marks the data as loaded so a setup callback still pending does not load a
                // second time.
                isSetUp = true;
                view.hideRecyclerView();
                if (setVisible) {
                    view.toggleProgressBar(true);
                }
                queryPurchases(bankData.getBankItems(), bankData.getRefillItems());
            } else {
                getBankPrices();
            }
        }

        return true;
    }

    /**
     * Fetches the player's one-time offer. When the offer has a bundle that is not yet purchased
     * and the inventory is loaded, it posts EventSpecialOffer with the bundle's store price
     * string. The bundle name is lowercased and used as the SKU. A missing nested field throws
     * NullPointerException, which ends the check quietly; request failures are ignored.
     */
    public final void getSpecialOffer() {
        playersApi.getPlayerSpecialOffer(new Callback<BaseResponse<PlayerSpecialOfferModel>>() {
            @Override
            public void success(BaseResponse<PlayerSpecialOfferModel> baseResponse, Response response) {


                try {
                    if (baseResponse.getResponse().getOneTimeOffer().getBundle() != null
                            && !baseResponse.getResponse().getOneTimeOffer().isPurchased()) {
                        if (inventory != null) {
                            try {
                                String skuBundle = baseResponse.getResponse().getOneTimeOffer().getBundle().getBundleName().toLowerCase();
                                String skuDetailString = String.valueOf(inventory.getSkuDetails(skuBundle));
                                skuDetailString = skuDetailString.replace("SkuDetails:", "");
                                JSONObject jsonObject = new JSONObject(skuDetailString);
                                // The "price" field is the formatted price string from the SKU
                                // details, passed on as text.
                                String price = jsonObject.optString("price");
                                EventBus.getDefault().post(new EventSpecialOffer(baseResponse.getResponse().getOneTimeOffer(), price));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Every activity result goes to the helper first, and its return value is passed back. For
     * request code 10010, a result of -1 (Activity.RESULT_OK) sends a PURCHASED tracker event. A
     * result of 7 shows pending dialog [2], and returns false instead when the view is detached.
     */
    public final boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        boolean handled = purchasesHelper.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010 && resultCode == -1) {
            Log.d("BANKAPI", "resultOk");
            Tracker.sendEvent(new Tracker.Event(6)
                    .setName("PURCHASED")
                    .setUserId(AppPreferences.getString(PrefsKeys.PLAYER_ID))
                    .setDate(new Date())
                    .setQuantity(1.0));
        } else if (requestCode == 10010 && resultCode == 7) {
            if (isViewDetached()) {
                return false;
            }
            view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.purchase_pending) + " [2]");
        }
        return handled;
    }

    /**
     * Buys a bank item. It returns false only when detached and true otherwise, whatever the
     * outcome, because the result arrives through callbacks.
     */
    public final boolean makePurchase(final BankPrice price, final Context context) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();


        // On Samsung builds the helper is disposed before each payment, and the payment uses the
        // item name rather than the SKU.
        if (AppPreferences.isSamsungBuild) {


                IapHelper.getInstance(context).dispose();

                IapHelper.getInstance(context).startPayment(price.getName(), "", true, new OnPaymentListener() {
                    public void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo) {

                        Log.e(TAG, "onPayment: 1");

                        // Error code 0 means the payment succeeded. The post is built from the
                        // purchase and item IDs and sent with price as current, so buyItemServer
                        // does the follow-up routing after consuming.
                        if (errorVo.getErrorCode() == 0) {
                            Log.e(TAG, "onPayment: 2");
                            try {

                                PurchaseServerPost purchaseServerPost = new PurchaseServerPost( purchaseVo.getPurchaseId(),  purchaseVo.getItemId());


                                buyItemServer(purchaseServerPost, context, price);
                                // The bars are hidden as soon as the server post starts, not when
                                // it finishes.
                                view.hideActionProgressBar();
                                view.toggleProgressBar(false);



                            } catch (NullPointerException e) {

                            }
                        } else {
                            // Any non-zero error code only hides the bars, with no message to the
                            // user.
                            Log.e(TAG, "onPayment: 3");
                            view.hideActionProgressBar();
                            view.toggleProgressBar(false);
                        }

                    }
                });

        } else {

            // If the helper's makePurchase returns false, the flow could not start, and the
            // service-unavailable dialog below is shown.
            if (!purchasesHelper.makePurchase((Activity) view.getContext(), price.getSku(), new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (isViewDetached()) {
                        return;
                    }
                    view.hideActionProgressBar();
                    if (result.isSuccess()) {
                        Log.i(this.getClass().getSimpleName(), result.getMessage());
                        if (info == null) {
                            Log.e("LANDLORD", "inconsistent data when purchasing " + result.getMessage() + " code: " + result.getResponse());
                        } else {
                            try {
                                // The receipt is the base64 of the purchase's original JSON
                                // encoded as UTF-8, sent to the server together with the purchase.
                                String rawRecipt = Base64.encode(info.getOriginalJson().getBytes("UTF-8"));
                                PurchaseServerPost purchaseServerPost = new PurchaseServerPost(info, rawRecipt);
                                // Passes null as current, so the double-offer routing is done
                                // below. It runs as soon as the store reports success, without
                                // waiting for the server.
                                buyItemServer(purchaseServerPost, context, null);
                                Tracker.sendEvent(new Tracker.Event(6)
                                        .setGooglePlayReceipt(rawRecipt, info.getSignature())
                                        .setName("in app purchase")
                                        .setPrice(price.getPrice()));


                                // Same routing as on the Samsung path: newcomer SKUs do nothing,
                                // double-offer bundles close DoubleOfferActivity, and other items
                                // that are not special offers open it for this price.
                                if (!price.getSku().contains("newcomer")) {
                                    if (price.getSku().contains(Utilities.getString(R.string.inapp_purchase_double_offer_bundle_name))) {
                                        Activity currentActivity = (Activity) view.getContext();
                                        if (currentActivity instanceof DoubleOfferActivity) {
                                            currentActivity.finish();
                                        }
                                    } else if (!price.isSpeccialOfert()){
                                        final Context context = view.getContext();
                                        context.startActivity(Routing.startDoubleOfferActivity(context, price));
                                    }

                                }


                            } catch (UnsupportedEncodingException exp) {
                                Log.e("LANDLORD", "unable to decode raw receipt", exp);
                            }
                        }
                    } else if (result.getResponse() == 7) {
                        // For store response 7, pending dialog [1] is shown. If the store returned
                        // the purchase, it is re-posted to the server; if encoding or posting
                        // throws, the consumption is reported with the receipt built so far, which
                        // is empty if encoding failed.
                        view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.purchase_pending) + " [1]");
                        if (info != null) {
                            String rawRecipt = "";

                            try {
                                rawRecipt = Base64.encode(info.getOriginalJson().getBytes("UTF-8"));
                                PurchaseServerPost purchaseServerPost = new PurchaseServerPost(info, rawRecipt);
                                buyItemServer(purchaseServerPost, context, null);
                            } catch (Exception e) {
                                consumeAndReport(info.getSku(), rawRecipt);
                            }
                        } else {
                            Log.e("LANDLORD : ", price.getSku());


                            // With no purchase returned, the owned purchase is taken from the
                            // cached inventory. queryPurchases must therefore have completed
                            // earlier, or inventory is null here.
                            final Purchase purchase = inventory.getPurchase(price.getSku());

                            consumeAndNotify(purchase, context);
                        }
                    } else if (result.getResponse() != -1005) {
                        // handle any other error codes.
                        Exception exp = new Exception(result.getMessage());
                        // Response -1005 passes silently. Any other failure code is only logged,
                        // with no dialog.
                        Log.e("LANDLORD", result.getMessage(), exp);
                    }


                }
            })) {
                // Shown when the helper refuses to start the purchase flow.
                view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.purchase_service_unavailable));
            }
        }
        return true;
    }

    /**
     * Buys a raw SKU. It works like the BankPrice overload, except that the Samsung payment uses
     * the SKU without disposing the helper, server posts get no current item, and errors show as
     * toasts.
     */
    public final boolean makePurchase(final String sku, final Context context) {
        if (isViewDetached()) {
            return false;
        }

        Log.e(TAG, "onPayment: 1");


        view.showActionProgressBar();

        if (AppPreferences.isSamsungBuild) {

            IapHelper.getInstance(context).startPayment(sku, "", true, new OnPaymentListener() {
                public void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo) {
                    if (errorVo.getErrorCode() == 0) {


                        try {


                            PurchaseServerPost purchaseServerPost = new PurchaseServerPost( purchaseVo.getPurchaseId(),  purchaseVo.getItemId());

                            // With null current, buyItemServer only posts CloseOfferActivityEvent
                            // after consuming.
                            buyItemServer(purchaseServerPost, context, null);

                        } catch (NullPointerException e) {

                            Toast.makeText(context, "NULL", Toast.LENGTH_SHORT).show();

                        }


                    } else {

                        // Any non-zero Samsung error code shows its error string in a toast.
                        Toast.makeText(context, errorVo.getErrorString(), Toast.LENGTH_SHORT).show();

                    }


                }
            });

        } else {

            if (!purchasesHelper.makePurchase((Activity) view.getContext(), sku, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (isViewDetached()) {
                        return;
                    }
                    view.hideActionProgressBar();
                    if (result.isSuccess()) {
                        Log.i(this.getClass().getSimpleName(), result.getMessage());
                        if (info == null) {
                            Log.e("LANDLORD", "inconsistent data when purchasing " + result.getMessage() + " code: " + result.getResponse());
                        } else {
                            try {
                                Log.e(TAG, "onIabPurchaseFinished: BANK 1");
                                String rawRecipt = Base64.encode(info.getOriginalJson().getBytes("UTF-8"));
                                PurchaseServerPost purchaseServerPost = new PurchaseServerPost(info, rawRecipt);
                                buyItemServer(purchaseServerPost, context, null);


                                // Only the double-offer close is done here; this overload never
                                // opens DoubleOfferActivity.
                                if (sku.contains(Utilities.getString(R.string.inapp_purchase_double_offer_bundle_name))) {
                                    Activity currentActivity = (Activity) view.getContext();
                                    if (currentActivity instanceof DoubleOfferActivity) {
                                        currentActivity.finish();
                                    }
                                }
                            } catch (UnsupportedEncodingException exp) {
                                Log.e("LANDLORD", "unable to decode raw receipt", exp);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (result.getResponse() == 7) {
                        view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.purchase_pending) + " [1]");
                        // If the re-post throws, the exception is swallowed here, whereas the
                        // BankPrice overload reports the consumption instead.
                        if (info != null) {
                            String rawRecipt = "";

                            try {
                                rawRecipt = Base64.encode(info.getOriginalJson().getBytes("UTF-8"));
                                PurchaseServerPost purchaseServerPost = new PurchaseServerPost(info, rawRecipt);
                                buyItemServer(purchaseServerPost, view.getContext(), null);
                            } catch (Exception e) {
                            }
                        } else {
                            // With no purchase returned, the consumption is reported to the server
                            // with an empty receipt instead of being consumed through the helper.
                            consumeAndReport(sku);
                        }
                    } else if (result.getResponse() != -1005) {
                        // handle any other error codes.
                        Exception exp = new Exception(result.getMessage());
                        Log.e("LANDLORD", result.getMessage(), exp);
                    }


                }
            })) {
                view.showInformDialog(Utilities.getString(R.string.alert_title_ooops), Utilities.getString(R.string.purchase_service_unavailable));
            }
        }
        return true;
    }

    /**
     * Asks the user to confirm a refill; only the positive button calls refillPrice. The dialog is
     * not cancelable, so the user must choose a button. Returns false only when detached.
     */
    public final boolean refillStorage(final BankPrice price) {
        if (isViewDetached()) {
            return false;
        }

        Context context = view.getContext();

        // The confirmation text is filled with the coin price and the currency string of the
        // refill amount.
        new MaterialDialog.Builder(context)
                .content(Utilities.getString(R.string.alert_refill_confirmation, price.getCoinPrice(), Utilities.getCurrencyString(price.getAmount())))
                .cancelable(false)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.no)
                .positiveColorRes(R.color.primary_blue)
                .negativeColorRes(R.color.primary_blue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The refill starts before the dialog is cancelled, so the action progress
                        // bar appears while the dialog is still closing.
                        refillPrice(price);
                        dialog.cancel();
                    }


                }).show();
        return true;
    }

    /**
     * Unbinds the billing service. A RuntimeException is dropped so the caller's teardown can
     * continue.
     */
    public final void unBindService() {
        try {
            purchasesHelper.unBindService();
        } catch (RuntimeException e) {
            // failures while unbinding are ignored
        }
    }
}
