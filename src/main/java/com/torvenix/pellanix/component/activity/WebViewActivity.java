/*
 * Shows one web page given by the "webUrl" and "title" intent extras, with no hooks for
 * subclasses. The title is fixed for the whole visit. A progress indicator is hidden when a page
 * finishes or fails, and a failure also reveals the offline panel, whose tap reloads the same
 * address. Links with a scheme other than http(s) are passed to other apps, and back navigation
 * walks the page history before closing.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

/**
 * 通用网页: shows the page at the "webUrl" extra under the "title" extra (协议、说明、商城等).
 */
public class WebViewActivity extends BamenActivity {

    private BamenActionBar actionBar;
    private WebView webView;
    private LinearLayout offline;
    /**
     * Read once in initViews and reused by the retry tap.
     */
    private String webUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initViews() {
        actionBar = (BamenActionBar) findViewById(R.id.id_bab_activity_forum_actionBar);
        webView = (WebView) findViewById(R.id.id_wv_activity_forum_webview);
        offline = (LinearLayout) findViewById(R.id.activity_user_offline);
        // Final so the WebViewClient callbacks can hide it; no code here shows it again
        // afterwards.
        final CommonProgressBar loading = (CommonProgressBar) findViewById(R.id.webView_loading);

        String title = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("webUrl");

        // The bar background is set to the main colour, matching the status bar tinted below.
        actionBar.setBackgroundResource(R.color.main_color);
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes(title == null ? "" : title, R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        StatusBarUtil.setColor(this, resources.getColor(R.color.main_color), 0);

        // A tap on the offline panel loads the page again.
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offline.setVisibility(View.GONE);
                webView.loadUrl(webUrl);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) pages stay here; other schemes are handed to the app that handles them.
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.hide();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Both the indicator and the page make way for the offline panel, which stays
                // until it is tapped.
                loading.hide();
                offline.setVisibility(View.VISIBLE);
            }
        });
        // Loading starts only after the client is attached, so the first page already reports
        // finish and errors. An empty extra leaves the page blank.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Released before super.onDestroy, while the activity still holds the view.
            webView.destroy();
        }
        super.onDestroy();
    }
}
