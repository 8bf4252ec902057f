/*
 * Runs as an IntentService that drains two persisted purchase queues each time it handles an
 * intent. Each queued purchase post is first resent to BankApi.buy; on success, or on certain
 * server error codes, it leaves the buy queue and a SKU joins the consume queue. Each
 * consume-queue entry is then looked up and consumed through its own IabHelper, with a
 * CountDownLatch that lets the worker thread wait up to 100 seconds for the async callbacks. After
 * a successful consume, the price is reported to Firebase Analytics and AppsFlyer.
 */
package com.torrifen.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torrifen.app.backend.models.PurchaseServerPost;
import com.torrifen.app.backend.models.helpermodels.ErrorBody;
import com.torrifen.app.backend.retrofit.apis.BankApi;
import com.torrifen.app.enums.PrefsKeys;
import com.mill.coders.purchases.payments.IabHelper;
import com.mill.coders.purchases.payments.IabResult;
import com.mill.coders.purchases.payments.Inventory;
import com.mill.coders.purchases.payments.Purchase;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * InApp Payments
 */
public class AbstractBankService extends IntentService {

    /**
     * Server error codes after which a queued buy is treated as settled. Like a success, the entry
     * leaves the buy queue and its SKU moves to the consume queue.
     */
    public static final String RESPONSE_PAYMENT_ALREADY_PROCESSED = "PAYMENT_ALREADY_PROCESSED";
    public static final String RESPONSE_NONEXISTENT_PLAYER = "NONEXISTENT_PLAYER";
    public static final String RESPONSE_PRODUCT_NOT_FOUND = "PRODUCT_NOT_FOUND";
    /**
     * Both fields are set through the object graph at the start of clearBuyItemsRequests.
     */
    @Inject
    BankApi bankApi;
    @Inject
    ErrorsManager errorsManager;

    public AbstractBankService() {
        super("BankService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        final Context context = this.getApplicationContext();
        try {
            clearBuyItemsRequests(context);
            clearConsumeQueue(context);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.w("LANDLORD", "Problem in Bank service", e);
        } catch (NullPointerException e) {
            Log.w("LANDLORD", "Problem in Bank service", e);
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                stopSelf();
            }
        }
    }


    private void clearConsumeQueue(final Context context) throws InterruptedException {
        AppPreferences.init(context);
        AppPreferences consumeQueue = AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS);
        if(!consumeQueue.isEmpty()) {
            Map<Long, String> items = consumeQueue.getAll();
            int count = items.size();
            // Holds one count per queued item, and each branch of consume counts down once. As a
            // result, await returns early once every item's callbacks have finished.
            final CountDownLatch latch = new CountDownLatch(count);
            long startTime = System.currentTimeMillis();
            Log.w("LANDLORD", "Consuming " + count + " purchases");
            for (Long key : items.keySet()) {
                consume(context, items.get(key), key, consumeQueue, latch);
            }
            // The return value is not checked. After a timeout the service carries on, and a
            // callback that arrives later can still remove its item.
            latch.await(100, TimeUnit.SECONDS);
            long endTime = System.currentTimeMillis();
            Log.w("LANDLORD", "Consumed " + count + " purchases in " + (endTime - startTime) + " millis");
        }
    }

    private void clearBuyItemsRequests(final Context context) {
        try{
            ((AppController) getApplication()).graph().inject(this);
            AppPreferences.init(context);
            // Entries are keyed by a Long and hold a PurchaseServerPost as JSON. The key is what
            // removeJsonObject later uses to drop the entry.
            final AppPreferences buyItemsQueue = AppPreferences.getInstance(PrefsKeys.REQUESTS_MODE_BUY_ITEM);
            if(!buyItemsQueue.isEmpty()) {
                Map<Long, String> buyItems = buyItemsQueue.getAll();
                for (final Long key : buyItems.keySet()) {
                    final String buyItem = buyItems.get(key);
                    if(buyItem != null) {
                        final PurchaseServerPost post = (new Gson()).fromJson(buyItem, PurchaseServerPost.class);
                        bankApi.buy(post, new Callback<PurchaseServerPost>() {
                            @Override
                            public void success(PurchaseServerPost post, Response response) {
                                // Runs later, from Retrofit. The entry is dropped only once the
                                // server accepts it, and the SKU queued for consumption comes from
                                // the response body, not from the stored post.
                                buyItemsQueue.removeJsonObject(key);
                                AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(post.getSku());
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                error.printStackTrace();
                                // Only errors that ErrorsManager recognises are examined, and for
                                // those the ErrorBody code decides whether the entry is settled.
                                // Other codes and other errors leave the entry queued for the next
                                // run.
                                if (errorsManager.isGameError(error)) {
                                    ErrorBody errorBody = (ErrorBody) error.getBodyAs(ErrorBody.class);
                                    switch (errorBody.getMeta().getLandlordErrorCode()) {
                                        case RESPONSE_PAYMENT_ALREADY_PROCESSED:
                                        case RESPONSE_PRODUCT_NOT_FOUND:
                                        case RESPONSE_NONEXISTENT_PLAYER:
                                            buyItemsQueue.removeJsonObject(key);
                                            // Uses the SKU of the stored post, because a failure
                                            // carries no response post.
                                            AppPreferences.getInstance(PrefsKeys.CONSUME_PREFS).putJson(post.getSku());
                                            break;
                                        default:
                                            break;
                                    }
                                    Log.i("purchases", errorBody.getMeta().toString());
                                }
                            }
                        });
                    }
                }
            }
        }catch (ClassCastException e) {
            Log.e("ERROR : ", "clearBuyItemsRequests: " + e.getMessage());
        } catch(NullPointerException e){
            Log.e("ERROR : ", "clearBuyItemsRequests: " + e.getMessage());
        }
    }

    private void consume(final Context context, final String productId, final long key, final AppPreferences consumeQueue, final CountDownLatch latch) {
        // Creates a new IabHelper for each item and chains setup, inventory query and consume as
        // nested async callbacks.
        final IabHelper helper = new IabHelper(AppController.getInstance(), Utilities.getApiKey());
        helper.startSetup(context, new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    helper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            // A null inventory, a null product id or an unowned product all give a
                            // null purchase. Such an entry, or one with no item type, is removed
                            // as having nothing to consume.
                            Purchase purchase = inventory != null && productId != null ? inventory.getPurchase(productId) : null;
                            if (purchase == null || purchase.getItemType() == null) {
                                consumeQueue.removeJsonObject(key);
                                latch.countDown();
                            } else {
                                helper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                                    @Override
                                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                                        // Only a successful consume reports revenue and removes
                                        // the entry. Analytics exceptions of the two caught types
                                        // do not prevent that removal. A failed consume is logged
                                        // and stays queued.
                                        if (result.isSuccess()) {
                                            try {
                                                String appsFlyerKey = purchase.getSku();
                                                sendPurchaseEvents(appsFlyerKey, getApplicationContext(), inventory);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                            consumeQueue.removeJsonObject(key);
                                        } else {
                                            Log.e("purchases", String.format("Result code: %d Result message: %s", result.getResponse(), result.getMessage()));
                                        }
                                        latch.countDown();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    latch.countDown();
                }
            }
        });
    }

    private void sendPurchaseEvents(String purchase, Context weakReference, Inventory inventory) throws JSONException {
        // Reads the price from the SKU details' string form by stripping the "SkuDetails:" prefix
        // and parsing the rest as JSON.
        String getSkuDetails = String.valueOf(inventory.getSkuDetails(purchase)).replace("SkuDetails:", "");
        JSONObject jsonObject = new JSONObject(getSkuDetails);

        String priceMicros = jsonObject.optString("price_amount_micros");
        String currencyCode = jsonObject.optString("price_currency_code");


        // Converts micros to units. For example, 1990000 micros divided by 1000000 gives 1.99 in
        // the currency code read above.
        double price = Double.valueOf(priceMicros) / 1000000;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        Bundle paymentInfo = new Bundle();
        paymentInfo.putString("currency", currencyCode);
        paymentInfo.putDouble("value", price);
        // Reports the same price and currency to Firebase as add_payment_info and to AppsFlyer as
        // af_purchase; the AppsFlyer event is also tagged with the stored player id.
        firebaseAnalytics.logEvent("add_payment_info", paymentInfo);

        Map<String, Object> eventPurchaseValue = new HashMap<>();
        eventPurchaseValue.put("af_revenue", price);
        eventPurchaseValue.put("af_currency", currencyCode);
        eventPurchaseValue.put("af_customer_user_id", AppPreferences.getString(PrefsKeys.PLAYER_ID));
        AppsFlyerLib.getInstance().trackEvent(weakReference, "af_purchase", eventPurchaseValue);
    }
}
