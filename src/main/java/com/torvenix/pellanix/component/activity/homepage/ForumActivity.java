/*
 * Shows the app's forum in a WebView, logging the cached user in by posting a signed form to a
 * fixed URL on every load. initViews wires the action bar and retry view, then initWebView
 * configures cookies, storage and three client callbacks before loadForumPage issues the POST;
 * page start, finish and error events drive the progress bar and offline panel. Web file pickers
 * go through a permission check, with the pending WebView callback and a mode flag kept in fields
 * until onPermissionsGranted or onActivityResult answers it. onCreate shows a one-time swipe-back
 * hint, and onDestroy cancels pending posts and tears the WebView down.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.swipbackhelper.SwipeBackHelper;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ForumActivity extends BamenActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.id_bab_activity_forum_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;

    @BindView(R.id.activity_user_offline)
    LinearLayout offline;

    @BindView(R.id.webView_loading)
    CommonProgressBar progressBar;//加载进度条

    @BindView(R.id.id_right_swipe)
    ImageView rRightSwipeImg;

    //引导右滑
    @BindView(R.id.id_right_swipe_container)
    RelativeLayout rightSwipeContainer;

    @BindView(R.id.id_iv_right_swipe_isKnow)
    ImageView isKnow;

    /**
     * Retry label inside the offline panel; initViews sets it to call loadForumPage, and the first
     * load error replaces that listener with one that rebuilds the whole WebView setup.
     */
    private TextView retryText;

    /**
     * Created with the activity on the main thread; it carries the delayed hint, and onDestroy
     * clears all its pending runnables.
     */
    private Handler handler = new Handler();

    /**
     * Stays null until the delayed hint runnable builds it.
     */
    TranslateAnimation rightSwipeAnimation;

    @Override
    public void initViews() {
        retryText = (TextView) offline.findViewById(R.id.id_tv_defaultPage_noConnectNetwork_reTry);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only the POST, not the WebView configuration; the error client later
                // swaps in a fuller retry.
                loadForumPage();
            }
        });

        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes(getString(R.string.forum) ,R.color.white_fafafa);

        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        StatusBarUtil.setColor(ForumActivity.this, resources.getColor(R.color.main_color), 0);

        // Runs last because it ends by loading the page, whose callbacks touch the views
        // configured above.
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's own history first, so the activity closes only when no
        // earlier forum page remains.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    private void initWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop, third-party cookies are enabled per WebView; before it, only the global
        // cookie switch is available and it is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // 5 * 1024 * 1024 = 5,242,880 bytes of application cache, stored under the app-private
        // directory returned by getDir("cache").
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);

        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);

        // Clients are installed before loadForumPage so the first load already reports start,
        // finish and errors to them.
        mWebView.setDownloadListener(new ExternalDownloadListener());
        mWebView.setWebViewClient(new ForumWebViewClient());
        mWebView.setWebChromeClient(new FileChooserChromeClient(ForumActivity.this));

        loadForumPage();
    }

    private void loadForumPage() {
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable(this);
        // Offline: show the retry panel and hide the spinner, since no onPageStarted will follow;
        // nothing is loaded.
        if (!isNetAvailable) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if(mWebView != null){
                // A POST rather than a GET, so the credential form travels in the request body;
                // onPageStarted then shows the progress bar.
                mWebView.postUrl(AppConstants.BBS_LOGIN_URL , buildPostData());
            }
        }
    }


    /**
     * Builds the url-encoded form body from the cached user. The nickname falls back to the user
     * name when empty, and sign is the output of RequestSigner.md5HexBuffer for the seconds
     * timestamp, the raw user name and a fixed tag joined as one string; for example 12345678 ms
     * gives time=12345 and signs "12345" + "user1" + tag. Each field is encoded separately, but
     * the signed user name is not encoded.
     */
    private byte[] buildPostData() {
        SystemUserCache systemUserCache = SystemUserCache.load();
        String userName = systemUserCache.userName;
        String password = systemUserCache.password;
        String nickName = systemUserCache.nickname;
        if (TextUtils.isEmpty(nickName)) {
            nickName = userName;
        }
        String email = systemUserCache.email;
        long timeStamp = System.currentTimeMillis() / 1000;

        String stringBuilder = "newusername=" + encodeField(userName) +
                "&newpassword=" + encodeField(password) +
                "&newemail=" + encodeField(email) +
                "&nickname=" + encodeField(nickName) +
                "&time=" + timeStamp + "&sign=" +
                RequestSigner.md5HexBuffer(timeStamp + userName + AppConstants.BBS_TAG);

        return stringBuilder.getBytes();
    }

    private static String encodeField(String value) {
        try {
            // String.valueOf turns a null field into the literal text "null" rather than failing;
            // UTF-8 is a charset every Java platform supports, so the catch branch returning the
            // unencoded text is not expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SwipeBackHelper is told of each lifecycle stage: create here, post-create, and destroy
        // in onDestroy.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);

        // isKnow is used right after super.onCreate, so the views must already be bound by then.
        // Tapping it hides the hint and stops its looping animation.
        isKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightSwipeContainer != null) {
                    rightSwipeContainer.setVisibility(View.GONE);
                }

                try {
                    // The animation exists only once the delayed runnable has run; the catch
                    // covers a tap before that.
                    rightSwipeAnimation.cancel();
                } catch (Exception e) {

                }
            }
        });


        if (!PrefsStore.getBoolean("notFirstOpen")) {//第一次打开
            // The flag is stored before the hint appears, so the hint is shown at most once; if
            // the activity is destroyed within the 500 ms delay, onDestroy cancels it and it never
            // appears.
            PrefsStore.putBoolean("notFirstOpen", true);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rightSwipeContainer != null) {
                        rightSwipeContainer.setVisibility(View.VISIBLE);
                    }

                    // Slides the image from 100 px left to 100 px right of its position over 1000
                    // ms with overshoot, then reverses, repeating until cancelled.
                    rightSwipeAnimation = new TranslateAnimation(-100, 100, 0, 0);
                    rightSwipeAnimation.setInterpolator(new OvershootInterpolator());
                    rightSwipeAnimation.setDuration(1000);

                    rightSwipeAnimation.setRepeatCount(TranslateAnimation.INFINITE);
                    rightSwipeAnimation.setRepeatMode(TranslateAnimation.REVERSE);

                    if (rRightSwipeImg != null) {
                        rRightSwipeImg.startAnimation(rightSwipeAnimation);
                    }

                }
            }, 500);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any download the page starts is handed to whatever app handles an ACTION_VIEW of
            // that URL; the WebView itself saves nothing.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);//系统自带的
            startActivity(intent);
        }
    }

    private class ForumWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 处理请求加载失败的请求
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }

            // 为offline网络错误加载重试绑定事件
            if (retryText != null) {
                // The retry listener is replaced on every reported error, superseding the
                // loadForumPage one set in initViews.
                retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On retry with a network, initWebView reapplies all settings and posts
                        // the login again; the panel is hidden 500 ms later rather than at once.
                        if (NetworkUtil.isNetworkAvailable(ForumActivity.this)) {
                            // 重新加载
                            initWebView();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    offline.setVisibility(View.GONE);
                                }
                            }, 500);

                        } else {//继续显示网络连接失败界面
                            offline.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(ForumActivity.this, getString(R.string.network_err));
                        }

                    }
                });
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = false;
            // Any non-empty URL whose scheme is not http, https or ftp, such as "tel:123", goes to
            // the system as an intent carrying only that data and returns true so the WebView does
            // not try it; a failed launch is only logged. Web URLs and empty ones return false and
            // load in place.
            if (!TextUtils.isEmpty(url) && !(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                flag = true;
            }
            return flag;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {//显示加载进度条
                progressBar.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {//移除加载进度条
                progressBar.hide();
            }
            if (mWebView != null) {//正式显示网页内容
                // Makes the WebView visible after every finished page, whether or not it was
                // hidden before.
                mWebView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Request codes tell onActivityResult which picker returned: 1001 answers the single-Uri
     * callback, 1002 the Uri-array callback.
     */
    public static final int fileChooserRequest = 1001;
    public static final int chooserRequest = 1002;
    /**
     * Pending picker callbacks; each is held until onActivityResult delivers a value and is then
     * cleared, so a result reaches it only once.
     */
    private ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> fileChooserCallback;

    private class FileChooserChromeClient extends WebChromeClient {
        private Activity activity;

        public FileChooserChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true claims filePathCallback, so it must be answered later; without
            // permission it is parked and requestCameraPermission(true) marks the array path for
            // resumption.
            if (EasyPermissions.hasPermissions(activity, permissions)) {//activity:当前的页面
                openChooser(filePathCallback);
            } else {
                fileChooserCallback = filePathCallback;
                requestCameraPermission(true);
            }
            return true;
        }

        // File chooser callbacks without a public override in WebChromeClient
        public void openFileChooser(ValueCallback valueCallback) {
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                ForumActivity.this.openFileChooser(valueCallback);
            } else {
                fileCallback = valueCallback;
                requestCameraPermission(false);
            }
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                ForumActivity.this.openFileChooser(valueCallback);
            } else {
                fileCallback = valueCallback;
                requestCameraPermission(false);
            }
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                ForumActivity.this.openFileChooser(valueCallback);
            } else {
                fileCallback = valueCallback;
                requestCameraPermission(false);
            }
        }
    }

    /**
     * Single-file path: a plain chooser over ACTION_GET_CONTENT for openable images, answered
     * under fileChooserRequest.
     */
    private void openFileChooser(ValueCallback<Uri> uploadFile) {
        fileCallback = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择打开"), fileChooserRequest);
    }

    /**
     * Set by requestCameraPermission; true makes onPermissionsGranted resume openChooser with
     * fileChooserCallback, false resumes openFileChooser with fileCallback.
     */
    private boolean useCamera;

    private void openChooser(ValueCallback<Uri[]> uploadFiles) {
        fileChooserCallback = uploadFiles;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Wraps the image intent in an explicit ACTION_CHOOSER, the counterpart of
        // Intent.createChooser in the single-file path.
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择打开");
        startActivityForResult(chooser, chooserRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == fileChooserRequest) {
            // No pending callback: returns here, which also skips super.onActivityResult.
            if (fileCallback == null) return;
            Uri uri = null;
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }
            // A cancelled or empty pick sends null.
            fileCallback.onReceiveValue(uri);
            fileCallback = null;

        } else if (requestCode == chooserRequest) {
            if (fileChooserCallback == null) return;
            Uri uri = null;
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }
            if (uri != null) {
                fileChooserCallback.onReceiveValue(new Uri[]{uri});
            } else {
                // The array callback gets an empty array instead of null when nothing was picked;
                // otherwise a one-element array.
                fileChooserCallback.onReceiveValue(new Uri[]{});
            }
            fileChooserCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final static int permissionRequest = 103;

    /**
     * Both camera and storage must be granted before either picker opens.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void requestCameraPermission(boolean useCamera) {
        this.useCamera = useCamera;
        // EasyPermissions shows the rationale text when needed and reports back under
        // permissionRequest through onRequestPermissionsResult.
        EasyPermissions.requestPermissions(this,
                "变态游戏盒子请求获取拍照权限",
                permissionRequest,
                permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (useCamera) {
            openChooser(fileChooserCallback);
        } else {
            openFileChooser(fileCallback);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SwipeBackHelper.onDestroy(this);
        // Drops the pending first-open hint so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);

        // Any failure while detaching or destroying the WebView is swallowed so the rest of
        // teardown is not interrupted.
        try {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.destroy();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name, channel name plus a fixed suffix, must match the one in onResume so the
        // analytics start and end pair up.
        TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this) + "社区");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getChannelName(this) + "社区");

    }
}
