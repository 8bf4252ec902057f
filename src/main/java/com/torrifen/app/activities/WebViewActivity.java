/*
 * Shows a web page whose address comes from the launching intent's extras, with JavaScript turned
 * on. When that address equals the about-page string resource, the page is also laid out as a
 * single column with a wide viewport before loading.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;

public class WebViewActivity extends AbstractLandlordActivity {

    @InjectView(R.id.webView)
    WebView webView;

    public WebViewActivity(){
        super();
    }

    @Override
    protected String getFeedbackName() {
        return "WebView";
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        // The layout is set before injection so ButterKnife can find R.id.webView.
        setContentView(R.layout.activity_web_view);
        ButterKnife.inject(this);

        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("com.torrifen.app.customviews.WEB_VIEW_URI");
        webView.getSettings().setJavaScriptEnabled(true);

        // Any other URL keeps the default layout settings, and a null url skips this block.
        if(url != null && url.contentEquals(getString(R.string.about_uri))){
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setPadding(0, 0, 0, 0);
            // Together with overview mode and the wide viewport below, Utilities.width sets how
            // the about page is zoomed on first load.
            webView.setInitialScale(Utilities.width);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
        }
        webView.loadUrl(url);
    }
}
