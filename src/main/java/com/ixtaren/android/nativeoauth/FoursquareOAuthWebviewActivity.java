/*
 * Stand-in for the Foursquare native OAuth library's web view activity (package renamed to
 * com.ixtaren.android.nativeoauth in this project). Written from its callers: FoursquareOAuth and
 * com.talratro.appbase.FoursquareUnityBridge, which starts it with a foursquareauth://authorize
 * URI as data. It must be declared in the manifest.
 */
package com.ixtaren.android.nativeoauth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Does one of the two sign-in steps without the Foursquare app, then finishes with its result.
 * Started with a connect URI as data, it shows Foursquare's web sign-in and returns the
 * authorisation code from the page Foursquare redirects to. Started with an auth code extra, it
 * exchanges the code for an access token over HTTPS.
 */
public class FoursquareOAuthWebviewActivity extends Activity {

    private static final String AUTHENTICATE_URL = "https://foursquare.com/oauth2/authenticate";
    private static final String ACCESS_TOKEN_URL = "https://foursquare.com/oauth2/access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String authCode = intent.getStringExtra(FoursquareOAuth.EXTRA_AUTH_CODE);
        if (authCode != null) {
            setContentView(new ProgressBar(this));
            exchangeToken(intent.getStringExtra(FoursquareOAuth.EXTRA_CLIENT_ID),
                    intent.getStringExtra(FoursquareOAuth.EXTRA_CLIENT_SECRET), authCode);
        } else {
            Uri connect = intent.getData();
            String clientId = connect == null ? null : connect.getQueryParameter("client_id");
            if (clientId == null) {
                finishWithError("Missing Foursquare client id");
                return;
            }
            showSignIn(clientId);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showSignIn(String clientId) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The sign-in ends with a redirect that carries either code or error.
                Uri uri = Uri.parse(url);
                String code = uri.getQueryParameter("code");
                String error = uri.getQueryParameter("error");
                if (code != null) {
                    Intent data = new Intent();
                    data.putExtra(FoursquareOAuth.EXTRA_CODE, code);
                    setResult(RESULT_OK, data);
                    finish();
                    return true;
                }
                if (error != null) {
                    finishWithError(error);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(AUTHENTICATE_URL + "?client_id=" + Uri.encode(clientId) + "&response_type=code");
    }

    /**
     * The request runs on its own thread; the result is delivered back on the main thread.
     */
    private void exchangeToken(final String clientId, final String clientSecret, final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = null;
                String error;
                try {
                    JSONObject response = new JSONObject(post(ACCESS_TOKEN_URL,
                            "client_id=" + encode(clientId)
                                    + "&client_secret=" + encode(clientSecret)
                                    + "&grant_type=authorization_code"
                                    + "&code=" + encode(code)));
                    token = response.optString("access_token", null);
                    error = response.optString("error", "No access token in the Foursquare response");
                } catch (Exception e) {
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final String accessToken = token;
                final String failure = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (accessToken != null) {
                            Intent data = new Intent();
                            data.putExtra(FoursquareOAuth.EXTRA_ACCESS_TOKEN, accessToken);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            finishWithError(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /**
     * Posts a form body and returns the response text; the error body is read for HTTP errors, as
     * Foursquare explains failures in it.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void finishWithError(String error) {
        Intent data = new Intent();
        data.putExtra(FoursquareOAuth.EXTRA_ERROR, error);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
