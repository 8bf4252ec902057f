/*
 * Sends order and payment data to a backend as JSON in POST requests, each on a newly started
 * thread. sendOrderInfo and sendPayInfo serialize their request into a body, reject an empty sign,
 * put the sign in a header, build the target URL from the payset.order.url system property or a
 * built-in default, and pick the HTTP or HTTPS sender by scheme. The senders post the body and
 * hand the NetListener either the trimmed response text or a CONNECT_ERROR entity. Errors found
 * before sending reach the listener on the caller's thread, while network results arrive on the
 * worker thread.
 */
package com.renterio.net;

import android.text.TextUtils;

import com.renterio.error.ErrorConstant;
import com.renterio.error.ErrorFactory;
import com.renterio.net.listener.NetListener;
import com.renterio.net.request.OrderRequest;
import com.renterio.net.request.PayRequest;
import com.renterio.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求: 向支付服务器上报订单信息和支付信息
 */
public class NetManager {

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully constructed instance in
     * the double-checked getInstance.
     */
    private volatile static NetManager netManager;
    private NetManager() {}

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static NetManager getInstance() {
        if (netManager == null) {
            synchronized (NetManager.class) {
                if (netManager == null) {
                    netManager = new NetManager();
                }
            }
        }
        return netManager;
    }

    /**
     * 头文件 共通部分
     */
    private Map<String, String> getHeader(String sign) {
        // A new map on each call holding only the sign entry; the senders copy each entry onto the
        // connection as a request property.
        Map<String, String> header = new HashMap<>();
        header.put("sign", sign);
        return header;
    }

    /**
     * Posts bodyStr to a plain-HTTP url and returns at once; the listener learns the outcome
     * later, from the started thread.
     */
    private void toHttpRequest(final URL url, final Map<String, String> header, final String bodyStr, final NetListener listener) {
        final Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                HttpURLConnection conn = null;
                PrintWriter out = null;
                BufferedReader in = null;
                try {
                    // openConnection does not contact the server yet; the method, timeouts and
                    // headers must be set before getOutputStream below opens the connection.
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    //设置连接超时为30秒
                    conn.setConnectTimeout(30000);
                    //设置读取超时为30秒
                    conn.setReadTimeout(30000);
                    conn.setRequestProperty("Charsert", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    // Caller headers are applied after the content type, and setRequestProperty
                    // replaces an existing value, so a caller entry with the same key would win.
                    if (header != null) {
                        for (String key : header.keySet()) {
                            conn.setRequestProperty(key, header.get(key));
                        }
                    }

                    // setDoOutput(true) must come before getOutputStream, or the body could not be
                    // written.
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // getOutputStream connects and sends the headers; the body is flushed so that
                    // it reaches the stream before the response is requested.
                    out = new PrintWriter(conn.getOutputStream());
                    out.print(bodyStr);
                    out.flush();

                    // getResponseCode finishes the request and waits for the reply. Only status
                    // 200 counts as success; any other status, other 2xx codes included, reports
                    // CONNECT_ERROR without reading the body.
                    if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                        StringBuilder builder = new StringBuilder();
                        String line;
                        // readLine drops line breaks, so the lines "{" and "}" join into "{}"; the
                        // joined text is then trimmed.
                        while ((line = in.readLine()) != null) {
                            builder.append(line);
                        }
                        String result = builder.toString().trim();

                        // Closing before the listener runs keeps slow listener code from holding
                        // the connection; release in finally closes them again, which has no
                        // effect on streams that are already closed.
                        out.close();
                        in.close();
                        conn.disconnect();

                        listener.onNetSuccess(result);

                    } else {
                        out.close();
                        listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.CONNECT_ERROR));
                    }

                } catch (IOException e) {
                    // Any IOException, including a connect or read timeout after 30 seconds or an
                    // unreachable host, becomes CONNECT_ERROR, and the cause is not passed on.
                    listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.CONNECT_ERROR));
                } finally {
                    // Runs on every path, including a failed openConnection, where all three are
                    // still null.
                    release(out, in, conn);
                }
            }
        });
        thread.start();
    }

    /**
     * Same flow as toHttpRequest, but the cast needs an https URL; sendOrderInfo and sendPayInfo
     * only route here when the scheme is "https".
     */
    private void toHttpsRequest(final URL url, final Map<String, String> header, final String bodyStr, final NetListener listener) {
        final Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                HttpsURLConnection conn = null;
                PrintWriter out = null;
                BufferedReader in = null;
                try {

                    conn = (HttpsURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    if (header != null) {
                        for (String key : header.keySet()) {
                            conn.setRequestProperty(key, header.get(key));
                        }
                    }

                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // 写入body信息
                    out = new PrintWriter(conn.getOutputStream());
                    out.print(bodyStr);
                    out.flush();

                    // Only 200 is treated as success, the same as in toHttpRequest.
                    if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                        StringBuilder builder = new StringBuilder();
                        String line;
                        while ((line = in.readLine()) != null) {
                            builder.append(line);
                        }
                        String result = builder.toString().trim();

                        out.close();
                        in.close();
                        conn.disconnect();

                        listener.onNetSuccess(result);

                    } else {
                        // 关闭
                        out.close();
                        listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.CONNECT_ERROR));
                    }

                } catch (IOException e) {
                    listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.CONNECT_ERROR));
                } finally {
                    release(out, in, conn);
                }
            }
        });
        thread.start();
    }

    /**
     * Closes what a request opened, on every path; any of them may be null.
     */
    private static void release(PrintWriter out, BufferedReader in, HttpURLConnection conn) {
        if (out != null) {
            out.close();
        }
        // BufferedReader.close can throw IOException; it is swallowed so that disconnect below
        // still runs.
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }

    private static SSLSocketFactory trustAllHosts(HttpsURLConnection conn) {
        SSLSocketFactory oldFactory = conn.getSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldFactory;
    }

    /**
     * 将 订单信息 上报 至 后台服务器 (/savePayInfo)
     */
    void sendOrderInfo(OrderRequest request, String sign, NetListener listener) {
        try {
            // The body is built before the sign is checked, so a JSONException is reported as
            // JSON_ERROR even when the sign is also missing.
            String jsonstr = getOrderJson(request);

            // TextUtils.isEmpty is true for a null sign and for a zero-length sign; both give
            // SIGN_ERROR and no request is made.
            if (TextUtils.isEmpty(sign)) {
                listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.SIGN_ERROR));
                return;
            }
            Map<String, String> headers = getHeader(Utils.trimReplace(sign));

            URL url = new URL(System.getProperty("payset.order.url", "https://order-api.example/api/order") + "/savePayInfo");
            // toURI throws URISyntaxException for a URL that is not a valid URI, such as one
            // containing a space; that is reported as URI_ERROR.
            URI uri = url.toURI();
            if (uri != null) {
                // Only "https" and "http" reach a sender; any other scheme the URL accepted gets
                // SCHEME_ERROR.
                switch (uri.getScheme()) {
                    case "https":
                        toHttpsRequest(url, headers, jsonstr, listener);
                        break;
                    case "http":
                        toHttpRequest(url, headers, jsonstr, listener);
                        break;
                    default:
                        listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.SCHEME_ERROR));
                        break;
                }
            }

        } catch (MalformedURLException e) {
            listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.URL_ERROR));
        } catch (URISyntaxException e) {
            listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.URI_ERROR));
        } catch (JSONException e) {
            listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.JSON_ERROR));
        }
    }

    /**
     * 将 支付信息 上报 至 后台服务器 (/save)
     */
    void sendPayInfo(PayRequest request, String sign, NetListener listener) {
        try {
            // Same order of steps as sendOrderInfo, with the payment body and the /save path.
            String jsonstr = getBodyJson(request);

            if (TextUtils.isEmpty(sign)) {
                listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.SIGN_ERROR));
                return;
            }
            Map<String, String> headers = getHeader(Utils.trimReplace(sign));

            URL url = new URL(System.getProperty("payset.order.url", "https://order-api.example/api/order") + "/save");
            URI uri = url.toURI();
            if (uri != null) {
                switch (uri.getScheme()) {
                    case "https":
                        toHttpsRequest(url, headers, jsonstr, listener);
                        break;
                    case "http":
                        toHttpRequest(url, headers, jsonstr, listener);
                        break;
                    default:
                        listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.SCHEME_ERROR));
                        break;
                }
            }

        } catch (MalformedURLException e) {
            listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.URL_ERROR));
        } catch (URISyntaxException e) {
            listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.URI_ERROR));
        } catch (JSONException e) {
            listener.onNetFailed(ErrorFactory.getInstance().createError(ErrorConstant.PENGTAISERVERERRORCODE.JSON_ERROR));
        }
    }

    /** 支付信息 Body */
    public String getBodyJson(PayRequest request) throws JSONException {
        // Maps PayRequest fields to the server's key names, for example getFeeValue to orderAmount
        // and getCpOrderId to orderId. JSONObject.put removes the key for a null object value, so
        // null fields are absent from the body.
        JSONObject json = new JSONObject();
        json.put("appUserId", request.getUserId());
        json.put("orderAmount", request.getFeeValue());
        json.put("packageName", request.getPackageName());
        json.put("payWay", request.getPayWay());
        json.put("produceCode", request.getProduceCode());
        json.put("productCount", request.getQuantity());
        json.put("productName", request.getDisplayName());
        json.put("userInfo", request.getCpUserInfo());
        json.put("orderId", request.getCpOrderId());
        return json.toString();
    }

    /** 订单信息 Body */
    public String getOrderJson(OrderRequest request) throws JSONException {
        // Holds only the four order fields; a null object value leaves its key out, as in
        // getBodyJson.
        JSONObject json = new JSONObject();
        json.put("orderId", request.getOrderId());
        json.put("packageName", request.getPackageName());
        json.put("payWay", request.getPayWay());
        json.put("purchaseId", request.getPurchaseId());
        return json.toString();
    }
}
