package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.torrifen.app.eventbus.DialogDismissedEvent;
import com.mill.coders.purchases.InAppPurchase;
import com.mill.coders.purchases.payments.IabHelper;
import com.mill.coders.purchases.payments.IabResult;
import com.mill.coders.purchases.payments.Inventory;
import com.mill.coders.purchases.payments.Purchase;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A wrapper for InAppPurchase which retries several operations with delay, if
 * the wrapped instance is busy with another operation.
 */
public class InAppPurchaseRetry {
    private final InAppPurchase delegate;
    /**
     * Busy flag shared by consume, get and make. While it is set, calls wait and retry. Only the
     * delegate's callbacks, a successful setUp or refreshBillingState clear it.
     */
    private final AtomicBoolean billingInProgress;
    private final Handler handler;
    private final int delayMillis;
    private final int maxAttempts;

    /**
     * Create an instance of InAppPurchaseRetry.
     *
     * @param purchase
     *            The InAppPurchase instance encapsulated.
     * @param delayMillis
     *            Time to wait for a retry.
     * @param maxAttempts
     *            Number of times to be tried.
     */
    public InAppPurchaseRetry(@NonNull InAppPurchase purchase, int delayMillis, int maxAttempts) {
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread with a Looper. All retries then run on that thread.
        this(purchase, new Handler(), delayMillis, maxAttempts);
    }

    /**
     * Lets the caller supply the Handler that runs the delayed retries.
     */
    InAppPurchaseRetry(@NonNull InAppPurchase delegate, @NonNull Handler handler, int delayMillis, int maxAttempts) {
        // Starts busy, so no operation reaches the delegate until setUp succeeds or
        // refreshBillingState marks billing free.
        this.billingInProgress = new AtomicBoolean(true);
        this.delegate = delegate;
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.maxAttempts = maxAttempts;
    }

    void retryConsumePurchase(final @NonNull Purchase purchase,
                              final @NonNull InAppPurchase.Callback<Boolean> callback,
                              final int attempt,
                              final int limit) {
        // compareAndSet claims the flag atomically, so only one delegate operation runs at a time.
        // It stays claimed until the delegate calls back.
        if (billingInProgress.compareAndSet(false, true)) {
            delegate.consumePurchase(purchase, new InAppPurchase.Callback<Boolean>() {
                @Override
                public void onError(Exception ex) {
                    finishOperation("error");
                    callback.onError(ex);
                }

                @Override
                public void onSuccess(Boolean result) {
                    finishOperation("consumed");
                    callback.onSuccess(result);
                }
            });
        } else if (attempt < limit) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryConsumePurchase(purchase, callback, attempt + 1, limit);
                }
            }, delayMillis);
        }
    }

    /**
     * Frees the flag so the next pending retry can claim it. The context argument does not change
     * what this does.
     */
    void finishOperation(String context) {
        billingInProgress.set(false);
    }

    void retryGetAllPurchases(final @NonNull List<String> SKUs,
                              final @NonNull IabHelper.QueryInventoryFinishedListener listener,
                              final int attempt,
                              final int limit) {
        if (billingInProgress.compareAndSet(false, true)) {
            delegate.getAllPurchases(SKUs, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    finishOperation("get");
                    listener.onQueryInventoryFinished(result, inv);
                }
            });
        } else if (attempt < limit) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryGetAllPurchases(SKUs, listener, attempt + 1, limit);
                }
            }, delayMillis);
        }
    }

    /**
     * Sets the billingInProgress state to the opposite result of isSetUp().
     *
     * @return Whether billing is now marked as in progress.
     */
    boolean refreshBillingState() {
        // Marks billing busy whenever the delegate is not set up, so retries wait instead of
        // calling into it.
        boolean setUp = isSetUp();
        boolean inProgress = !setUp;

        billingInProgress.set(inProgress);
        return inProgress;
    }

    boolean retryMakePurchase(final @NonNull Activity activity,
                              final @NonNull String productId,
                              final @NonNull IabHelper.OnIabPurchaseFinishedListener listener,
                              final int attempt,
                              final int limit) {
        if (billingInProgress.compareAndSet(false, true)) {
            return delegate.makePurchase(activity, productId, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    finishOperation("make");
                    listener.onIabPurchaseFinished(result, info);
                }
            });
        } else if (!delegate.isSetUp()) {
            return false;
        } else if (attempt < limit) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryMakePurchase(activity, productId, listener, attempt + 1, limit);
                }
            }, delayMillis);
        } else {
            // should we notify the listener somehow ?
            EventBus.getDefault().post(new DialogDismissedEvent( true));
        }
        // True here means a retry was scheduled or attempts ran out, not that a purchase started.
        return true;
    }

    /**
     * Try to consume purchase.
     * <p/>
     * This call will retry while the wrapped instance is busy, as many times
     * and with the delay the InAppPurchaseRetry was initialized with.
     *
     * @param purchase
     *            Purchase to be consumed.
     * @param callback
     *            Result callback.
     */
    public void consumePurchase(@NonNull Purchase purchase, @NonNull InAppPurchase.Callback<Boolean> callback) {
        // Every public call starts at attempt 0 with the configured maximum.
        retryConsumePurchase(purchase, callback, 0, maxAttempts);
    }

    /**
     * Try to fetch all purchases.
     * <p/>
     * This call will retry while the wrapped instance is busy, as many times
     * and with the delay the InAppPurchaseRetry was initialized with.
     *
     * @param productIds
     *            List of product ids.
     * @param queryInventoryFinishedListener
     *            Result listener.
     */
    public void getAllPurchases(@NonNull List<String> productIds, @NonNull final IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener) {
        retryGetAllPurchases(productIds, queryInventoryFinishedListener, 0, maxAttempts);
    }

    /**
     * Passes the result back to the IAP wrapped instance.
     *
     * @param requestCode
     *            Request code from start(Request/Intent)ForResult
     * @param resultCode
     *            Code set by activity.
     * @param data
     *            Extra data.
     * @return true if consumed. False otherwise.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return delegate.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks whether the wrapped instance is set up.
     *
     * @return true if set up.
     */
    public boolean isSetUp() {
        return delegate.isSetUp();
    }

    /**
     * Make a purchase.
     * <p/>
     * This call will retry while the wrapped instance is busy, as many times
     * and with the delay the InAppPurchaseRetry was initialized with.
     *
     * @param context
     *            Activity to call startActivityForResult on.
     * @param productId
     *            Product to be purchased.
     * @param listener
     *            Callback for purchase result.
     *
     * @return false if the wrapped instance is busy and not set up, otherwise
     *         the result of starting the purchase, or true when retrying.
     */
    public boolean makePurchase(@NonNull Activity context, @NonNull String productId, @NonNull IabHelper.OnIabPurchaseFinishedListener listener) {
        return retryMakePurchase(context, productId, listener, 0, maxAttempts);
    }

    /**
     * Set up the wrapped instance; on success billing is no longer marked as
     * in progress.
     *
     * @param context
     *            Context needed to bind AIDL services in the lib.
     * @param callback
     *            Callback to be executed on result.
     */
    public void setUp(@NonNull Context context, @NonNull final InAppPurchase.Callback<IabResult> callback) {
        // Only success clears the busy flag. After a setup error, queued operations keep retrying
        // until their limits and are then dropped.
        delegate.setUp(context, new InAppPurchase.Callback<IabResult>() {
            @Override
            public void onError(Exception ex) {
                callback.onError(ex);
            }

            @Override
            public void onSuccess(IabResult result) {
                finishOperation("setup");
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Unbind the services in the inner implementation.
     *
     * Also stops retrying any pending operations (consumption, get, make).
     */
    public void unBindService() {
        // A null token removes every pending retry on this handler. An operation already handed to
        // the delegate still holds the flag until its callback.
        handler.removeCallbacksAndMessages(null);
        delegate.unBindService();
    }
}
