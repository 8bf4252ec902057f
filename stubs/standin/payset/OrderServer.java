// Stand-in for the pay set's order server (NetManager posts to /save and /savePayInfo under
// https://order-api.example/api/order). It runs on this machine on the JDK's own HTTP server and
// keeps what it saved in memory only.
package standin.payset;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order server on a free port of this machine. /save keeps the posted order under a new order id
 * and answers that id; /savePayInfo keeps the posted store purchase of an order. Answers are
 * {"success": true, "data": {"orderId": ...}}, or {"success": false, "message": ...} for a
 * request without a sign header or without the fields the call needs. The sign is kept, not
 * checked: the stand-in shares no key with the game.
 *
 * The pay set is pointed at it by the system property {@link #URL_PROPERTY} (read where NetManager
 * builds its URL): {@code System.setProperty(OrderServer.URL_PROPERTY, server.getBaseUrl())}.
 */
public class OrderServer {

    /** The one setting: the base URL NetManager posts to; unset, it is the code's own. */
    public static final String URL_PROPERTY = "payset.order.url";

    private static final String BASE_PATH = "/api/order";

    private final HttpServer server;
    /** order id -> the order body as posted, with the sign it came with. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** the store purchases reported to /savePayInfo, in order of arrival. */
    private final List<JSONObject> payInfos = new ArrayList<>();
    private int lastOrderNumber;

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE_PATH + "/save", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (isExactly(exchange, "/save")) {
                    answer(exchange, save(exchange));
                }
            }
        });
        server.createContext(BASE_PATH + "/savePayInfo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (isExactly(exchange, "/savePayInfo")) {
                    answer(exchange, savePayInfo(exchange));
                }
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to put in {@link #URL_PROPERTY}: http://localhost:port/api/order. */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** The saved orders, order id -> body (with its "sign"), oldest first. */
    public synchronized Map<String, JSONObject> getOrders() {
        return new LinkedHashMap<>(orders);
    }

    /** The store purchases reported, each body with its "sign", oldest first. */
    public synchronized List<JSONObject> getPayInfos() {
        return new ArrayList<>(payInfos);
    }

    /** /save: keeps the order under a new id and answers the id. */
    private synchronized JSONObject save(HttpExchange exchange) throws IOException {
        JSONObject order = readSigned(exchange);
        if (order == null) {
            return refusal("sign missing or body not JSON");
        }
        if (order.optString("packageName").isEmpty() || order.optString("payWay").isEmpty()
                || order.optString("produceCode").isEmpty()) {
            return refusal("packageName, payWay and produceCode are required");
        }
        String orderId = "ORDER-" + (++lastOrderNumber);
        orders.put(orderId, order);
        return success(orderId);
    }

    /** /savePayInfo: keeps the store purchase reported for an order. */
    private synchronized JSONObject savePayInfo(HttpExchange exchange) throws IOException {
        JSONObject payInfo = readSigned(exchange);
        if (payInfo == null) {
            return refusal("sign missing or body not JSON");
        }
        if (payInfo.optString("orderId").isEmpty() || payInfo.optString("purchaseId").isEmpty()) {
            return refusal("orderId and purchaseId are required");
        }
        payInfos.add(payInfo);
        return success(payInfo.optString("orderId"));
    }

    /** The posted JSON body with its sign header added as "sign"; null without either. */
    private static JSONObject readSigned(HttpExchange exchange) throws IOException {
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (!"POST".equals(exchange.getRequestMethod()) || sign == null || sign.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        try {
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            json.put("sign", sign);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject success(String orderId) {
        try {
            return new JSONObject().put("success", true)
                    .put("data", new JSONObject().put("orderId", orderId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject refusal(String message) {
        try {
            return new JSONObject().put("success", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A context also takes the paths that start with its own, so anything but the exact path is
     * answered 404 here.
     */
    private static boolean isExactly(HttpExchange exchange, String call) throws IOException {
        if (exchange.getRequestURI().getPath().equals(BASE_PATH + call)) {
            return true;
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
        return false;
    }

    /** Every answer is HTTP 200 with a JSON body. */
    private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
