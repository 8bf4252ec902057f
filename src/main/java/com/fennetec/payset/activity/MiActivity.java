/*
 * Bridges MiCommplatform login, logout and overseas pay to the callbacks held in
 * MiddleConstant.FenneTecListener. onCreate reads the extras once and branches: login and logout
 * call MiCommplatform directly. Pay first has cheilSecretCallBack sign the request body, then
 * sends the signed request through NetApi, and only on success opens the MiCommplatform pay flow
 * with the server's order id. MiCommplatform results arrive in the listener methods, which post
 * messages to MyHander. The mapping to callback results and finish() therefore run on the looper
 * of the thread that created the handler in onCreate.
 */
package com.fennetec.payset.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fennetec.payset.main.MiddleConstant;
import com.renterio.entity.callback.login.UserMiVo;
import com.renterio.entity.callback.pay.PayResultMiVo;
import com.renterio.entity.input.PayInfo;
import com.renterio.error.ErrorEntity;
import com.renterio.error.ErrorFactory;
import com.renterio.listener.CheilSecretSignCallBack;
import com.renterio.net.NetApi;
import com.renterio.net.NetManager;
import com.renterio.net.listener.NetListenerCallBack;
import com.renterio.net.request.PayRequest;
import com.renterio.net.response.PayResponse;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnLogoutProcessListener;
import com.xiaomi.gamecenter.sdk.OnXsollaPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiXsollaBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiXsollaResponseInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;

/**
 * Single-shot activity. The MAINTYPE extra selects login, logout or pay, and results go to the
 * static listeners in MiddleConstant.FenneTecListener. Each result path ends in finish().
 */
public class MiActivity extends BaseActivity implements OnLoginProcessListener, OnLogoutProcessListener, OnXsollaPayProcessListener {
    /**
     * Created in onCreate before getAction, so it exists before any MiCommplatform listener can
     * post to it.
     */
    private MyHander myHander;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myHander = new MyHander(this);
        // There is no saved-state check here, so an activity recreated with the same intent starts
        // the chosen flow again.
        getAction();
    }

    /**
     * These are the message codes MyHander switches on; the MAINTYPE values read in getAction are
     * a separate set, although 1004 appears in both.
     */
    private static final int LOGIN = 1001;
    private static final int LOGINOUT = 1002;
    private static final int PAY = 1003;
    private static final int LOGINFAIL = 1004;

    private int mainType;


    private void getAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // With no extras, error 20002 goes to the pay callback whatever flow was intended, and
            // the activity finishes.
            callBackError(20002);
        } else {
            mainType = bundle.getInt("MAINTYPE", 0);
            // A missing MAINTYPE (default 0) or any unlisted value matches no case, so nothing
            // starts, nothing is reported and the activity stays open.
            switch (mainType) {
                case 1008:
                    toMiLogin();
                    break;
                case 1009:
                    toMiLoginOut();
                    break;
                case 1004:
                    PayInfo payInfo = (PayInfo) bundle.getSerializable("PAYINFO");
                    // A missing PAYINFO is reported the same way as missing extras.
                    if (payInfo == null) {
                        callBackError(20002);
                    } else {
                        PayRequest request = new PayRequest(payInfo);
                        toMiSecret(request);
                    }
                    break;
            }
        }
    }


    public void toMiLogin() {
        // This activity is both the context and the login listener, so the result comes back
        // through finishLoginProcess.
        MiCommplatform.getInstance().miOverseasLogin(this, this, 1);
    }

    public void toMiLoginOut() {
        // The result returns through finishLogoutProcess.
        MiCommplatform.getInstance().miOverseasLogout(this);
    }

    /**
     * 调用加密
     */
    private void toMiSecret(final PayRequest request) {
        // With no sign callback registered, pay sends no request, reports nothing and does not
        // finish.
        if (MiddleConstant.FenneTecListener.cheilSecretCallBack != null) {
            try {
                // The signer receives the request's JSON body; if building it throws
                // JSONException, error 10005 goes to the pay callback and the activity ends
                // without signing.
                MiddleConstant.FenneTecListener.cheilSecretCallBack.getSecretSign(NetManager.getInstance().getBodyJson(request), new CheilSecretSignCallBack() {
                    @Override
                    public void setSecretSign(String secretSign) {
                        // A non-empty sign is trimmed, while null or empty is passed on unchanged;
                        // runOnUiThread makes toMiPay run on the UI thread whichever thread the
                        // signer answers on.
                        final String secSign = !TextUtils.isEmpty(secretSign) ? secretSign.trim() : secretSign;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toMiPay(secSign, request);
                            }
                        });

                    }
                });
            } catch (JSONException e) {
                if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                    MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(10005));
                }
                finish();
            }

        }
    }


    private void toMiPay(String secretSign, final PayRequest request) {
        // onNetStart shows and onNetFinish hides the progress dialog from BaseActivity around the
        // request.
        NetApi.getInstance().toPay(secretSign, request, new NetListenerCallBack<PayResponse>() {
            @Override
            public void onNetStart() {
                showProgress();
            }

            @Override
            public void onNetSuccess(final PayResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Product, name, quantity, fee and user info come from the request; only
                        // the order id comes from the server response, and this activity receives
                        // the result in finishXsollaPayProcess.
                        MiXsollaBuyInfo buyInfo = new MiXsollaBuyInfo();
                        buyInfo.setProductCode(request.getProduceCode());
                        buyInfo.setDisplayName(request.getDisplayName());
                        buyInfo.setQuantity(request.getQuantity());
                        buyInfo.setFeeValue(request.getFeeValue());
                        buyInfo.setCpOrderId(response.getOrderId());
                        buyInfo.setCpUserInfo(request.getCpUserInfo());
                        MiCommplatform.getInstance().miOverseasXsollaPay(MiActivity.this, buyInfo, MiActivity.this);
                    }
                });
            }

            @Override
            public void onNetFail(final ErrorEntity error) {
                // A server failure passes its ErrorEntity on unchanged and ends the activity, so
                // the MiCommplatform pay never starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                            MiddleConstant.FenneTecListener.cheilPayCallback.onFail(error);
                        }
                        finish();
                    }
                });

            }

            @Override
            public void onNetFinish() {
                hideProgress();
            }
        });
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo, int arg2) {
        // The login result is not acted on here but handed to MyHander in a pooled message.
        Message msg = Message.obtain();
        // Only code 0 carries the account; -18006 and every other code become LOGINFAIL, which
        // reports error 30001 without the MiAccountInfo.
        if (code == 0) {
            msg.what = LOGIN;
            msg.obj = miAccountInfo;
            myHander.sendMessage(msg);
        } else if (-18006 == code) {
            msg.what = LOGINFAIL;
            myHander.sendMessage(msg);
        } else {
            msg.what = LOGINFAIL;
            myHander.sendMessage(msg);
        }

    }

    @Override
    public void finishLogoutProcess() {
        // Logout carries no data, so an empty message with just the code is enough.
        myHander.sendEmptyMessage(LOGINOUT);
    }


    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable; once
     * it is collected, messages fall through to the default Handler handling and no callback
     * fires.
     */
    static class MyHander extends Handler {

        private final WeakReference<MiActivity> mActivity;


        public MyHander(MiActivity activity) {
            mActivity = new WeakReference<MiActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MiActivity miActivity = mActivity.get();
            if (miActivity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case LOGIN:
                    MiAccountInfo miAccountInfo = (MiAccountInfo) msg.obj;
                    // A null account still counts as success and passes null to onLoginSuccess.
                    if (miAccountInfo != null) {
                        UserMiVo userMiVo = new UserMiVo();
                        userMiVo.setuId(miAccountInfo.getUid());
                        userMiVo.setSessionId(miAccountInfo.getSessionId());
                        userMiVo.setNikeName(miAccountInfo.getNikename());
                        if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
                            MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginSuccess(userMiVo);
                        }
                    } else {
                        if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
                            MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginSuccess(null);
                        }
                    }
                    // Every handled branch ends with finish, so each flow closes the activity
                    // after reporting.
                    miActivity.finish();
                    break;
                case LOGINOUT:
                    if (MiddleConstant.FenneTecListener.cheilLoginOutCallback != null) {
                        MiddleConstant.FenneTecListener.cheilLoginOutCallback.onLoginOutSuccess();
                    }
                    miActivity.finish();
                    break;
                case PAY:
                    MiXsollaResponseInfo obj = (MiXsollaResponseInfo) msg.obj;
                    if (obj != null) {
                        // Only code 3008 is reported as success, with every response field copied
                        // into PayResultMiVo; any other code becomes an error carrying the
                        // MiCommplatform code and message. A null response reports nothing but
                        // still finishes.
                        if (3008 == obj.getCode()) {
                            if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                                PayResultMiVo payResultMiVo = PayResultMiVo.getMiPayResultVo(obj.getCode(), obj.getMsg(), obj.getProductCode(), obj.getDisplayName(), obj.getQuantity(), obj.getFeeValue(), obj.getCpUserInfo(), obj.getCpOrderId());
                                MiddleConstant.FenneTecListener.cheilPayCallback.onSuccess(payResultMiVo);
                            }
                        } else {
                            if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
                                MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(obj.getCode(), obj.getMsg()));
                            }
                        }
                    }
                    miActivity.finish();
                    break;
                case LOGINFAIL:
                    if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
                        MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginFail(ErrorFactory.getInstance().createError(30001));
                    }
                    miActivity.finish();
                    break;
            }

        }


    }

    @Override
    public void finishXsollaPayProcess(MiXsollaResponseInfo xsollaResponseInfo) {
        // Routed through MyHander like login and logout, so the pay callback and finish run on the
        // handler's thread.
        Message msg = Message.obtain();
        msg.what = PAY;
        msg.obj = xsollaResponseInfo;
        myHander.sendMessage(msg);
    }


    /**
     * Used for bad input before any MiCommplatform call: reports the given code to the pay
     * callback, if one is set, then finishes.
     */
    private void callBackError(int code) {
        if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
            MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(code));
        }
        finish();
    }
}
