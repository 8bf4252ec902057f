/*
 * Routes login, logout, payment and product calls to the activity of the store chosen at start-up.
 * onCreate reads the pay type from Utils, keeps the application context and starts the matching
 * store SDK. It must run before the other methods, because getIntent needs both the pay type and
 * the context. Each entry point then stores its callback in a static slot of
 * MiddleConstant.FenneTecListener, puts its input object and an operation code under MAINTYPE into
 * the intent, and starts the store activity. When no activity matches, the callback fails at once
 * with error 20001.
 */
package com.fennetec.payset.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fennetec.payset.activity.MiActivity;
import com.fennetec.payset.activity.OneStoreActivity;
import com.fennetec.payset.activity.SamsungActivity;
import com.renterio.entity.input.ChangeAutoInfo;
import com.renterio.entity.input.ConsumeInfo;
import com.renterio.entity.input.InitInfo;
import com.renterio.entity.input.OwnedInfo;
import com.renterio.entity.input.PayInfo;
import com.renterio.entity.input.ProductDetailInfo;
import com.renterio.error.ErrorFactory;
import com.renterio.listener.CheilChangePayTypeCallback;
import com.renterio.listener.CheilConsumeItemsCallback;
import com.renterio.listener.CheilDetailItemsCallback;
import com.renterio.listener.CheilLoginCallback;
import com.renterio.listener.CheilLoginOutCallback;
import com.renterio.listener.CheilOwnedListCallback;
import com.renterio.listener.CheilPayCallback;
import com.renterio.listener.CheilSecretCallBack;
import com.renterio.util.Utils;
import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class FenneTecPaySet {

    /**
     * The lint warning is suppressed; the instance only keeps the application context assigned in
     * onCreate, not an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static FenneTecPaySet fenneTecPaySet;
    private Context context;
    /**
     * Pay type from Utils.getCurrentPayType: "1", "2" and "3" select the Mi, OneStore and Samsung
     * activities. It stays null until onCreate runs.
     */
    private String CURRENT_PAYTYPE;

    /**
     * onCreate sets this to true for either Samsung test mode; this class never sets it back to
     * false, so once set it stays true for the process.
     */
    public static boolean isSamsungTest;

    private FenneTecPaySet(){}

    /**
     * Double-checked locking. The volatile field lets the unsynchronised first check see only a
     * fully built instance, and the second check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static FenneTecPaySet getInstance(){
        if (fenneTecPaySet == null){
            synchronized (FenneTecPaySet.class){
                if (fenneTecPaySet == null)
                    fenneTecPaySet = new FenneTecPaySet();
            }
        }
        return fenneTecPaySet;
    }

    /**
     * Returns null when onCreate has not set a pay type or the type is not "1", "2" or "3"; each
     * caller turns that null into error 20001. The intent is built on the stored application
     * context but is started from the caller's Activity.
     */
    private Intent getIntent(){
        Class<?> cl;
        if (CURRENT_PAYTYPE == null)
            return null;
        switch (CURRENT_PAYTYPE){
            case "1":
                cl = MiActivity.class;
                break;
            case "2":
                cl = OneStoreActivity.class;
                break;
            case "3":
                cl = SamsungActivity.class;
                break;
            default:
                cl = null;
                break;
        }
        if (cl != null)
            return new Intent(context, cl);
        else
            return null;
    }

    /**
     * Activity onCreate中调用 sdk初始化服务
     * @param context 上下文  依赖于Activity
     * @param initInfo 依赖于每个支付平台的appId、appKey等属性
     */
    public void onCreate(Context context, InitInfo initInfo) {
        // Only the application context is kept, so the singleton holds no Activity. The SDK init
        // calls below still receive the caller's context parameter, which shadows this field.
        this.context = context.getApplicationContext();
        int index = -1;
        CURRENT_PAYTYPE = Utils.getCurrentPayType(context);
        // Without a pay type nothing is set up and CURRENT_PAYTYPE stays null, so each later entry
        // point fails with 20001.
        if (CURRENT_PAYTYPE == null){
            Toast.makeText(this.context, "onCreate error", Toast.LENGTH_SHORT).show();
            return;
        }
        // The index order (Mi 0, Samsung 1, OneStore 2) differs from the string codes. An unknown
        // type leaves index at -1, so the switch below does nothing, and getIntent also returns
        // null for that type.
        switch (CURRENT_PAYTYPE){
            case "1":
                index = 0;
                break;
            case "3":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                MiAppInfo appInfo = new MiAppInfo();
                appInfo.setAppId(initInfo.getMiAppid());
                appInfo.setAppKey(initInfo.getMiAppkey());
                MiCommplatform.Init(context, appInfo);
                break;
            case 1:
                IapHelper mIapHelper = IapHelper.getInstance(context);
                // For example, OPERATION_MODE_TEST sets isSamsungTest and passes the matching
                // HelperDefine mode to IapHelper, while production mode leaves isSamsungTest as it
                // was.
                switch (initInfo.isOperationMode()) {
                    case OPERATION_MODE_PRODUCTION:
                        mIapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);
                        break;
                    case OPERATION_MODE_TEST:
                        isSamsungTest = true;
                        mIapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_TEST);
                        break;
                    case OPERATION_MODE_TEST_FAILURE:
                        isSamsungTest = true;
                        mIapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_TEST_FAILURE);
                        break;
                }
                break;
            case 2:
                // OneStore gets no SDK call here; only its connect callback is stored in the
                // shared slot.
                MiddleConstant.FenneTecListener.cheilConnectCallback = initInfo.getCheilOneStoreInitCallback();
                break;

        }
    }

    /**
     * 用户登录
     * @param activity 依赖于Activity 跳转
     * @param cheilLoginCallback 结果回调
     */
    public void toLogin(Activity activity, CheilLoginCallback cheilLoginCallback){
        // The callback is stored before the intent is checked, so it stays in the static slot even
        // on the 20001 path. A second toLogin call replaces it in the single shared slot.
        MiddleConstant.FenneTecListener.cheilLoginCallback = cheilLoginCallback;
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = new Bundle();
            // MAINTYPE tells the started activity which operation to run, and each entry point
            // here writes its own code.
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1008);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilLoginCallback.onLoginFail(ErrorFactory.getInstance().createError(20001));
    }

    /**
     * 用户注销
     * @param activity 依赖于Activity 跳转
     * @param cheilLoginOutCallback 结果回调
     */
    public void toLoginOut(Activity activity, CheilLoginOutCallback cheilLoginOutCallback){
        // Follows the same steps as toLogin with a different MAINTYPE code; the failure path calls
        // onFail instead of onLoginFail.
        MiddleConstant.FenneTecListener.cheilLoginOutCallback = cheilLoginOutCallback;
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = new Bundle();
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1009);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilLoginOutCallback.onFail(ErrorFactory.getInstance().createError(20001));
    }


    /**
     * 支付调用
     * @param activity 依赖于Activity 跳转
     * @param cheilSecretCallBack 秘钥的获取方式
     * @param cheilPayCallback 最终的支付回调
     */
    public void toPay(Activity activity, PayInfo payInfo, CheilSecretCallBack cheilSecretCallBack, CheilPayCallback cheilPayCallback){
        // Both the payment result callback and the secret callback are stored before the activity
        // starts.
        MiddleConstant.FenneTecListener.cheilPayCallback = cheilPayCallback;
        MiddleConstant.FenneTecListener.cheilSecretCallBack = cheilSecretCallBack;
        Intent intent = getIntent();
        if (intent != null){
            // Fills in the package name only when an activity will be started. This changes the
            // caller's PayInfo object before it goes into the bundle.
            payInfo.setPackageName(Utils.getPackageName(context));
            Bundle bundle = new Bundle();
            // PayInfo and the other input objects travel as Serializable extras, so their fields
            // must be serializable or writing the extras throws.
            bundle.putSerializable(MiddleConstant.IntentExtraName.PAYINFO, payInfo);
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1004);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilPayCallback.onFail(ErrorFactory.getInstance().createError(20001));

    }

    /**
     * 获取商品详情
     * @param activity 依赖于Activity 跳转
     * @param productDetailInfo 该接口需要的配置信息
     * @param cheilDetailItemsCallback 结果回调
     */
    public void getDetailItems(Activity activity, ProductDetailInfo productDetailInfo, CheilDetailItemsCallback cheilDetailItemsCallback){
        // The detail, owned-list, consume and change-pay-type calls all follow the same steps:
        // store the callback, put the input under its own key plus a MAINTYPE code, then start the
        // activity or fail with 20001.
        MiddleConstant.FenneTecListener.cheilDetailItemsCallback = cheilDetailItemsCallback;
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(MiddleConstant.IntentExtraName.DETAILINFO, productDetailInfo);
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1003);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilDetailItemsCallback.onFail(ErrorFactory.getInstance().createError(20001));

    }

    /**
     * 获取 已拥有的商品
     * @param activity 依赖于Activity 跳转
     * @param ownedInfo 该接口需要的配置信息
     * @param cheilOwnedListCallback 结果回调
     */
    public void getOwnedList(Activity activity, OwnedInfo ownedInfo, CheilOwnedListCallback cheilOwnedListCallback){
        // MyOwnedListener's null-ErrorVo branch also reports to the callback stored here.
        MiddleConstant.FenneTecListener.cheilOwnedListCallback = cheilOwnedListCallback;
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(MiddleConstant.IntentExtraName.OWNEDINFO, ownedInfo);
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1005);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilOwnedListCallback.onFail(ErrorFactory.getInstance().createError(20001));
    }

    /**
     * 消耗商品
     * @param activity 依赖于Activity 跳转
     * @param consumeInfo 该接口需要的配置信息
     * @param cheilConsumeItemsCallback 结果回调
     */
    public void consumeItems(Activity activity, ConsumeInfo consumeInfo, CheilConsumeItemsCallback cheilConsumeItemsCallback){
        MiddleConstant.FenneTecListener.cheilConsumeItemsCallback = cheilConsumeItemsCallback;
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(MiddleConstant.IntentExtraName.CONSUMEINFO, consumeInfo);
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1007);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilConsumeItemsCallback.onFail(ErrorFactory.getInstance().createError(20001));
    }

    /**
     * 自动续费 变更支付方式
     * @param activity 依赖于Activity 跳转
     * @param changeAutoInfo 该接口需要的配置信息
     * @param cheilChangePayTypeCallback 结果回调
     */
    public void changeAutoPayType(Activity activity, ChangeAutoInfo changeAutoInfo, CheilChangePayTypeCallback cheilChangePayTypeCallback){
        // Uses the CHANGEAUTO key, which the receiving activity must read through the same
        // MiddleConstant.IntentExtraName constant.
        MiddleConstant.FenneTecListener.cheilChangePayTypeCallback = cheilChangePayTypeCallback;
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(MiddleConstant.IntentExtraName.CHANGEAUTO, changeAutoInfo);
            bundle.putInt(MiddleConstant.IntentExtraName.MAINTYPE, 1006);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
            cheilChangePayTypeCallback.onFail(ErrorFactory.getInstance().createError(20001));
    }

}
