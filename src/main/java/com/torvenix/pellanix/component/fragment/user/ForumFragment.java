/*
 * Hosts the WebView found in its layout and tears it down in onDestroy, clearing SSL preferences,
 * form data, matches, cache and history before destroying it. LoadingWebViewClient shows a modal
 * loading dialog from page start to page finish, replaces a failed page with a bundled error page,
 * and hands non-web URLs to other apps. DownloadStartListener opens each download URL with an
 * ACTION_VIEW intent.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.downframework.util.LogUtil;

public class ForumFragment extends BamenFragment {

    private WebView webView;
    private Activity activity2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.id_webview_fragment_webContainer);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity2 = activity;
    }

    private class LoadingWebViewClient extends WebViewClient {

        private Dialog loadingDialog;

        public LoadingWebViewClient(Context context) {
            // One dialog is built per client and reused for every page; outside touches cannot
            // dismiss it, so it stays up until onPageFinished.
            loadingDialog = new Dialog(context, R.style.JokeDialog);
            loadingDialog.setContentView(View.inflate(context, R.layout.alert_progress, null));
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // A failed load is replaced by a local asset page rather than the WebView's default
            // error page.
            webView.loadUrl("file:///android_asset/webview/loaderror.html");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
            boolean isOusideLink = false;
            LogUtil.logError("gl", "shouldOverrideUrlLoading url= " + overrideUrl);
            String outsideLinks[] = {
                    "http",
                    "https",
                    "ftp",
            };


            // Plain prefix test: "https" also matches "http", and "tel:123" matches none, so it
            // goes to the system; an empty URL skips both checks and returns false, letting the
            // WebView handle it.
            if (!TextUtils.isEmpty(overrideUrl)) {
                for (String protocol : outsideLinks) {
                    if (overrideUrl.startsWith(protocol)) {
                        isOusideLink = true;
                        break;
                    }
                }
            }

            // 非网页协议的链接交给系统处理
            if (!TextUtils.isEmpty(overrideUrl) && !isOusideLink) {
                try {
                    Uri uri = Uri.parse(overrideUrl);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    // The intent carries only the URI and no action; a failure to start it is
                    // caught and printed, and true is still returned, so the WebView does not load
                    // that URL either way.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // 忽略对话框显示时的异常
            try {
                // show can throw when the window is no longer valid; the exception is dropped so
                // page loading continues.
                loadingDialog.show();
            } catch (Exception exception) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 忽略对话框关闭时的异常
            try {
                loadingDialog.dismiss();
            } catch (Exception exception) {
            }
            super.onPageFinished(view, url);
        }


    }

    /**
     * 下载监听
     */
    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String uri, String arg1, String arg2, String arg3, long arg4) {
            Uri webUrl = Uri.parse(uri);
            Intent intent = new Intent("android.intent.action.VIEW", webUrl);
            startActivity(intent);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // webView is still null if onViewCreated never ran; the resulting exception is caught and
        // ignored.
        try {
            webView.clearSslPreferences();
            webView.clearFormData();
            webView.clearMatches();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();

        } catch (Exception e) {
        }
    }
}
