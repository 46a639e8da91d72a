/*
 * Hosts a single web page in a WebView on the shared forum layout. initViews wires the action bar,
 * the offline panel and the WebView clients, then loads the address returned by getPageUrl.
 * Subclasses change what is shown only by overriding getPageUrl and getPageTitle. A non-null title
 * fixes the bar text, while null installs a chrome client that copies each loaded page's title
 * into the bar. Load errors reveal the offline panel, whose tap reloads pageUrl, and back
 * navigation walks the WebView history before closing the activity.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

/**
 * 活动网页 / H5 游戏页. The page is the "url" extra, or the "userId_url" extra with the user's
 * "out_id" and "username" added as query parameters. The title bar shows the page's own title.
 */
public class BmActivityWebviewActivity extends InjectActivity {

    private BamenActionBar actionBar;
    private WebView webView;
    private LinearLayout offline;
    /**
     * Set near the end of initViews from getPageUrl and reused by the offline panel's retry tap.
     */
    private String pageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initViews() {
        actionBar = (BamenActionBar) findViewById(R.id.id_bab_activity_forum_actionBar);
        webView = (WebView) findViewById(R.id.id_wv_activity_forum_webview);
        offline = (LinearLayout) findViewById(R.id.activity_user_offline);

        // Read once, before anything else, so the same value decides both the first bar text and,
        // further down, whether page titles may overwrite it.
        String title = getPageTitle();
        actionBar.setBackBtnResource(R.drawable.back_white);
        // A null title leaves the bar blank until the page reports its own title.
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
                webView.loadUrl(pageUrl);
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the retry panel over the page. It stays visible until tapped, even if a
                // later navigation succeeds, because only the tap hides it.
                offline.setVisibility(View.VISIBLE);
            }
        });
        // The page's title replaces the bar text only when no fixed title is given. A subclass
        // that returns a title keeps it for every page visited.
        if (title == null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    super.onReceivedTitle(view, pageTitle);
                    actionBar.setMiddleTitleColorRes(pageTitle == null ? "" : pageTitle, R.color.white_fafafa);
                }
            });
        }

        // Resolved after all clients are attached, so the first load already goes through them. An
        // empty address leaves the WebView blank.
        pageUrl = getPageUrl();
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * The address to load, from the intent extras.
     */
    protected String getPageUrl() {
        Intent intent = getIntent();
        // userId_url takes precedence; url is read only when userId_url is missing or empty.
        String userIdUrl = intent.getStringExtra("userId_url");
        if (TextUtils.isEmpty(userIdUrl)) {
            return intent.getStringExtra("url");
        }
        Uri.Builder builder = Uri.parse(userIdUrl).buildUpon()
                .appendQueryParameter("out_id", String.valueOf(intent.getLongExtra("out_id", -1L)));
        String username = intent.getStringExtra("username");
        if (!TextUtils.isEmpty(username)) {
            builder.appendQueryParameter("username", username);
        }
        return builder.build().toString();
    }

    /**
     * A fixed title for the bar, or null to show the page's own title.
     */
    protected String getPageTitle() {
        // Null lets the page's own title drive the bar; subclasses return a fixed string instead.
        return null;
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
    public void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity's own teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}
