// Stand-in for the zalbeto SDK's API server, which takes the singleton data ApiClient uploads
// (no such server runs on this machine).
package standin.zalbeto;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import com.torrifen.app.foo.bar.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A local HTTP server for ApiClient's singleton upload, on a free port of the loopback address.
 * Put getUrl() into the manifest meta-data BundleHelper.API_URL. A POST to ApiClient.SINGLETON_PATH
 * whose body is a JSON object with "shopper" and "data" is kept and answered 200
 * {"processed":true}; any other request is answered 400 {"processed":false}.
 */
public class SingletonApiStandIn {

    private final HttpServer server;

    /**
     * The accepted uploads, in the order they arrived.
     */
    private final List<JSONObject> received = new CopyOnWriteArrayList<JSONObject>();

    public SingletonApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ApiClient.SINGLETON_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, "POST".equals(exchange.getRequestMethod()) && accept(read(exchange.getRequestBody())));
            }
        });
        server.start();
    }

    /**
     * The base url, without a trailing slash.
     */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public List<JSONObject> getReceived() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private boolean accept(String body) {
        try {
            JSONObject upload = new JSONObject(body);
            if (upload.has("shopper") && upload.has("data")) {
                received.add(upload);
                return true;
            }
        } catch (JSONException e) {
            // not JSON: refused below
        }
        return false;
    }

    private static void answer(HttpExchange exchange, boolean processed) throws IOException {
        byte[] body = ("{\"processed\":" + processed + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(processed ? 200 : 400, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
