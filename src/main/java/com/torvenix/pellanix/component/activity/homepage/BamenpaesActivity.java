/*
 * Shows a web page in a WebView under a custom action bar, and reveals an offline layout when
 * loading fails. initViews sets up the action bar and status bar colour, then initWebView
 * configures cookies, caching and JavaScript, installs OfflineWebViewClient and loads
 * AppConstants.BAMENDOU_API_URL. The client passes links outside http and ftp to the system as
 * browsable intents. Back presses step through the WebView's history before leaving the screen.
 * onResume and onPause report the page start and end to TCAgent under the same label, built from
 * the channel plus a fixed suffix.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.util.LogUtil;
import com.tendcloud.tenddata.TCAgent;

public class BamenpaesActivity extends BamenActivity {

    /**
     * The three fields are filled by the view binder by ID and set back to null when it unbinds.
     */
    @BindView(R.id.id_bab_activity_forum_actionBar)    BamenActionBar actionBar;
    @BindView(R.id.id_wv_activity_forum_webview)       WebView mWebView;
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;

    @Override
    public void initViews() {
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes(getString(R.string.forum),R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed may only step back in web history, but finish follows immediately,
                // so this button always closes the activity.
                BamenpaesActivity.this.onBackPressed();
                BamenpaesActivity.this.finish();
            }
        });
        StatusBarUtil.setColor(this, resources.getColor(R.color.main_color), 0);
        initWebView();

    }

    @Override
    public void onBackPressed() {
        // If the WebView has history, going back replaces leaving the screen; with no history, or
        // no bound WebView, the default back handling runs.
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initWebView() {
        // 接受 Cookie（5.0 及以上允许第三方 Cookie）
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, third-party cookie acceptance is set per WebView; older versions only have
        // the global setAcceptCookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAppCacheEnabled(true);
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();//设置 Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        // 1024 * 1024 * 5 = 5,242,880 bytes, a 5 MB cap for the application cache stored in the
        // private "cache" directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);  // 设置 Application Caches 最大空间
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new OfflineWebViewClient(this));
        // Loading starts only after the client is set, so errors and link handling for the first
        // page already go through OfflineWebViewClient.
        mWebView.loadUrl(AppConstants.BAMENDOU_API_URL);
    }


    /**
     * 加载出错时显示离线布局，非 http/https/ftp 链接交给系统处理
     */
    private class OfflineWebViewClient extends WebViewClient {

        public OfflineWebViewClient(Context context) {
            super();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the bound offline layout; nothing in this class hides it again after it has
            // been shown.
            offline.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.logError("gl", "shouldOverrideUrlLoading url= " + url);
            boolean flag = false;
            // Any URL starting with "http" (which includes https) or "ftp" stays in the WebView
            // and returns false. Another scheme, for example "tel:123", is sent out as an intent
            // and returns true, so the WebView does not try to load it.
            if (!TextUtils.isEmpty(url)
                    && !url.startsWith("http")
                    && !url.startsWith("https")
                    && !url.startsWith("ftp")) {

                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves only the data and the BROWSABLE
                    // category to choose the target activity.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    // If no activity can handle the URI, the exception is only printed; flag is
                    // still set to true, so the WebView skips the link.
                    e.printStackTrace();
                }

                flag = true;
            }

            return flag;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down, and it must not be used
        // afterwards.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannel(this) + "游戏豆说明");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same label as onPause so the start and end events pair up.
        TCAgent.onPageStart(this, ChannelUtil.getChannel(this) + "游戏豆说明");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }
}
