/*
 * Runs one Samsung in-app billing request per launch, chosen by the MAINTYPE extra: product
 * details, payment, owned items or consumption. Payment is a chain of asynchronous steps. The host
 * app signs the pay request, the server returns an order id, and Samsung takes that id as its
 * pass-through parameter and echoes it back. The host then signs an order request, and the server
 * is told about the purchase before success is reported. Every flow reads the same static
 * callbacks in MiddleConstant.FenneTecListener. When FenneTecPaySet.isSamsungTest is set, both
 * server calls are skipped. Failures from every flow are reported through cheilPayCallback.
 */
package com.fennetec.payset.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.fennetec.payset.listener.MyOwnedListener;
import com.fennetec.payset.main.FenneTecPaySet;
import com.fennetec.payset.main.MiddleConstant;
import com.renterio.entity.callback.consume.ConsumeResultSamsungVo;
import com.renterio.entity.callback.consume.ConsumeResultVo;
import com.renterio.entity.callback.pay.PayResultSamsungVo;
import com.renterio.entity.callback.product.ProductResultSamsungVo;
import com.renterio.entity.callback.product.ProductResultVo;
import com.renterio.entity.input.ConsumeInfo;
import com.renterio.entity.input.OwnedInfo;
import com.renterio.entity.input.PayInfo;
import com.renterio.entity.input.ProductDetailInfo;
import com.renterio.error.ErrorEntity;
import com.renterio.error.ErrorFactory;
import com.renterio.listener.CheilSecretSignCallBack;
import com.renterio.net.NetApi;
import com.renterio.net.NetManager;
import com.renterio.net.listener.NetListenerCallBack;
import com.renterio.net.request.OrderRequest;
import com.renterio.net.request.OrderSamsungRequest;
import com.renterio.net.request.PayRequest;
import com.renterio.net.response.OrderResponse;
import com.renterio.net.response.PayResponse;
import com.renterio.util.Utils;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Bridge activity that reads a request type from the intent extras, runs the matching Samsung IAP
 * call and reports the outcome through the static listeners in
 * MiddleConstant.FenneTecListener. It finishes itself once a result or error has been
 * delivered.
 */
public class SamsungActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The request is dispatched straight from onCreate, so each launch of this activity serves
        // exactly one request and then finishes.
        getAction();
    }

    /**
     * Maps MAINTYPE to a flow: 1003 gets product details, 1004 pays, 1005 lists owned items and
     * 1007 consumes. A missing bundle or payload object reports error 20002 and finishes. A
     * missing MAINTYPE reads as 0, which matches no case, so no callback runs.
     */
    private void getAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            callBackError(20002);
        } else {
            final int maintype = bundle.getInt("MAINTYPE", 0);
            switch (maintype) {
                case 1003:
                    final ProductDetailInfo detailInfo = (ProductDetailInfo) bundle.getSerializable("DETAILINFO");
                    if (detailInfo == null) {
                        callBackError(20002);
                    } else {
                        // The Samsung item string from the payload is passed unchanged to the IAP
                        // helper as the product query.
                        getDetail(detailInfo.getSamsungItems());
                    }
                    break;
                case 1004:
                    final PayInfo payInfo = (PayInfo) bundle.getSerializable("PAYINFO");
                    if (payInfo == null) {
                        callBackError(20002);
                    } else {
                        // The PayRequest built from the PayInfo is carried through every later
                        // payment step: it is signed, sent to the server and used for the product
                        // code.
                        getSecretSign(new PayRequest(payInfo));
                    }


                    break;
                case 1005:
                    final OwnedInfo ownedInfo = (OwnedInfo) bundle.getSerializable("OWNEDINFO");
                    if (ownedInfo == null) {
                        callBackError(20002);
                    } else {
                        // The owned-item type string goes directly to Samsung's getOwnedList.
                        toGetOwned(ownedInfo.getType());
                    }
                    break;
                case 1007:
                    final ConsumeInfo consumeInfo = (ConsumeInfo) bundle.getSerializable("CONSUMEINFO");
                    if (consumeInfo == null) {
                        callBackError(20002);
                    } else {
                        toConsume(consumeInfo.getSamsungItems());
                    }
                    break;
            }
        }
    }

    /**
     * Queries Samsung for details of the items in parStr. Each returned ProductVo is copied into a
     * ProductResultVo through ProductResultSamsungVo. Error code 0 means success. A non-zero code
     * is wrapped together with Samsung's error string, and a null ErrorVo becomes error 40003.
     */
    private void getDetail(String parStr) {
        IapHelper iapHelper = IapHelper.getInstance(this);
        iapHelper.getProductsDetails(parStr, new OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> arrayList) {
                if (errorVo != null) {
                    if (errorVo.getErrorCode() == 0) {
                        List<ProductResultVo> resultList = new ArrayList<>();
                        // A successful reply with a null or empty list still delivers an empty
                        // result list, which lets callers tell "no products" apart from a failure.
                        if (arrayList != null && arrayList.size() > 0) {
                            for (ProductVo vo : arrayList) {
                                resultList.add(ProductResultSamsungVo.getSamsungProductResultVo(vo.getItemId(), vo.getItemName(),
                                        vo.getItemPrice(), vo.getItemPriceString(), vo.getCurrencyUnit(), vo.getCurrencyCode(),
                                        vo.getItemDesc(), vo.getType(), vo.getIsConsumable(), vo.getSubscriptionDurationUnit(),
                                        vo.getSubscriptionDurationMultiplier(), vo.getFreeTrialPeriod(), vo.getItemImageUrl(), vo.getItemDownloadUrl()));
                            }
                        }
                        // finish runs even when no detail callback is registered, so the activity
                        // never outlives the reply.
                        if (MiddleConstant.FenneTecListener.cheilDetailItemsCallback != null) {
                            MiddleConstant.FenneTecListener.cheilDetailItemsCallback.onSuccess(resultList);
                        }
                        finish();

                    } else {
                        // Failures here go through onFail and reach cheilPayCallback, not
                        // cheilDetailItemsCallback.
                        onFail(ErrorFactory.getInstance().createError(errorVo.getErrorCode(), errorVo.getErrorString()));
                    }
                } else {
                    onFail(ErrorFactory.getInstance().createError(40003));
                }
            }
        });

    }

    /**
     * Posts its work to the UI thread so any listener can call it. It hides the progress indicator
     * that a network call may have shown, reports the error to cheilPayCallback, then finishes.
     */
    private void onFail(final ErrorEntity errorEntity) {
        SamsungActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SamsungActivity.this.hideProgress();
                if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                    MiddleConstant.FenneTecListener.cheilPayCallback.onFail(errorEntity);
                }
                finish();
            }

        });

    }

    /**
     * Synchronous counterpart of onFail for errors found during dispatch on the UI thread. It
     * builds the error from a code alone and leaves progress untouched.
     */
    private void callBackError(int code) {
        if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
            MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(code));
        }
        finish();
    }

    //-----------------------------------------------------支付
    private void getSecretSign(final PayRequest payRequest) {
        // First payment step: the host's cheilSecretCallBack receives the pay request as JSON and
        // returns a signature asynchronously through setSecretSign. If no such callback is
        // registered, the payment goes no further.
        if (MiddleConstant.FenneTecListener.cheilSecretCallBack != null) {
            try {
                MiddleConstant.FenneTecListener.cheilSecretCallBack.getSecretSign(NetManager.getInstance().getBodyJson(payRequest), new CheilSecretSignCallBack() {
                    @Override
                    public void setSecretSign(final String s) {
                        // The signature may arrive on any thread, so the order step is posted back
                        // to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String secret = s;
                                // Surrounding whitespace is trimmed from the signature. A null or
                                // empty value is passed on unchanged.
                                if (!TextUtils.isEmpty(secret)) {
                                    secret = secret.trim();
                                }
                                getOrderId(secret, payRequest);
                            }
                        });

                    }
                });
            } catch (JSONException e) {
                // If the pay request cannot be turned into JSON, error 10005 is reported and the
                // activity finishes.
                if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                    MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(10005));
                }
                finish();
            }
        }
    }

    private void getOrderId(String secretSign, final PayRequest payRequest) {
        // In test mode no server call is made, and the request's package name becomes the order id
        // handed to Samsung.
        if (FenneTecPaySet.isSamsungTest) {
            final PayResponse payResponse = new PayResponse();
            payResponse.setOrderId(payRequest.getPackageName());
            toSamsungPay(payResponse, payRequest);
        } else {

            // The server signs off on the order and returns its id. onNetStart and onNetFinish
            // show and hide progress around the call, and onFail also hides it on failure.
            NetApi.getInstance().toPay(secretSign, payRequest, new NetListenerCallBack<PayResponse>() {
                @Override
                public void onNetFail(ErrorEntity errorEntity) {
                    onFail(errorEntity);
                }

                @Override
                public void onNetFinish() {
                    hideProgress();
                }

                @Override
                public void onNetStart() {
                    showProgress();
                }

                @Override
                public void onNetSuccess(PayResponse payResponse) {
                    toSamsungPay(payResponse, payRequest);
                }
            });
        }
    }

    /**
     * Starts the Samsung purchase for the request's product code and passes the order id as the
     * pass-through parameter, which Samsung returns in PurchaseVo.
     */
    private void toSamsungPay(final PayResponse payResponse, final PayRequest payRequest) {
        IapHelper iapHelper = IapHelper.getInstance(this);
        iapHelper.startPayment(payRequest.getProduceCode(), payResponse.getOrderId(), false, new OnPaymentListener() {
            @Override
            public void onPayment(final ErrorVo errorVo, final PurchaseVo purchaseVo) {
                // The result is handled on the UI thread because the success branch goes on to
                // trigger another signing request.
                SamsungActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorVo != null) {
                            if (errorVo.getErrorCode() == 0) {
                                if (purchaseVo != null) {

                                    if (payResponse.getOrderId() != null && purchaseVo.getPassThroughParam() != null) {
                                        // The echoed pass-through value must equal the order id
                                        // that was sent; this ties the Samsung purchase to the
                                        // server order. For example, sending "A1" and getting back
                                        // "A1" continues to orderSecret, while getting back "B2"
                                        // fails with 40001.
                                        if (payResponse.getOrderId().equals(purchaseVo.getPassThroughParam())) {
                                            orderSecret(purchaseVo);
                                        } else {
                                            onFail(ErrorFactory.getInstance().createError(40001));
                                        }
                                    }
                                } else {
                                    // A success code without a PurchaseVo fails with 40002,
                                    // because there would be no purchase id to report.
                                    onFail(ErrorFactory.getInstance().createError(40002));
                                }

                            } else {
                                // Samsung's own error code and message are passed through
                                // unchanged.
                                onFail(ErrorFactory.getInstance().createError(errorVo.getErrorCode(), errorVo.getErrorString()));
                            }
                        } else {
                            // A null ErrorVo maps to 40003, the same code used by the detail and
                            // consume flows.
                            onFail(ErrorFactory.getInstance().createError(40003));
                        }
                    }
                });

            }
        });
    }

    private void orderSecret(final PurchaseVo purchaseVo) {
        // The order request combines the verified order id, this app's package name, the literal
        // "3" and Samsung's purchase id. The host then signs its JSON, just as it signed the pay
        // request.
        final OrderRequest orderRequest = new OrderSamsungRequest(purchaseVo.getPassThroughParam(),
                Utils.getPackageName(this), "3", purchaseVo.getPurchaseId());

        if (MiddleConstant.FenneTecListener.cheilSecretCallBack != null) {
            try {
                MiddleConstant.FenneTecListener.cheilSecretCallBack.getSecretSign(NetManager.getInstance().getOrderJson(orderRequest), new CheilSecretSignCallBack() {
                    @Override
                    public void setSecretSign(final String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String secret = s;
                                if (!TextUtils.isEmpty(secret)) {
                                    secret = secret.trim();
                                }
                                // The trimmed signature, the same order request and the purchase
                                // all go on to the final step.
                                sendIdToServer(secret, orderRequest, purchaseVo);
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                    // A JSON failure here is reported as 10005, as in the first signing step, even
                    // though Samsung has already completed the purchase.
                    MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(10005));
                }
                finish();
            }
        }
    }

    private void sendIdToServer(String secretSign, OrderRequest orderRequest, final PurchaseVo purchaseVo) {
        // Test mode reports the purchase right away without telling the server. Otherwise success
        // waits until sendPayInfo succeeds. Both paths build the same PayResultSamsungVo from the
        // PurchaseVo fields.
        if (FenneTecPaySet.isSamsungTest) {
            if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                PayResultSamsungVo vo = PayResultSamsungVo.getSamsungPayResultVo(
                        purchaseVo.getItemId(),
                        purchaseVo.getItemName(),
                        purchaseVo.getItemPrice(),
                        purchaseVo.getItemPriceString(),
                        purchaseVo.getCurrencyUnit(),
                        purchaseVo.getCurrencyCode(),
                        purchaseVo.getItemDesc(),
                        purchaseVo.getType(),
                        purchaseVo.getIsConsumable(),
                        purchaseVo.getPaymentId(),
                        purchaseVo.getPurchaseId(),
                        purchaseVo.getPurchaseDate(),
                        purchaseVo.getItemImageUrl(),
                        purchaseVo.getItemDownloadUrl(),
                        purchaseVo.getPassThroughParam());
                MiddleConstant.FenneTecListener.cheilPayCallback.onSuccess(vo);
            }
            // The activity finishes whether or not a pay callback is registered.
            finish();
        } else {
            // Reports the signed order to the server. A network failure goes through onFail, so
            // the host sees a payment failure even though Samsung has already charged.
            NetApi.getInstance().sendPayInfo(secretSign, orderRequest, new NetListenerCallBack<OrderResponse>() {
                @Override
                public void onNetFail(ErrorEntity errorEntity) {
                    onFail(errorEntity);

                }

                @Override
                public void onNetFinish() {
                    hideProgress();

                }

                @Override
                public void onNetStart() {
                    showProgress();

                }

                @Override
                public void onNetSuccess(OrderResponse orderResponse) {
                    // The OrderResponse is not read; any server success is enough to report the
                    // purchase, and the report is posted to the UI thread before finishing.
                    SamsungActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                                PayResultSamsungVo vo = PayResultSamsungVo.getSamsungPayResultVo(
                                        purchaseVo.getItemId(),
                                        purchaseVo.getItemName(),
                                        purchaseVo.getItemPrice(),
                                        purchaseVo.getItemPriceString(),
                                        purchaseVo.getCurrencyUnit(),
                                        purchaseVo.getCurrencyCode(),
                                        purchaseVo.getItemDesc(),
                                        purchaseVo.getType(),
                                        purchaseVo.getIsConsumable(),
                                        purchaseVo.getPaymentId(),
                                        purchaseVo.getPurchaseId(),
                                        purchaseVo.getPurchaseDate(),
                                        purchaseVo.getItemImageUrl(),
                                        purchaseVo.getItemDownloadUrl(),
                                        purchaseVo.getPassThroughParam());
                                MiddleConstant.FenneTecListener.cheilPayCallback.onSuccess(vo);
                            }
                            finish();
                        }
                    });

                }
            });
        }
    }

    //    ---------------------------------------------------------获取已经购买的产品
    private void toGetOwned(String type) {
        IapHelper iapHelper = IapHelper.getInstance(this);
        // Owned-item results go to MyOwnedListener, which holds cheilOwnedListCallback. This
        // activity therefore plays no part in delivering them.
        MyOwnedListener myOwnedListener = new MyOwnedListener(MiddleConstant.FenneTecListener.cheilOwnedListCallback);
        iapHelper.getOwnedList(type, myOwnedListener);
        // The activity finishes immediately after issuing the request instead of waiting for
        // Samsung's reply.
        finish();
    }

    //------------------------------------------------------------进行消耗
    private void toConsume(String p) {
        // Asks Samsung to consume the purchases in p. Each ConsumeVo's purchase id, status code
        // and status string are copied into a ConsumeResultSamsungVo.
        final IapHelper mHelper = IapHelper.getInstance(this);
        mHelper.consumePurchasedItems(p, new OnConsumePurchasedItemsListener() {
            @Override
            public void onConsumePurchasedItems(ErrorVo errorVo, ArrayList<ConsumeVo> arrayList) {
                if (errorVo != null) {
                    if (errorVo.getErrorCode() == 0) {
                        List<ConsumeResultVo> consumeResultList = new ArrayList<ConsumeResultVo>();
                        // Only a null list is guarded against; an empty list yields an empty
                        // result. Per-item status codes are passed through inside onSuccess, so
                        // callers must check each item's status.
                        if (arrayList != null) {
                            for (ConsumeVo vo : arrayList) {
                                ConsumeResultSamsungVo mConsumeResultSamsungVo = ConsumeResultSamsungVo.getSamsumg(vo.getPurchaseId(), vo.getStatusCode(),
                                        vo.getStatusString());
                                consumeResultList.add(mConsumeResultSamsungVo);
                            }
                        }
                        if (MiddleConstant.FenneTecListener.cheilConsumeItemsCallback != null) {
                            MiddleConstant.FenneTecListener.cheilConsumeItemsCallback.onSuccess(consumeResultList);
                        }
                        finish();

                    } else {
                        // Overall consume failures go through onFail to cheilPayCallback, not to
                        // cheilConsumeItemsCallback.
                        onFail(ErrorFactory.getInstance().createError(errorVo.getErrorCode(), errorVo.getErrorString()));

                    }
                } else {
                    onFail(ErrorFactory.getInstance().createError(40003));

                }

            }
        });

    }
}
