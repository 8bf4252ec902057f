// Stand-in for the ONE store IAP SDK's PurchaseClient (no registry serves the SDK). There is no
// store behind it: it answers unpaid.
package com.onestore.iap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Store client with no store behind it. connect reports connected and billing is reported as
 * supported, so callers reach their store calls; product details come back for the product ids
 * asked (id and type only); the purchase list is empty; the login and purchase flows end in
 * onError with "user cancelled"; consume and recurring changes end in onError with "item not
 * owned". No store screen is started, so handleLoginData and handlePurchaseData return false.
 * Results are delivered on the main thread, after the call returns, as the store's would be.
 */
public class PurchaseClient {

    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_NOT_OWNED = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PurchaseClient(Context context, String base64PublicKey) {
    }

    public interface ServiceConnectionListener {
        void onConnected();

        void onDisconnected();

        void onErrorNeedUpdateException();
    }

    public interface BillingSupportedListener {
        void onSuccess();

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface LoginFlowListener {
        void onSuccess();

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface PurchaseFlowListener {
        void onSuccess(PurchaseData purchaseData);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface ConsumeListener {
        void onSuccess(PurchaseData purchaseData);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface QueryPurchaseListener {
        void onSuccess(List<PurchaseData> purchaseDataList, String productType);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface QueryProductsListener {
        void onSuccess(List<ProductDetail> productDetails);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface ManageRecurringProductListener {
        void onSuccess(PurchaseData purchaseData, String manageAction);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public void connect(final ServiceConnectionListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected();
            }
        });
    }

    /** Nothing is bound, so there is nothing to release. */
    public void terminate() {
    }

    public void isBillingSupportedAsync(int apiVersion, final BillingSupportedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /** Ends in onError with "user cancelled": there is no store account to log in to. */
    public void launchLoginFlowAsync(int apiVersion, Activity activity, int requestCode,
                                     final LoginFlowListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IapResult(RESULT_USER_CANCELED, "User cancelled: no store is available."));
            }
        });
    }

    /**
     * Ends in onError with "user cancelled": no payment is made.
     *
     * @return true: the flow started and the listener will be called.
     */
    public boolean launchPurchaseFlowAsync(int apiVersion, Activity activity, int requestCode,
                                           String productId, String productName, String productType,
                                           String devPayload, String gameUserId,
                                           boolean promotionApplicable, final PurchaseFlowListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IapResult(RESULT_USER_CANCELED, "User cancelled: no store is available."));
            }
        });
        return true;
    }

    /** Ends in onError with "item not owned": nothing is owned to consume. */
    public void consumeAsync(int apiVersion, final PurchaseData purchaseData, final ConsumeListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IapResult(RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchaseData.getProductId()));
            }
        });
    }

    /** Answers an empty purchase list: nothing is owned. */
    public void queryPurchasesAsync(int apiVersion, final String productType, final QueryPurchaseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<PurchaseData>(), productType);
            }
        });
    }

    /** Answers one ProductDetail per product id asked, with the type asked for. */
    public void queryProductsAsync(int apiVersion, ArrayList<String> productIdList, String productType,
                                   final QueryProductsListener listener) {
        final List<ProductDetail> details = new ArrayList<>();
        for (String productId : productIdList) {
            details.add(new ProductDetail(productId, productType));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(details);
            }
        });
    }

    /** Ends in onError with "item not owned": no subscription is owned. */
    public void manageRecurringProductAsync(int apiVersion, final PurchaseData purchaseData, String action,
                                            final ManageRecurringProductListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IapResult(RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchaseData.getProductId()));
            }
        });
    }

    /** No login screen is ever started by this stand-in, so no result is its own. */
    public boolean handleLoginData(Intent data) {
        return false;
    }

    /** No purchase screen is ever started by this stand-in, so no result is its own. */
    public boolean handlePurchaseData(Intent data) {
        return false;
    }
}
