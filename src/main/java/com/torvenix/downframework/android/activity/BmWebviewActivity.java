/*
 * Shows one web page in a WebView, taking the address and title from the launching intent's
 * extras. The title bar holds back and reload buttons. Links open inside the same WebView. The
 * back button and back key step through its history before closing the screen, and the WebView is
 * stopped and destroyed with the activity.
 */
package com.torvenix.downframework.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.downloadframework.R;

/**
 * 网页显示页面
 * <p>
 * Extras: "url" is the page to load, "name" the title shown in the bar. Without a name the page's
 * own title is shown once it arrives.
 */
public class BmWebviewActivity extends Activity {

    private WebView webView;
    private TextView titleView;
    private String url;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_webview);

        // getExtras is null when the intent carries none; url and name then stay null, so no page
        // loads and the title stays as the layout sets it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            name = extras.getString("name");
        }

        titleView = (TextView) findViewById(R.id.title);
        ImageView backView = (ImageView) findViewById(R.id.back);
        ImageView refreshView = (ImageView) findViewById(R.id.btnRefresh);
        webView = (WebView) findViewById(R.id.wv_view);

        if (!TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the bar button also steps back through history
                // first.
                onBackPressed();
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 站内链接留在本页打开
                view.loadUrl(url);
                // True tells the WebView the navigation is handled, since loadUrl above has
                // already started it in this same view.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A name from the extras keeps priority; the page title fills in only when none
                // was given, and an empty title never clears the bar.
                if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Steps back through the page history first; finishes once there is none left.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            // Nulled so that onBackPressed, which checks for null, does not touch the destroyed
            // view.
            webView = null;
        }
        super.onDestroy();
    }
}
