/*
 * Shows a root or floating-window tutorial page for the current phone model, with links to change
 * the model, open the matching all-tutorials page, or open a system permission screen. initData
 * chooses the titles and builds the URL from the course type and the saved model description.
 * onCreate then runs initViews, bindListeners and initWebView before loading, each step using
 * fields the previous one set. A model change goes through BmChangePhoneModelActivity for a
 * result, and onActivityResult rebuilds the URL from the returned description and reloads. The
 * WebView client shows a progress dialog during each load and unblocks network images when a page
 * finishes.
 */
package com.torvenix.pellanix.component.activity.motifier;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.AppInstallChecker;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.PermissionSettingsUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

public class BmCourseWebActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * A missing EXTRA_ROOT_OR_FLOAT reads as 0. Neither branch in initData then runs, so url and
     * both titles stay null.
     */
    public interface CourseExtras {
        /**
         * 选择root还是float教程的intent key
         */
        String EXTRA_ROOT_OR_FLOAT = "isRootOrFloat";

        /**
         * root教程
         */
        int TYPE_ROOT = 1;

        /**
         * float教程
         */
        int TYPE_FLOAT = 2;

    }

    /**
     * Used only to match the model-change result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHANGE_MODEL = 8090;

    /**
     * 显示界面标题
     */
    private BamenActionBar actionBar;

    /**
     * 显示手机机型的textview
     */
    private TextView modelView;

    /**
     * 显示通用教程名称
     */
    private TextView allCourseNameView;

    /**
     * 修改手机机型按钮
     */
    private ImageButton changeModelButton;

    /**
     * 跳转顶部通用教程布局
     */
    private LinearLayout goAllCourseLayout;

    /**
     * 展示教程的webview，载入一个url地址，地址和类型有关
     */
    private WebView courseWebView;

    /**
     * 要加载教程内容的url地址
     */
    private String url;

    /**
     * 教程标题
     */
    private String title;

    /**
     * 教程类型，1=root，2=悬浮窗
     */
    private int courseType;

    /**
     * 通用教程标题
     */
    private String allCourseTitle;

    /**
     * 跳转系统权限管理按钮
     */
    private Button permissionButton;

    /**
     * 手机机型名称与描述，描述用作教程地址的参数
     */
    private String phoneModel;
    /**
     * phoneDesc, not phoneModel, becomes the pname query parameter, because several models can
     * share one name.
     */
    private String phoneDesc;
    /**
     * 跳转root工具布局
     */
    private LinearLayout goRootToolLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.bm_activity_course);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_color),0);
        // The order matters. initData sets title and url, which initViews and loadUrl read.
        // initViews assigns the views that bindListeners and initWebView touch.
        initData();
        initViews();
        bindListeners();
        initWebView();
        loadUrl(courseWebView, url);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // For the root type the title is empty, so the label is just the channel name.
        TCAgent.onPageEnd(this,ChannelUtil.getChannelName(this)+title+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,ChannelUtil.getChannelName(this)+title+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached before destroy(), and any Throwable is swallowed so
            // onDestroy always completes.
            final ViewParent parent = courseWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(courseWebView);
            }
            if (courseWebView != null) {
                courseWebView.destroy();
            }
        } catch (final Throwable e) {
        }
    }

    /**
     * 功能：初始化数据
     */
    private void initData() {
        final Intent intent = getIntent();
        courseType = intent.getIntExtra(CourseExtras.EXTRA_ROOT_OR_FLOAT, 0);
        //默认值
        phoneModel = PrefsStore.getString(BmChangePhoneModelActivity.EXTRA_PHONE_MODEL_NAME);
        phoneDesc = PrefsStore.getString(BmChangePhoneModelActivity.EXTRA_PHONE_MODEL_DESC);
        if (TextUtils.isEmpty(phoneModel)) {
            phoneModel = Build.BRAND;
        }
        if(TextUtils.isEmpty(phoneDesc)){
            phoneDesc = phoneModel;
        }
        if (courseType == CourseExtras.TYPE_FLOAT) {
            allCourseTitle = "悬浮窗开启教程大全";
            title = "悬浮窗开启教程";
            // Example: type 2 with description "X" gives base + "root/suspend.html?pname=X", where
            // the base can be overridden by a system property.
            url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/suspend.html"+"?pname="+phoneDesc;
        } else if (courseType == CourseExtras.TYPE_ROOT) {
            allCourseTitle = "";
            title = "";
            url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/root.html"+"?pname="+phoneDesc;
        }
        LogUtil.logError("","current url = "+url);

    }

    /**
     * 功能：初始化view对象
     */
    private void initViews() {
        actionBar = (BamenActionBar) findViewById(R.id.id_babv_activityCourse_backView);
        actionBar.setMiddleTitleColorRes(title, R.color.white_fafafa);
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {//设定返回按钮
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        permissionButton = (Button) findViewById(R.id.btn_activityCourse_goPermission);
        modelView = (TextView) findViewById(R.id.tv_activityCourse_showPhoneModel);
        changeModelButton = (ImageButton) findViewById(R.id.ib_activityCourse_changePhoneModel);
        goAllCourseLayout = (LinearLayout) findViewById(R.id.ll_activityCourse_goAllCourse);
        courseWebView = (WebView) findViewById(R.id.wv_activityCourse_courseContainer);
        allCourseNameView = (TextView) findViewById(R.id.tv_activityCourse_allCourseName);
        // The label shows the model name, while the URL carries the description.
        modelView.setText(phoneModel);
        allCourseNameView.setText(allCourseTitle);
        goRootToolLayout = (LinearLayout) findViewById(R.id.ll_activityCourse_goRootTool);
        // The permission button is shown only for the floating-window tutorial. The root-tool
        // layout is hidden for both types.
        if(courseType == CourseExtras.TYPE_FLOAT){//悬浮窗教程则显示按钮
            permissionButton.setVisibility(View.VISIBLE);
            goRootToolLayout.setVisibility(View.GONE);
        }else{
            permissionButton.setVisibility(View.GONE);
            goRootToolLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 功能：绑定监听器
     */
    private void bindListeners() {
        goAllCourseLayout.setOnClickListener(this);
        changeModelButton.setOnClickListener(this);
        permissionButton.setOnClickListener(this);
        goRootToolLayout.setOnClickListener(this);
    }

    /**
     * 功能：初始化配置webView
     */
    private void initWebView() {
        courseWebView.getSettings().setLoadWithOverviewMode(true);
        courseWebView.getSettings().setUseWideViewPort(true);
        courseWebView.getSettings().setDefaultTextEncodingName("utf-8");
        courseWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        courseWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        courseWebView.getSettings().setJavaScriptEnabled(true);
        courseWebView.getSettings().setLoadWithOverviewMode(true);
        courseWebView.getSettings().setAppCacheEnabled(true);
        courseWebView.getSettings().setDomStorageEnabled(true);
        courseWebView.getSettings().setJavaScriptEnabled(true);
        courseWebView.getSettings().setDisplayZoomControls(false);
        // Images always start blocked here, and every page finish lifts the block in
        // CourseWebViewClient.
        courseWebView.getSettings().setBlockNetworkImage(true);
        courseWebView.setWebViewClient(new CourseWebViewClient(this));
        courseWebView.setDownloadListener(new ExternalDownloadListener());
    }

    /**
     * 功能： 加载网页
     */
    private void loadUrl(final WebView webview, final String url) {
        // Unlike the all-tutorials page, there is no network check here. courseWebView must
        // already be assigned by initViews.
        webview.loadUrl(url);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            //修改手机机型
            case R.id.ib_activityCourse_changePhoneModel:
                final Intent intent = new Intent(this,BmChangePhoneModelActivity.class);
                // Course type maps to query mode: float gives MODE_SUSPEND and root gives
                // MODE_ROOT. Any other type sends no extra, so the model screen reads 0.
                if(courseType == CourseExtras.TYPE_FLOAT){
                    intent.putExtra(BmChangePhoneModelActivity.PhoneModelConstants.EXTRA_QUERY_PARAMS, BmChangePhoneModelActivity.PhoneModelConstants.MODE_SUSPEND);
                }else if(courseType == CourseExtras.TYPE_ROOT){
                    intent.putExtra(BmChangePhoneModelActivity.PhoneModelConstants.EXTRA_QUERY_PARAMS, BmChangePhoneModelActivity.PhoneModelConstants.MODE_ROOT);
                }
                // The result comes back in onActivityResult under REQUEST_CODE_CHANGE_MODEL.
                startActivityForResult(intent, REQUEST_CODE_CHANGE_MODEL);

                break;
            //跳转教程大全
            case R.id.ll_activityCourse_goAllCourse:
                final Intent intent1 = new Intent(this, BmAllCourseWebActivity.class);
                // Float opens the suspend tutorial list and root opens the root list. Other types
                // send no extra, and the target then finds no matching page.
                if(courseType == CourseExtras.TYPE_FLOAT){
                    intent1.putExtra(BmAllCourseWebActivity.CourseIntentKeys.EXTRA_TYPE_NAME, BmAllCourseWebActivity.CourseIntentKeys.TYPE_SUSPEND);
                }else if(courseType == CourseExtras.TYPE_ROOT){
                    intent1.putExtra(BmAllCourseWebActivity.CourseIntentKeys.EXTRA_TYPE_NAME, BmAllCourseWebActivity.CourseIntentKeys.TYPE_ROOT);
                }
                startActivity(intent1);
                break;
            //系统权限管理
            case R.id.btn_activityCourse_goPermission:
                // Helpers are checked in a fixed order and the first one installed is opened. When
                // none is found, the default settings screen opens.
                if (AppInstallChecker.hasGameManager()) {
                    PermissionSettingsUtil.openGameManager(this);
                } else if (AppInstallChecker.hasAutoStartManager()) {
                    PermissionSettingsUtil.openAutoStartManager(this);
                } else if (AppInstallChecker.hasPhoneManager()) {
                    PermissionSettingsUtil.openPhoneManager(this);
                } else if (AppInstallChecker.hasCleanerApp()) {
                    PermissionSettingsUtil.openCleanerApp(this);
                } else if (AppInstallChecker.hasAppLauncher()) {
                    PermissionSettingsUtil.openAppLauncher(this);
                } else if (AppInstallChecker.hasPermissionManager()) {
                    PermissionSettingsUtil.openPermissionManager(this);
                } else {
                    PermissionSettingsUtil.openDefaultSettings(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. BmChangePhoneModelActivity always attaches an intent when it
        // sets that result, so data is present here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //修改手机机型
                case REQUEST_CODE_CHANGE_MODEL:
                    final String changeModel = data.getStringExtra(BmChangePhoneModelActivity.EXTRA_PHONE_MODEL_NAME);
                    String desc = data.getStringExtra(BmChangePhoneModelActivity.EXTRA_PHONE_MODEL_DESC);
                    // A missing description falls back to the name. For example, name "M" with no
                    // description gives pname=M.
                    if(TextUtils.isEmpty(desc)){
                        desc = changeModel;
                    }
                    // Any type other than float, including unknown types, rebuilds the root
                    // tutorial URL.
                    if(courseType == CourseExtras.TYPE_FLOAT){
                        url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/suspend.html"+"?pname="+desc;
                    }else{
                        url = System.getProperty("bamen.tutorial.url", "http://tutorial.helper.example/") + "root/root.html"+"?pname="+desc;

                    }
                    modelView.setText(changeModel);
                    // The new page is loaded on top of the old one, so Back in the WebView returns
                    // to the previous model's page.
                    loadUrl(courseWebView, url);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history before leaving the activity.
        if (courseWebView != null && courseWebView.canGoBack()) {
            courseWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    class CourseWebViewClient extends WebViewClient {
        /**
         * web view加载进度框
         */
        private Dialog progressDialog;
        /**
         * One dialog is created per client and reused for every page load.
         */
        public CourseWebViewClient(final Context context) {
              progressDialog = new Dialog(context, R.style.JokeDialog);
              progressDialog.setContentView(View.inflate(context, R.layout.alert_progress, null));
              progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                progressDialog.show();
            }catch (Exception e){
            }
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            final WebSettings settings = view.getSettings();
            // Unlike the all-tutorials page, the block is lifted unconditionally, because
            // initWebView always sets it.
            settings.setBlockNetworkImage(false);
            if(!settings.getLoadsImagesAutomatically()){
                settings.setLoadsImagesAutomatically(true);
            }
            // Any exception from dismiss() is ignored so the page-finish handling still completes.
            try{
                progressDialog.dismiss();
            }catch (Exception e){
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            // 所有链接都在当前webview内部加载
            view.loadUrl(url);
            // Returning true after loading the URL here keeps every link inside this WebView,
            // adding to the history used by onBackPressed.
            return true;
        }
    }

    /**
	 * 功能:webview 需要的下载监听类
	 */
	class ExternalDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
			// 交给系统处理下载链接
			final Uri uri = Uri.parse(url);
			// The download URL is handed to whichever activity handles ACTION_VIEW for it. Nothing
			// is downloaded inside this app.
			final Intent downloader = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(downloader);
		}

	}
}
