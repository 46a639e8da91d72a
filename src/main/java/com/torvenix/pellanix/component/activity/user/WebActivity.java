/*
 * Hosts a payment web page in a WebView and reports the outcome to the caller through setResult.
 * initViews reads the page address from the bm_sdk_web_url extra, and configWebView loads it with
 * JavaScript on and JsBridge registered as bmsdk. The page reports back through that bridge, and
 * onPaymentError and onPaymentSuccess act only while the current page's host, recorded in
 * onPageStarted, matches the host of that address. The WebViewClient hands payment-app links to
 * other apps through intents; a qr.alipay.com link also schedules a one-time redirect, through the
 * main-thread handler, to an intent: URL built from ALIPAY_INTENT_URL. The bridge calls and the
 * back key close the activity with result code 2 and a status string under the money extra.
 */
package com.torvenix.pellanix.component.activity.user;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.component.view.BroadcastHelper;
import com.torvenix.pellanix.component.view.LoadingDialog;

import java.util.List;

/**
 * 功能：1.javascript 调用 Android 方法时，需要注册接口，此项目中接口名称是  "bmsdk"
 * 如：window.bmsdk.back2Game
 */
public class WebActivity extends BamenActivity {

    /**
     * Result code used by every setResult call in this class.
     */
    private int resultCode = 2;
    /**
     * Loading dialog shown from onPageStarted and dismissed from onPageFinished. It is created in
     * configWebView, cleared in onStop and recreated in onRestart, so every use must check it for
     * null.
     */
    private AlertDialog loadingDialog2;


    public static final String BRIDGE_NAME = "bmsdk";
    /**
     * Sends the pay-error broadcast from onPaymentError. It is set in initViews before the page
     * loads, so bridge calls find it non-null.
     */
    private BroadcastHelper broadcastHelper;
    /**
     * Status returned to the caller under the money extra. It starts as requesting and becomes
     * fail or success only through the cashier-checked bridge calls, so back2Game, bindMobile or
     * the back key report whatever value was last set.
     */
    private String payStatus = "requesting";
    /**
     * Host of the page last started in the WebView; the payment results count only from the
     * cashier's own host.
     */
    private volatile String pageHost;


    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * js 调用，关闭页面并返回支付状态
         */
        @JavascriptInterface
        public void back2Game() {
            // Reports the current payStatus rather than a fixed value, so a call before any
            // payment result returns requesting.
            Intent intent = new Intent();
            intent.putExtra("money",payStatus);
            WebActivity.this.setResult(resultCode, intent);
            WebActivity.this.finish();

        }

        /**
         * js 调用，关闭页面并返回支付状态
         */
        @JavascriptInterface
        public void bindMobile() {
            // Same close-and-report path as back2Game, with no cashier-host check.
            Intent intent = new Intent();
            intent.putExtra("money",payStatus);
            WebActivity.this.setResult(resultCode, intent);
            WebActivity.this.finish();
        }

        /**
         * 支付失败时由 js 调用：发送失败广播并关闭页面。
         *
         * @param errCode
         * @param errMsg
         * @param orderNo
         */
        @JavascriptInterface
        public void onPaymentError(int errCode, String errMsg, String orderNo) {
            // Ignored unless the page now shown is on the cashier's host; in that case the call
            // does nothing and the activity stays open.
            if (!fromCashier()) return;
            Log.i("test", "onPaymentError ");
            payStatus="fail";
            // The failure broadcast carries orderNo, code and message, and it is sent through
            // broadcastHelper before the result is set and the activity finishes.
            Intent intent = new Intent("com.torvenix.sdk.ACTION_PAY_ERROR");
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("code", errCode);
            intent.putExtra("message", errMsg);
            broadcastHelper.sendBroadcast(intent);

            Intent mIntent = new Intent();
            // The result is the literal fail, matching the payStatus just set.
            mIntent.putExtra("money","fail");
            WebActivity.this.setResult(resultCode, mIntent);
            WebActivity.this.finish();
        }


        @JavascriptInterface
        public void showDialog(String message) {

        }


        @JavascriptInterface
        public void onPaymentSuccess(String message) {
            // Same cashier-host guard as onPaymentError: from any other host this call is a no-op.
            if (!fromCashier()) return;
            Log.i("test", "onPaymentSuccess ");
            payStatus = "success";
            // Opens TransactionDetailsActivity with the money extra this activity was launched
            // with, not payStatus, then returns success to the caller and closes.
            Intent intent = new Intent(WebActivity.this, TransactionDetailsActivity.class);
            intent.putExtra("money",getIntent().getStringExtra("money"));
            startActivity(intent);

            Intent mIntent = new Intent();
            mIntent.putExtra("money",payStatus);
            setResult(resultCode, mIntent);
            WebActivity.this.finish();

        }

    }


    @Override
    public void initViews() {
        // Order matters: webUrl and webView must be set before configWebView, which registers the
        // bridge on the view and loads webUrl.
        webUrl = getIntent().getStringExtra("bm_sdk_web_url");
        broadcastHelper = BroadcastHelper.getInstance(this);
        webView = (WebView) findViewById(R.id.bm_web_main_webView);
        configWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_layout_act_web;
    }

    private WebView webView;


    private String webUrl;


    protected void configWebView() {

        WebSettings webSetting = webView.getSettings();
        // Blocks http subresources on https pages; this setter exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // Cache cap of 1024 * 1024 * 5 = 5,242,880 bytes, kept in the app-private directory set
        // above.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 5);
        // JavaScript must be on for page script to run at all and to reach the bridge registered
        // below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // Registered before loadUrl so that the first page loaded already sees window.bmsdk.
        webView.addJavascriptInterface(new JsBridge(this), BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. Branches that call
                // super return false, so the WebView loads the URL as well.
                boolean result = true;
                // Example: a link to the qr.alipay.com prefix followed by abc123 gives the code
                // abc123, which the handler later puts in place of {urlCode}. API 24 and later
                // post the message at once, and older versions post it after QR_REDIRECT_DELAY
                // (1500 ms). In both cases the redirect fires only if redirected has not been set
                // first.
                if (url.startsWith("https://qr.alipay.com/")) {
                    String code = url.replace("https://qr.alipay.com/", "");
                    Message message = Message.obtain();
                    message.what = MSG_QR_REDIRECT;
                    message.obj = code;
                    if (Build.VERSION.SDK_INT > 23) { // android 7.0
                        handler.sendMessage(message);
                    } else {
                        handler.sendMessageDelayed(message, QR_REDIRECT_DELAY);
                    }
                    result = super.shouldOverrideUrlLoading(webView, url);
                } else if (url.startsWith("weixin://")) {
                    if (isWeChatInstalled(WebActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // When the app is missing, a toast is shown and the WebView steps back off
                        // the page that produced the link, if its history allows.
                        Toast.makeText(WebActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
                        if (webView.canGoBack())
                            webView.goBack();
                    }
                } else if (url.startsWith("alipayqr") || url.startsWith("alipays")) {
                    if (isAlipayInstalled(WebActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebActivity.this, "未检测到支付宝客户端", Toast.LENGTH_SHORT).show();
                    }
                    result = super.shouldOverrideUrlLoading(webView, url);

                } else if (url.startsWith("mqqapi://")) {
                    // Launched without an install check. When the starting address contains
                    // jubaopay, the activity also closes, without setting a result.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    if (url.startsWith("mqqapi://") && webUrl.contains("jubaopay")) {
                        finish();
                    }
                } else if (url.startsWith("intent://platformapi/startapp")
                        || url.startsWith("alipays://platformapi/startapp")) {
                    // Launched only once: launchIntentUrl sets redirected, which also turns any
                    // pending QR-redirect message into a no-op.
                    if (!redirected) {
                        launchIntentUrl(url);
                    }
                } else if (url.startsWith("intent://") && url.contains("com.tencent.mm")) {
                    // Parsed as an intent: URI. Adding CATEGORY_BROWSABLE and clearing the
                    // component makes it resolve by its data and categories, like a link opened
                    // from a browser, not by a component named in the URL. Parse or launch
                    // failures are only logged.
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result = super.shouldOverrideUrlLoading(webView, url);
                }
                return result;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the host of each page as it starts, for fromCashier. After a navigation
                // to another host, the payment bridge calls are ignored until a page on the
                // cashier host starts again.
                pageHost = Uri.parse(url).getHost();
                // The null check covers the time between onStop and onRestart, when the dialog has
                // been dropped.
                if (loadingDialog2 != null && !loadingDialog2.isShowing()) {
                    loadingDialog2.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        StringBuffer sb = new StringBuffer();
        // The dialog is created before loadUrl, so the onPageStarted callback for the first page
        // finds it.
        loadingDialog2 = LoadingDialog.createWithMessage(this, "载入中，请稍候...");
        loadingDialog2.setCanceledOnTouchOutside(false);
        loadUrl(webView, webUrl + sb.toString());
        System.out.println("url========" + webUrl + sb.toString());
    }



    @Override
    protected void onActivityResult(int requestCode, int requestCode1, Intent data) {
        super.onActivityResult(requestCode, requestCode1, data);
    }


    /**
     * Whether the page shown is on the cashier's host, the one the payment page was opened at.
     */
    private boolean fromCashier() {
        // Compares the host of the last started page with the host parsed from webUrl, and is
        // false before any page has started, while pageHost is null. Only the host is compared, so
        // any path or scheme on the same host passes.
        return pageHost != null && pageHost.equals(Uri.parse(webUrl).getHost());
    }

    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed and dropped while the activity is hidden; page callbacks skip the dialog until
        // onRestart builds a new one.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        loadingDialog2 = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh dialog bound to this activity replaces the one dropped in onStop.
        loadingDialog2 = LoadingDialog.createWithMessage(this, "载入中，请稍候...");
        loadingDialog2.setCanceledOnTouchOutside(false);
    }


    private boolean isWeChatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package for an exact match on the WeChat package name; flags 0
        // request no extra package details.
        List<PackageInfo> pi = pm.getInstalledPackages(0);

        if (pi != null) {
            for (int i = 0; i < pi.size(); i++) {
                String pn = pi.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean isAlipayInstalled(Context context) {
        // Checks for any activity that handles the alipays scheme, not for a package name. A
        // non-null component means an ACTION_VIEW of such a URL can be started.
        Uri alipay = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, alipay);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed QR-redirect message so that it cannot start an activity after
        // this one is gone.
        handler.removeCallbacksAndMessages(null);
        webView.removeAllViews();
        webView.destroy();
        // Cleared so that the null check in onKeyDown treats the destroyed view as gone.
        webView = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when no history is left does it report
        // payStatus and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            Intent mIntent = new Intent();
            mIntent.putExtra("money",payStatus);
            setResult(resultCode, mIntent);
            finish();
        }

        // Also reached after finish, so the base class's handling of the back key runs too.
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Template for the redirect launched by the handler: {urlCode} takes the code cut from a
     * qr.alipay.com link and {time} takes the current time in milliseconds. The part after # is
     * the intent: syntax from which Intent.parseUri reads the scheme and package.
     */
    private static final String ALIPAY_INTENT_URL = "intent://platformapi/startapp?saId=10000007&" +
            "clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s" +
            "%3Dweb-other&_t={time}#Intent;" +
            "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";

    private static final String ALIPAY_QR_PREFIX = "https://qr.alipay.com/";

    /**
     * The what value of the message posted from shouldOverrideUrlLoading for a qr.alipay.com link.
     */
    private static final int MSG_QR_REDIRECT = 1000;

    /**
     * Delay in milliseconds, used only below API 24.
     */
    private static final long QR_REDIRECT_DELAY = 1500;

    /**
     * Set by launchIntentUrl after its first launch attempt, whether it worked or not, and not
     * reset anywhere in this class. So at most one platformapi or QR-redirect launch happens per
     * activity instance.
     */
    private volatile boolean redirected;

    public Bundle bundle;

    /**
     * Runs on the main looper, so the launch happens on the UI thread whether the message was sent
     * at once or delayed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QR_REDIRECT:
                    if (!redirected) {
                        String code = (String) msg.obj;
                        // Example: code abc123 yields a qrcode parameter ending
                        // %2Fabc123%3F_s%3Dweb-other, with _t set to the current milliseconds.
                        String intentUrl = ALIPAY_INTENT_URL.replace("{urlCode}", code)
                                .replace("{time}", String.valueOf(System.currentTimeMillis()));
                        launchIntentUrl(intentUrl);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Failures to parse or start are only logged. redirected is still set afterwards, so a failed
     * attempt is not retried.
     */
    private void launchIntentUrl(String intentUrl) {
        try {
            Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        redirected = true;
    }
}
