// Stand-in for the Samsung IAP SDK's IapHelper (no registry serves the SDK). There is no store
// behind it: it answers unpaid.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

/**
 * IAP helper with no store behind it. Product details come back for the item ids asked (id only),
 * the owned list is empty, every payment fails with a "cancelled" error and no PurchaseVo, and
 * every consume fails with "item not owned". The operation mode changes none of this. Results
 * are delivered on the main thread, after the call returns, as the store's would be.
 */
public class IapHelper {

    private static final int ERROR_NONE = 0;
    private static final int ERROR_PAYMENT_CANCELED = 1;
    private static final int ERROR_ITEM_NOT_OWNED = 2;

    private static IapHelper instance;


    private IapHelper() {
    }

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    /** Accepted and ignored: with no store server, every mode answers the same. */
    public void setOperationMode(HelperDefine.OperationMode mode) {
    }

    /**
     * Answers success with one ProductVo per id in the comma-separated list (blank ids skipped),
     * so an empty string gives an empty list.
     */
    public void getProductsDetails(String productIds, final OnGetProductsDetailsListener listener) {
        final ArrayList<ProductVo> products = new ArrayList<>();
        if (productIds != null) {
            for (String id : productIds.split(",")) {
                if (id.trim().length() > 0) {
                    products.add(new ProductVo(id.trim()));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetProducts(new ErrorVo(ERROR_NONE, ""), products);
            }
        });
    }

    /** Answers success with an empty list: nothing is owned. */
    public void getOwnedList(String productType, final OnGetOwnedListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOwnedProducts(new ErrorVo(ERROR_NONE, ""), new ArrayList<OwnedProductVo>());
            }
        });
    }

    /** Fails with a "cancelled" error and no PurchaseVo: no payment is made. */
    public void startPayment(final String itemId, String passThroughParam, boolean showSuccessDialog,
                             final OnPaymentListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPayment(new ErrorVo(ERROR_PAYMENT_CANCELED,
                        "Payment cancelled: no store is available (" + itemId + ")"), null);
            }
        });
    }

    /** Fails with "item not owned" and no list: nothing is owned to consume. */
    public void consumePurchasedItems(final String purchaseIds, final OnConsumePurchasedItemsListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumePurchasedItems(new ErrorVo(ERROR_ITEM_NOT_OWNED,
                        "Item not owned: " + purchaseIds), (ArrayList<ConsumeVo>) null);
            }
        });
    }

    /** Nothing is bound, so there is nothing to release. */
    public void dispose() {
    }

    /** Delivers a result on the main thread, after the current call returns. */
    private static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
