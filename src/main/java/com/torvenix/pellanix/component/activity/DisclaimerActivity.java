/*
 * Shows the page at AppConstants.MIANZE_API_URL in a WebView under a colored action bar and status
 * bar. Back, from the hardware key or the action bar, first steps back through the WebView's
 * history and leaves the activity only when there is none. A WebViewClient reveals the offline
 * panel on a load error. It also hands any URL whose scheme is not http, https or ftp to another
 * app through an intent. The WebView is reloaded on every pause and destroyed before the activity
 * is.
 */
package com.torvenix.pellanix.component.activity;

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
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.util.LogUtil;

/**
 * 免责声明
 */

public class DisclaimerActivity extends BamenActivity {


    @BindView(R.id.id_bab_activity_forum_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;

    @Override
    public void initViews(){
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes(getString(R.string.forum),R.color.white_fafafa);
        // Routes the action-bar button through onBackPressed so it follows the same history-first
        // rule as the hardware key.
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        StatusBarUtil.setColor(this, resources.getColor(R.color.main_color),0);
        loadWebPage();
    }

    @Override
    public void onBackPressed() {
        // The null check matters because the field is nulled when the bindings are cleared.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    private void loadWebPage() {

        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, cookies for this WebView are allowed per view, including third-party
        // ones; older versions only get the global switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        // 1024 * 1024 * 5 = 5,242,880 bytes for the application cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        webSettings.setJavaScriptEnabled(true);
        // The client must be set before loadUrl so the first load and its redirects already go
        // through the custom handling.
        mWebView.setWebViewClient(new DisclaimerWebViewClient());
        String url = AppConstants.MIANZE_API_URL;
        mWebView.loadUrl(url);
    }

    private class DisclaimerWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Nothing here hides the panel again, so it stays visible after the first reported
            // error.
            offline.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.logError("gl", "shouldOverrideUrlLoading url= " + url);
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp") ) {//非http, https, ftp的协议，scheme
                try  {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();//打开其他app
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;//使用自己的WebView组件来响应Url加载事件,返回false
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
        // Destroyed before super.onDestroy while the field is still set; the WebView must not be
        // used after this.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Every pause, including opening another app through an intent, reloads the current page.
        mWebView.reload();
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }
}
