// Stand-in for the Xiaomi game center SDK's MiCommplatform (no registry serves the SDK). There
// is no game center behind it: nobody logs in and every payment answers unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiXsollaBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiXsollaResponseInfo;

/**
 * Game center entry point with no game center behind it. Login reports a failure code and no
 * account, logout reports done, and pay reports a "cancelled" code (never the success code 3008)
 * with the request's fields. Results are delivered on the main thread, after the call returns,
 * as the game center's would be.
 */
public class MiCommplatform {

    private static final int LOGIN_FAILED = -1;
    private static final int PAY_CANCELLED = -2;

    private static MiCommplatform instance;

    private MiAppInfo appInfo;

    private MiCommplatform() {
    }

    /** Keeps the app's id and key; there is nothing to connect to. */
    public static synchronized void Init(Context context, MiAppInfo appInfo) {
        getInstance().appInfo = appInfo;
    }

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    /** Reports a failure code and no account: there is no account to log in to. */
    public void miOverseasLogin(Activity activity, final OnLoginProcessListener listener, final int loginType) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(LOGIN_FAILED, null, loginType);
            }
        });
    }

    public void miOverseasLogout(final OnLogoutProcessListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishLogoutProcess();
            }
        });
    }

    /** Reports a "cancelled" code with the request's fields: no payment is made. */
    public void miOverseasXsollaPay(Activity activity, MiXsollaBuyInfo buyInfo, final OnXsollaPayProcessListener listener) {
        final MiXsollaResponseInfo response = new MiXsollaResponseInfo(PAY_CANCELLED,
                "Payment cancelled: no game center is available.", buyInfo);
        post(new Runnable() {
            @Override
            public void run() {
                listener.finishXsollaPayProcess(response);
            }
        });
    }

    /** Delivers a result on the main thread, after the current call returns. */
    private static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
