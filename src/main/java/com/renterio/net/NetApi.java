package com.renterio.net;

import com.renterio.Constant;
import com.renterio.error.ErrorConstant;
import com.renterio.error.ErrorEntity;
import com.renterio.error.ErrorFactory;
import com.renterio.net.listener.NetListener;
import com.renterio.net.listener.NetListenerCallBack;
import com.renterio.net.request.OrderRequest;
import com.renterio.net.request.PayRequest;
import com.renterio.net.response.OrderResponse;
import com.renterio.net.response.PayResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay set's calls to the payment server. It sits in this package because NetManager's
 * senders are package-private. Each call reports onNetStart on the caller's thread, then, on
 * NetManager's worker thread (or at once, when the request cannot be built), onNetFinish followed
 * by onNetSuccess with the parsed answer or onNetFail. The server answers
 * {"success": true, "data": {...}} or {"success": false, "message": "..."}.
 */
public class NetApi {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static NetApi netApi;
    private NetApi() {}

    public static NetApi getInstance() {
        if (netApi == null) {
            synchronized (NetApi.class) {
                if (netApi == null) {
                    netApi = new NetApi();
                }
            }
        }
        return netApi;
    }

    /**
     * 保存订单 (/save): the server saves the order and answers its id in data.orderId.
     */
    public void toPay(String sign, PayRequest request, final NetListenerCallBack<PayResponse> callBack) {
        callBack.onNetStart();
        NetManager.getInstance().sendPayInfo(request, sign, new NetListener() {
            @Override
            public void onNetSuccess(String jsonStr) {
                callBack.onNetFinish();
                try {
                    JSONObject data = getData(jsonStr);
                    if (data == null) {
                        callBack.onNetFail(getServerError(jsonStr));
                        return;
                    }
                    PayResponse response = new PayResponse();
                    response.setOrderId(data.getString(Constant.NET.ORDERID));
                    callBack.onNetSuccess(response);
                } catch (JSONException e) {
                    callBack.onNetFail(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.JSON_ERROR));
                }
            }

            @Override
            public void onNetFailed(ErrorEntity errorEntity) {
                callBack.onNetFinish();
                callBack.onNetFail(errorEntity);
            }
        });
    }

    /**
     * 上报支付信息 (/savePayInfo): the server records the store purchase of an order. Its answer
     * carries nothing the callers read, so success gives an empty OrderResponse.
     */
    public void sendPayInfo(String sign, OrderRequest request, final NetListenerCallBack<OrderResponse> callBack) {
        callBack.onNetStart();
        NetManager.getInstance().sendOrderInfo(request, sign, new NetListener() {
            @Override
            public void onNetSuccess(String jsonStr) {
                callBack.onNetFinish();
                try {
                    if (getData(jsonStr) == null) {
                        callBack.onNetFail(getServerError(jsonStr));
                        return;
                    }
                    callBack.onNetSuccess(new OrderResponse());
                } catch (JSONException e) {
                    callBack.onNetFail(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.JSON_ERROR));
                }
            }

            @Override
            public void onNetFailed(ErrorEntity errorEntity) {
                callBack.onNetFinish();
                callBack.onNetFail(errorEntity);
            }
        });
    }

    /**
     * The data object of an answer whose success is true; null when the server refused.
     */
    private JSONObject getData(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        if (!Constant.NET.TRUE.equals(json.optString(Constant.NET.SUCCESS))) {
            return null;
        }
        return json.getJSONObject(Constant.NET.DATA);
    }

    /**
     * A refusal is reported as SERVER_ERROR with the server's own message.
     */
    private ErrorEntity getServerError(String jsonStr) throws JSONException {
        return ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.SERVER_ERROR,
                new JSONObject(jsonStr).optString(Constant.NET.MESSAGE));
    }
}
