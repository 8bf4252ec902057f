/*
 * Connects to OneStore's PurchaseClient when the activity is created and, once connected, reads
 * the integer extra MAINTYPE to start at most one operation: login, product details, owned
 * purchases, consume, a recurring-state change, or payment. Each operation's result arrives in one
 * of the anonymous listeners below. The listener reports it to a static callback in
 * MiddleConstant.FenneTecListener and then finishes the activity, except on need-update, which
 * starts MyAppInstaller instead. Payment is the longest chain: the pay request is signed through
 * cheilSecretCallBack, sent with NetApi.toPay, billing support is checked, and the purchase screen
 * is launched. The returned purchase is then verified, its order is signed and sent with
 * sendPayInfo, and only then is success reported. The fields mPurchaseClient, payRequest and
 * mainType are shared state, set in onCreate and getAction before any listener reads them.
 */
package com.fennetec.payset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fennetec.payset.main.MiddleConstant;
import com.fennetec.payset.security.AppSecurity;
import com.fennetec.payset.utils.MyAppInstaller;
import com.renterio.entity.callback.consume.ConsumeResultOneStoreVo;
import com.renterio.entity.callback.consume.ConsumeResultVo;
import com.renterio.entity.callback.login.UserOneStoreVo;
import com.renterio.entity.callback.owned.OwnedReultOneStoreVo;
import com.renterio.entity.callback.owned.OwnedReultVo;
import com.renterio.entity.callback.pay.PayResultOneStoreVo;
import com.renterio.entity.callback.product.ProductResultOneStoreVo;
import com.renterio.entity.callback.product.ProductResultVo;
import com.renterio.entity.input.ChangeAutoInfo;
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
import com.renterio.net.request.OrderOneStoreRequest;
import com.renterio.net.request.OrderRequest;
import com.renterio.net.request.PayRequest;
import com.renterio.net.response.OrderResponse;
import com.renterio.net.response.PayResponse;
import com.renterio.util.Utils;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.ProductDetail;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 做登录、查询、支付、消耗；
 */
public class OneStoreActivity extends BaseActivity {

	/***
	 * 版本号；
	 */
	private static final int IAP_API_VERSION = 5;
	/**
	 * Passed to launchLoginFlowAsync and matched in onActivityResult, so the store's login screen
	 * result is routed to handleLoginData.
	 */
	private static final int LOGIN_REQUEST_CODE = 1001;
	/**
	 * Passed to launchPurchaseFlowAsync and matched in onActivityResult, so the purchase screen
	 * result is routed to handlePurchaseData.
	 */
	private static final int PURCHASE_REQUEST_CODE = 2001;
	/**
	 * Created and connected in initHelp during onCreate, so it is set before getAction or any
	 * listener uses it; released with terminate in onDestroy.
	 */
	private PurchaseClient mPurchaseClient;
	/**
	 * Operation selector read from the MAINTYPE extra; the default 0 matches no case in getAction.
	 */
	private int mainType;
	/**
	 * Built only in the 1004 branch of getAction; getPaySecretSign, getOrderId and toOnestorePay
	 * all read it, so they may run only on that path.
	 */
	private PayRequest payRequest;

	/***
	 * ServiceConnectionListener需要实现的方法 onConnected()和onDisconnected()为“连接状态”回调方法;
	 * onErrorNeedUpdateException()为“Store更新事件”回调方法;
	 */
	PurchaseClient.ServiceConnectionListener connectionListener = new PurchaseClient.ServiceConnectionListener() {
		@Override
		public void onConnected() {
			// The connect callback is optional; a null callback just skips the report.
			if (MiddleConstant.FenneTecListener.cheilConnectCallback != null) {
				MiddleConstant.FenneTecListener.cheilConnectCallback.onSuccess();
			}
			// Dispatch waits for the connection because every operation getAction can start calls
			// an async method on mPurchaseClient.
			getAction();
		}

		@Override
		public void onDisconnected() {
			if (MiddleConstant.FenneTecListener.cheilConnectCallback != null) {
				// A disconnect reports 50001 and closes the activity, even if an operation is
				// still in progress.
				MiddleConstant.FenneTecListener.cheilConnectCallback.onFail(ErrorFactory.getInstance()
						.createError(50001));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			// The need-update case starts MyAppInstaller and does not call finish, so the activity
			// stays open.
			updateOrInstallOneStoreService();
		}
	};

	/**
	 * Shared by every listener's need-update branch; hands this activity to
	 * MyAppInstaller.updateOrInstall.
	 */
	private void updateOrInstallOneStoreService() {
		MyAppInstaller.updateOrInstall(this);
	}

	/***
	 * BillingSupportedListener需要实现的方法 在应用中检查Store支持的API版本时（即，调用isBillingSupportedAsync()方法）执行onSuccess、onError方法
	 */
	PurchaseClient.BillingSupportedListener billingSupportedListener = new PurchaseClient.BillingSupportedListener() {
		@Override
		public void onSuccess() {
			// Every branch hides the progress shown by checkBillingSupportedAndLoadPurchases
			// before doing anything else.
			hideProgress();
			// Billing support is the last gate before the purchase screen; it is reached only from
			// getOrderId's success, so payRequest is already set.
			toOnestorePay();
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			// The store's own code and description are copied into the ErrorEntity, so the pay
			// callback sees the IapResult values unchanged.
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			// Remote exceptions always map to 50006 and security exceptions to 50005, here and in
			// the other listeners; only onError passes the store's code through.
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}
	};

	/***
	 * LoginFlowListener需要实现的方法 启动登录界面，执行onSuccess()、onError()方法返回结果
	 */
	PurchaseClient.LoginFlowListener loginFlowListener = new PurchaseClient.LoginFlowListener() {
		@Override
		public void onSuccess() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
				// The login result is a fresh UserOneStoreVo; nothing from the store is copied
				// into it.
				UserOneStoreVo vo = new UserOneStoreVo();
				MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginSuccess(vo);
			}
			// Login success also finishes the activity, so a login-only launch ends here.
			finish();
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
				MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
				MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilLoginCallback != null) {
				MiddleConstant.FenneTecListener.cheilLoginCallback.onLoginFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}
	};

	/***
	 * PurchaseFlowListener需要实现的方法 在规划商品购买流程时，启动购买流程界面，回调onSuccess、onError方法返回结果;
	 */
	PurchaseClient.PurchaseFlowListener purchaseFlowListener = new PurchaseClient.PurchaseFlowListener() {
		@Override
		public void onSuccess(PurchaseData purchaseData) {
			hideProgress();
			// Both checks must pass before anything is sent to the server: isValidPayload checks
			// the developer payload created in toOnestorePay, then AppSecurity.verifyPurchase
			// checks the signature over the raw purchase JSON.
			if (isValidPayload(purchaseData.getDeveloperPayload())) {
				if (AppSecurity.verifyPurchase(purchaseData.getPurchaseData(), purchaseData.getSignature())) {
					// This path does not finish the activity; it stays open until sendIdToServer
					// reports success or failure.
					getOrderSecretSign(purchaseData);
				} else {
					// A signature mismatch and a payload mismatch both report 50007, so the
					// callback cannot tell the two apart.
					if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
						MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
								.createError(50007));
					}
					finish();
				}
			} else {
				if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
					MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
							.createError(50007));
				}
				finish();
			}
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}
	};

	/***
	 * ConsumeListener需要实现的方法 消费购买的商品（调用consumeAsync()方法执行），执行结果通过onSuccess()、onError()回调方法返回
	 */
	PurchaseClient.ConsumeListener consumeListener = new PurchaseClient.ConsumeListener() {

		@Override
		public void onSuccess(PurchaseData purchaseData) {
			hideProgress();
			// The single consumed purchase is wrapped in a one-element list, so the consume
			// callback gets a list like the owned query does.
			List<ConsumeResultVo> consumeResultVos = new ArrayList<ConsumeResultVo>();
			// The developer payload is the fifth argument here, but the last in the owned and pay
			// builders; keep each order when editing.
			consumeResultVos.add(ConsumeResultOneStoreVo.getOneStore(purchaseData.getOrderId(),
					purchaseData.getPackageName(), purchaseData.getProductId(), purchaseData.getPurchaseTime(),
					purchaseData.getDeveloperPayload(), purchaseData.getPurchaseId(), purchaseData.getPurchaseState(),
					purchaseData.getSignature(), purchaseData.getRecurringState(), purchaseData.getPurchaseData()));
			if (MiddleConstant.FenneTecListener.cheilConsumeItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilConsumeItemsCallback.onSuccess(consumeResultVos);
			}
			finish();
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilConsumeItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilConsumeItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilConsumeItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilConsumeItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilConsumeItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilConsumeItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}
	};

	/***
	 * QueryPurchaseListener需要实现的方法 查询用户购买的商品列表；
	 */
	PurchaseClient.QueryPurchaseListener queryPurchaseListener = new PurchaseClient.QueryPurchaseListener() {
		@Override
		public void onSuccess(List<PurchaseData> purchaseDatas, String extraInfo) {
			hideProgress();
			List<OwnedReultVo> results = new ArrayList<OwnedReultVo>();
			// Each store purchase maps to one result; an empty store list gives an empty list to
			// onSuccess.
			for (PurchaseData data : purchaseDatas) {
				results.add(OwnedReultOneStoreVo.getOneStoreOwnedResultVo(data.getOrderId(), data.getPackageName(),
						data.getProductId(), data.getPurchaseTime(), data.getPurchaseId(), data.getPurchaseState(),
						data.getSignature(),
						data.getRecurringState(),
						data.getPurchaseData(),
						data.getDeveloperPayload()));
			}
			if (MiddleConstant.FenneTecListener.cheilOwnedListCallback != null) {
				MiddleConstant.FenneTecListener.cheilOwnedListCallback.onSuccess(results);
			}
			finish();
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilOwnedListCallback != null) {
				MiddleConstant.FenneTecListener.cheilOwnedListCallback.onFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilOwnedListCallback != null) {
				MiddleConstant.FenneTecListener.cheilOwnedListCallback.onFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilOwnedListCallback != null) {
				MiddleConstant.FenneTecListener.cheilOwnedListCallback.onFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}

	};

	/***
	 * QueryProductsListener需要实现的方法 查询商品名称、价格等信息；
	 */
	PurchaseClient.QueryProductsListener queryProductsListener = new PurchaseClient.QueryProductsListener() {
		@Override
		public void onSuccess(List<ProductDetail> productDetails) {
			hideProgress();
			List<ProductResultVo> productResultVos = new ArrayList<ProductResultVo>();
			// Only the product ID, type, price and title are carried over from each ProductDetail.
			for (ProductDetail productDetail : productDetails) {
				productResultVos.add(ProductResultOneStoreVo.getOneStoreProductResultVo(productDetail.getProductId(),
						productDetail.getType(), productDetail.getPrice(), productDetail.getTitle()));
			}
			if (MiddleConstant.FenneTecListener.cheilDetailItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilDetailItemsCallback.onSuccess(productResultVos);
			}
			finish();
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilDetailItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilDetailItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilDetailItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilDetailItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilDetailItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilDetailItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}
	};

	/**
	 * Queries details for the given product codes under one product type; the results arrive in
	 * queryProductsListener.
	 */
	private void getDetail(String productType, ArrayList<String> productCodes) {
		if (mPurchaseClient == null) {
			if (MiddleConstant.FenneTecListener.cheilDetailItemsCallback != null) {
				MiddleConstant.FenneTecListener.cheilDetailItemsCallback.onFail(ErrorFactory.getInstance()
						.createError(50002));
			}
			finish();
		}
		// The progress shown here is hidden by whichever queryProductsListener branch runs.
		showProgress();
		mPurchaseClient.queryProductsAsync(IAP_API_VERSION, productCodes, productType, queryProductsListener);
	}

	/***
	 * ManageRecurringProductListener需要实现的方法
	 */
	PurchaseClient.ManageRecurringProductListener manageRecurringProductListener = new PurchaseClient.ManageRecurringProductListener() {
		@Override
		public void onSuccess(PurchaseData purchaseData, String extraInfo) {
			hideProgress();
			// On success the callback gets no data; the returned purchaseData and extraInfo are
			// not passed on.
			if (MiddleConstant.FenneTecListener.cheilChangePayTypeCallback != null) {
				MiddleConstant.FenneTecListener.cheilChangePayTypeCallback.onSuccess();
			}
			finish();
		}

		@Override
		public void onError(final IapResult result) {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilChangePayTypeCallback != null) {
				MiddleConstant.FenneTecListener.cheilChangePayTypeCallback.onFail(ErrorFactory.getInstance()
						.createError(result.getCode(), result.getDescription()));
			}
			finish();
		}

		@Override
		public void onErrorRemoteException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilChangePayTypeCallback != null) {
				MiddleConstant.FenneTecListener.cheilChangePayTypeCallback.onFail(ErrorFactory.getInstance()
						.createError(50006));
			}
			finish();
		}

		@Override
		public void onErrorNeedUpdateException() {
			hideProgress();
			updateOrInstallOneStoreService();
		}

		@Override
		public void onErrorSecurityException() {
			hideProgress();
			if (MiddleConstant.FenneTecListener.cheilChangePayTypeCallback != null) {
				MiddleConstant.FenneTecListener.cheilChangePayTypeCallback.onFail(ErrorFactory.getInstance()
						.createError(50005));
			}
			finish();
		}
	};

	/***
	 * 修改自動付費
	 */
	private void changePayType(String changePayType, PurchaseData changeData) {
		// This check returns without calling finish, while the sibling methods call finish.
		if (mPurchaseClient == null) {
			if (MiddleConstant.FenneTecListener.cheilChangePayTypeCallback != null) {
				MiddleConstant.FenneTecListener.cheilChangePayTypeCallback.onFail(ErrorFactory.getInstance()
						.createError(50002));
			}
			return;
		}
		showProgress();
		// The action string comes from ChangeAutoInfo.getAction and is passed through unchanged to
		// manageRecurringProductAsync with the rebuilt purchase.
		mPurchaseClient.manageRecurringProductAsync(IAP_API_VERSION, changeData, changePayType,
				manageRecurringProductListener);
	}

	/**
	 * Called only after the server accepts the pay request in getOrderId; the outcome arrives in
	 * billingSupportedListener, which launches the purchase on success.
	 */
	private void checkBillingSupportedAndLoadPurchases() {
		if (mPurchaseClient == null) {
			if (MiddleConstant.FenneTecListener.cheilConnectCallback != null) {
				MiddleConstant.FenneTecListener.cheilConnectCallback.onFail(ErrorFactory.getInstance()
						.createError(50002));
			}
			finish();
		}
		showProgress();
		mPurchaseClient.isBillingSupportedAsync(IAP_API_VERSION, billingSupportedListener);
	}

	/**
	 * Passes this activity and LOGIN_REQUEST_CODE, so the login screen's result comes back through
	 * onActivityResult before loginFlowListener is called.
	 */
	private void loadLoginFlow() {
		if (mPurchaseClient == null) {
			if (MiddleConstant.FenneTecListener.cheilConnectCallback != null) {
				MiddleConstant.FenneTecListener.cheilConnectCallback.onFail(ErrorFactory.getInstance()
						.createError(50002));
			}
			finish();
		}
		showProgress();
		mPurchaseClient.launchLoginFlowAsync(IAP_API_VERSION, this, LOGIN_REQUEST_CODE, loginFlowListener);
	}

	private void toOnestorePay() {
		// payload값 생성
		String payload = AppSecurity.generatePayload();
		// A new payload is made for each purchase and saved before launch, so
		// purchaseFlowListener.onSuccess has a value to check the returned payload against.
		savePayloadString(payload);
		// Starts the purchase with the product code, display name, type, payload and cp user info
		// from payRequest; a false return is treated as failure and reported as 50007.
		if (!mPurchaseClient.launchPurchaseFlowAsync(IAP_API_VERSION, this, PURCHASE_REQUEST_CODE,
				payRequest.getProduceCode(), payRequest.getDisplayName(), payRequest.getProductType(), payload,
				payRequest.getCpUserInfo(), false, purchaseFlowListener)) {
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(50007));
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both store screens return here; the Intent must be handed to PurchaseClient, which then
		// calls loginFlowListener or purchaseFlowListener.
		switch (requestCode) {

		case LOGIN_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// If handleLoginData returns false, the failure is reported here through the
				// connect callback, not the login callback.
				if (!mPurchaseClient.handleLoginData(data)) {
					if (MiddleConstant.FenneTecListener.cheilConnectCallback != null) {
						MiddleConstant.FenneTecListener.cheilConnectCallback.onFail(ErrorFactory.getInstance()
								.createError(50004));
					}
					finish();
				}
			} else {
				if (MiddleConstant.FenneTecListener.cheilConnectCallback != null) {
					MiddleConstant.FenneTecListener.cheilConnectCallback.onFail(ErrorFactory.getInstance()
							.createError(50003));
				}
				finish();
			}
			break;

		case PURCHASE_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// If handlePurchaseData returns false, 50009 is reported; a non-OK result reports
				// 50008 below.
				if (!mPurchaseClient.handlePurchaseData(data)) {
					if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
						MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
								.createError(50009));
					}
					finish();
				}
			} else {
				if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
					MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
							.createError(50008));
				}
				finish();
			}
			break;
		// Other request codes are ignored, and super.onActivityResult is not called.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only connects here; the requested operation starts later from onConnected.
		initHelp();
	}

	private void initHelp() {
		// The client is built with the public key from AppSecurity; connect is async and calls
		// back into connectionListener.
		mPurchaseClient = new PurchaseClient(this, AppSecurity.getPublicKey());
		mPurchaseClient.connect(connectionListener);
	}

	private void getAction() {
		Bundle bundle = getIntent().getExtras();
		// callBackError always reports through cheilPayCallback, so a missing extra for a non-pay
		// operation still reaches the pay callback.
		if (bundle == null) {
			callBackError(20002);
			return;
		}
		// For example, MAINTYPE 1004 with a PAYINFO extra builds payRequest and starts signing,
		// while 0 or an unknown value falls to default and leaves the activity open.
		mainType = bundle.getInt("MAINTYPE", 0);
		switch (mainType) {
		case 1008:
			loadLoginFlow();
			break;
		case 1004:
			PayInfo payInfo = (PayInfo) bundle.getSerializable("PAYINFO");
			if (payInfo == null) {
				callBackError(20002);
				return;
			}
			payRequest = new PayRequest(payInfo);
			// Payment starts with server-side signing; the store purchase screen opens only after
			// NetApi.toPay succeeds.
			getPaySecretSign();
			break;
		case 1007:
			ConsumeInfo consumeInfo = (ConsumeInfo) bundle.getSerializable("CONSUMEINFO");
			if (consumeInfo == null) {
				callBackError(20002);
				return;
			}
			// Rebuilds the store's PurchaseData from the caller's saved fields; getPengtaiOrderId
			// fills the developer payload slot.
			PurchaseData consumeData = new PurchaseData.Builder()
					.orderId(consumeInfo.getOrderId())
					.packageName(consumeInfo.getPackageName())
					.productId(consumeInfo.getProductId())
					.purchaseTime(consumeInfo.getPurchaseTime())
					.developerPayload(consumeInfo.getPengtaiOrderId())
					.purchaseId(consumeInfo.getPurchaseId())
					.purchaseState(consumeInfo.getPurchaseState())
					.signature(consumeInfo.getSignature())
					.recurringState(consumeInfo.getRecurringState())
					.purchaseData(consumeInfo.getOriginPurchaseData())
					.build();
			consumeItem(consumeData);
			break;
		case 1005:
			OwnedInfo ownedInfo = (OwnedInfo) bundle.getSerializable("OWNEDINFO");
			if (ownedInfo == null) {
				callBackError(20002);
				return;
			}
			// The type from OwnedInfo is passed through as the product type for
			// queryPurchasesAsync.
			getOwnedList(ownedInfo.getType());
			break;
		case 1006:
			ChangeAutoInfo changeAutoInfo = (ChangeAutoInfo) bundle
					.getSerializable("CHANGEAUTO");
			if (changeAutoInfo == null) {
				callBackError(20002);
				return;
			}
			// Built the same way as the consume data; getPengtaiorderId fills the developer
			// payload.
			PurchaseData changeData = new PurchaseData.Builder()
					.orderId(changeAutoInfo.getOrderId())
					.packageName(changeAutoInfo.getPackageName())
					.productId(changeAutoInfo.getProductId())
					.purchaseTime(changeAutoInfo.getPurchaseTime())
					.developerPayload(changeAutoInfo.getPengtaiorderId())
					.purchaseId(changeAutoInfo.getPurchaseId())
					.purchaseState(changeAutoInfo.getPurchaseState())
					.signature(changeAutoInfo.getSignature())
					.recurringState(changeAutoInfo.getRecurringState())
					.purchaseData(changeAutoInfo.getOriginPurchaseData())
					.build();
			changePayType(changeAutoInfo.getAction(), changeData);
			break;
		case 1003:
			ProductDetailInfo productDetailInfo = (ProductDetailInfo) bundle
					.getSerializable("DETAILINFO");
			if (productDetailInfo == null) {
				callBackError(20002);
				return;
			}
			// Product type and codes come straight from ProductDetailInfo and are passed unchanged
			// to getDetail.
			getDetail(productDetailInfo.getProductType(), productDetailInfo.getProductCodes());
			break;
		default:
			break;
		}
	}

	/***
	 * 消耗品支付時使用。
	 * 
	 * @param purchaseData
	 */
	private void consumeItem(PurchaseData purchaseData) {
		// This check reports to the pay callback, while consume results go to
		// cheilConsumeItemsCallback.
		if (mPurchaseClient == null) {
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
						.createError(50002));
			}
			finish();
		}
		showProgress();
		// The outcome arrives in consumeListener, which finishes the activity in every branch
		// except need-update.
		mPurchaseClient.consumeAsync(IAP_API_VERSION, purchaseData, consumeListener);
	}

	/***
	 * 获取所有以拥有的物品
	 * 
	 * @param productType
	 */
	private void getOwnedList(String productType) {
		if (mPurchaseClient == null) {
			if (MiddleConstant.FenneTecListener.cheilOwnedListCallback != null) {
				MiddleConstant.FenneTecListener.cheilOwnedListCallback.onFail(ErrorFactory.getInstance()
						.createError(50002));
			}
			finish();
		}
		showProgress();
		// The results come back through queryPurchaseListener, which maps each PurchaseData to an
		// OwnedReultVo.
		mPurchaseClient.queryPurchasesAsync(IAP_API_VERSION, productType, queryPurchaseListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard returns before terminate if the client was never built.
		if (mPurchaseClient == null) {
			return;
		}
		// Releases the store connection whenever the activity is destroyed, including after each
		// listener's finish.
		mPurchaseClient.terminate();
	}

	private void getPaySecretSign() {
		// With no signer registered, this returns without a callback or finish, so the activity
		// stays open.
		if (MiddleConstant.FenneTecListener.cheilSecretCallBack == null) {
			return;
		}

		try {
			// The JSON body of payRequest goes to the app-supplied signer, which answers through
			// setSecretSign on a thread it chooses; runOnUiThread moves the next step to the main
			// thread.
			MiddleConstant.FenneTecListener.cheilSecretCallBack.getSecretSign(
					NetManager.getInstance().getBodyJson(payRequest), new CheilSecretSignCallBack() {

						@Override
						public void setSecretSign(final String result) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									String secretSign = result;
									// Only a non-empty signature is trimmed; null or empty is
									// passed to getOrderId as it is.
									if (!TextUtils.isEmpty(secretSign)) {
										secretSign = secretSign.trim();
									}
									getOrderId(secretSign);
								}
							});
						}
					});
		} catch (JSONException e) {
			// getBodyJson failing to build JSON is reported as 10005.
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(
						10005));
			}
			finish();
		}
	}

	private void getOrderId(String secretSign) {
		// onNetStart and onNetFinish drive the spinner; the fail and success bodies run on the UI
		// thread because they touch the activity.
		NetApi.getInstance().toPay(secretSign, payRequest, new NetListenerCallBack<PayResponse>() {
			@Override
			public void onNetFail(final ErrorEntity errorEntity) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
							MiddleConstant.FenneTecListener.cheilPayCallback.onFail(errorEntity);
						}
						finish();
					}
				});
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
			public void onNetSuccess(PayResponse oentity) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mPurchaseClient == null) {
							if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
								MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance()
										.createError(50002));
							}
							finish();
						}
						// Next step of the pay chain: the billing-support check, whose success
						// opens the purchase screen.
						checkBillingSupportedAndLoadPurchases();
					}
				});

			}
		});
	}

	private void getOrderSecretSign(final PurchaseData purchaseData) {
		// The order request carries the store order ID, this app's package name, the literal "2"
		// and the store purchase ID.
		final OrderRequest orderRequest = new OrderOneStoreRequest(purchaseData.getOrderId(),
				Utils.getPackageName(this), "2", purchaseData.getPurchaseId());
		// The request is built before this check, but with no signer the method returns without
		// reporting, leaving the activity open.
		if (MiddleConstant.FenneTecListener.cheilSecretCallBack == null) {
			return;
		}
		try {
			MiddleConstant.FenneTecListener.cheilSecretCallBack.getSecretSign(
					NetManager.getInstance().getOrderJson(orderRequest), new CheilSecretSignCallBack() {

						@Override
						public void setSecretSign(final String result) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									String secretSign = result;
									// Same trimming as in getPaySecretSign; the purchase data is
									// carried through so success can be built from it.
									if (!TextUtils.isEmpty(secretSign)) {
										secretSign = secretSign.trim();
									}
									sendIdToServer(secretSign, orderRequest, purchaseData);
								}
							});
						}
					});
		} catch (JSONException e) {
			if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
				MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(
						10005));
			}
			finish();
		}

	}

	private void sendIdToServer(String secretSign, OrderRequest orderRequest, final PurchaseData purchaseData) {
		// The server call confirms the store order; progress follows onNetStart and onNetFinish as
		// in getOrderId.
		NetApi.getInstance().sendPayInfo(secretSign, orderRequest, new NetListenerCallBack<OrderResponse>() {
			@Override
			public void onNetFail(final ErrorEntity errorEntity) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
							MiddleConstant.FenneTecListener.cheilPayCallback.onFail(errorEntity);
						}
						finish();
					}
				});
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
			public void onNetSuccess(OrderResponse oentity) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
							// The pay result is built from the verified store PurchaseData, not
							// from OrderResponse, which is not read.
							PayResultOneStoreVo result = PayResultOneStoreVo.getOneStoreResultVo(
									purchaseData.getOrderId(), purchaseData.getPackageName(),
									purchaseData.getProductId(),
									purchaseData.getPurchaseTime(), purchaseData.getPurchaseId(),
									purchaseData.getPurchaseState(),
									purchaseData.getSignature(), purchaseData.getRecurringState(),
									purchaseData.getPurchaseData(),
									purchaseData.getDeveloperPayload());
							MiddleConstant.FenneTecListener.cheilPayCallback.onSuccess(result);
						}
						finish();
					}
				});
			}
		});
	}

	/**
	 * Reports the code through the pay callback whatever mainType is, then closes the activity.
	 */
	private void callBackError(int code) {
		if (MiddleConstant.FenneTecListener.cheilPayCallback != null) {
			MiddleConstant.FenneTecListener.cheilPayCallback.onFail(ErrorFactory.getInstance().createError(code));
		}
		finish();
	}
}
