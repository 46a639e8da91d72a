/*
 * Loads the URL from the video_url extra into a WebView, showing a progress bar while pages load
 * and an offline panel when loading fails. The WebViewClient shows the progress bar on page start,
 * then hides it and reveals the WebView on page finish. On an error it shows the offline panel and
 * wires up its retry text; tapping either the panel or the retry text reloads videoUrl. onResume
 * and onPause send matching TCAgent page events, and onDestroy detaches and tears down the
 * WebView.
 */
package com.torvenix.pellanix.component.activity.motifier;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * 课程教程页面的显示
 **/
public class CourseWebViewActivity extends Activity {
    private WebView webView;
    LinearLayout offlineLayout;
    private String videoUrl;
    public static final String VIDEO_URL_EXTRA = "video_url";
    private BamenActionBar actionBar;
    private CommonProgressBar progressBar;
    private TextView retryTextView;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.course_webview);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        // videoUrl is read once here and reused by every load path (the first load, a panel tap
        // and a retry), so the launching intent has to carry it.
        videoUrl = getIntent().getStringExtra(VIDEO_URL_EXTRA);
        webView = (WebView) findViewById(R.id.webView);
        offlineLayout = (LinearLayout) findViewById(R.id.course_webview_offline);
        retryTextView = (TextView) offlineLayout.findViewById(R.id.id_tv_defaultPage_noConnectNetwork_reTry);
        progressBar = (CommonProgressBar) findViewById(R.id.course_webview_loading);
        actionBar = (BamenActionBar) findViewById(R.id.babv_activityCourseWebview_backView);
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes("", R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        offlineLayout.setOnClickListener(offlineClickListener);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // 使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {
            // Each error installs a fresh retry listener, which replaces any earlier one on the
            // same view; the panel stays visible until a retry or a panel tap hides it.
            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                offlineLayout.setVisibility(View.VISIBLE);
                retryTextView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // With a network available, the load starts first and the panel is hidden
                        // 500 ms later; with no network the panel stays up and only a toast is
                        // shown.
                        if (NetworkUtil.isNetworkAvailable(CourseWebViewActivity.this)) {
                            webView.loadUrl(videoUrl);
                            new Handler().postDelayed(new Runnable() {
                                @Override public void run() {
                                    offlineLayout.setVisibility(View.GONE);
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(CourseWebViewActivity.this, "");
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading every requested URL in this same view and returning true keeps link
                // navigation inside the activity instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // 显示进度条
                progressBar.show();
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // 进度条结束
                progressBar.hide();
                webView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(videoUrl);
    }

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(CourseWebViewActivity.this, ChannelUtil.getChannelName(CourseWebViewActivity.this)+"进入了修改器权限检测视频教程页面");
    }

    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(CourseWebViewActivity.this, ChannelUtil.getChannelName(CourseWebViewActivity.this)+"离开了修改器权限检测视频教程页面");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // All teardown calls share one try block that catches Throwable, so a failure during
        // cleanup is swallowed and the steps after it are skipped.
        try
        {
            // The WebView is taken out of its parent before destroy so no view hierarchy still
            // holds it; its stored data is cleared in between.
            ViewParent parent = webView.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.clearSslPreferences();
            webView.clearFormData();
            webView.clearMatches();
            webView.clearCache(true);
            webView.clearHistory();

            webView.removeAllViews();
            webView.destroy();
        }
        catch (Throwable ex)
        {
        }
    }
    /**
     * Tapping the offline panel hides it at once and shows the progress bar before reloading;
     * unlike the retry text, it does not check the network first.
     */
    View.OnClickListener offlineClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            offlineLayout.setVisibility(View.GONE);
            progressBar.show();
            webView.loadUrl(videoUrl);
        }
    };

    @Override public void onBackPressed() {
        // -1 is Activity.RESULT_OK and is reported to a caller that started this screen for
        // result.
        setResult(-1);
        this.finish();
        super.onBackPressed();
    }
}
