/*
 * Posts one stored singleton record, together with its shopper's JSON, to the API server and turns
 * the answer into a SendResponse wrapped in a Scala Option. The base url is read from the
 * application's manifest meta-data on every call. send builds the JSON body, writes it as UTF-8,
 * accepts only HTTP 200, reads the reply with read and takes its processed flag. A missing url,
 * any other status, and I/O or JSON errors are logged through Logger and give None.
 */
package com.torrifen.app.foo.bar;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Some;

import com.zalbeto.android.model.SendResponse;
import com.zalbeto.android.model.Shopper;
import com.zalbeto.android.model.SingletonInstance;

/**
 * Client of the SDK's API server, whose base url is the manifest meta-data BundleHelper.API_URL.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /**
     * Path of the singleton upload, after the base url.
     */
    public static final String SINGLETON_PATH = "/singleton";

    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Posts the instance with the shopper it belongs to, as JSON {name, createdAt, data, shopper}.
     * The server answers {"processed": boolean}. None when there is no url, the request fails or
     * the server answers with an error.
     */
    public Option<SendResponse> send(SingletonInstance instance, Shopper shopper) {
        // getMetaData gives an empty Bundle when the manifest has none, so a missing key shows up
        // here as null.
        String apiUrl = BundleHelper.getMetaData(context).getString(BundleHelper.API_URL);
        if (apiUrl == null) {
            Logger.INSTANCE.error(TAG, "No API url in the meta-data " + BundleHelper.API_URL, Logger.INSTANCE.errorDefault(), context);
            return (Option<SendResponse>) (Option) None$.MODULE$;
        }
        // Declared outside the try so that finally can disconnect it; it stays null if building
        // the body fails first.
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject()
                    .put("name", instance.getName())
                    .put("createdAt", instance.getCreatedAt())
                    .put("data", instance.getData())
                    .put("shopper", shopper.toJson());
            connection = (HttpURLConnection) new URL(apiUrl + SINGLETON_PATH).openConnection();
            connection.setRequestMethod("POST");
            // Without this, getOutputStream refuses to send a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            // The body must be written and closed before getResponseCode waits for the reply.
            out.close();
            // Any other success code, such as 201 or 204, is also logged and gives None.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.INSTANCE.error(TAG, "API answered " + connection.getResponseCode(), Logger.INSTANCE.errorDefault(), context);
                return (Option<SendResponse>) (Option) None$.MODULE$;
            }
            JSONObject answer = new JSONObject(read(connection.getInputStream()));
            // optBoolean gives false when the field is missing, so such a 200 reply gives
            // Some(false), not None.
            return new Some<SendResponse>(new SendResponse(answer.optBoolean("processed")));
        } catch (IOException | JSONException e) {
            Logger.INSTANCE.error(TAG, "Unable to reach the API", new Some(e), context);
            return (Option<SendResponse>) (Option) None$.MODULE$;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // A read may fill only part of the buffer, so only n bytes are copied; -1 marks the end of
        // the stream.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
