/*
 * Shows one notice: its title and receive time as text, its body as a web page loaded by notice
 * id, and an optional action button that opens the notice's target. The notice comes from the
 * launching intent's messageInfo extra and is needed by initViews, the delayed read report and
 * every content load. Half a second after onCreate the message is reported as read through
 * commonClient, and a DataObject event's outcome sets this activity's result. The embedded WebView
 * keeps its own history for the back key, shows a progress bar for each page and passes non-web
 * URL schemes to other apps.
 */
package com.torvenix.pellanix.component.activity.messageCenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.torvenix.downframework.util.LogUtil;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.Subscribe;

public class MsgDetailActivity extends InjectActivity {

    /**
     * Status codes for updatePushMessageStatus; only STATUS_READ is sent here.
     */
    private static final int STATUS_READ = 2;   //已读
    private static final int STATUS_UNREAD = 1; //未读
    @BindView(R.id.id_bab_activity_receiveRecord_actionBar) BamenActionBar actionBar;
    @BindView(R.id.message_recordName) TextView messageRecordName;
    @BindView(R.id.message_receiveTime) TextView messageReceiveTime;
    @BindView(R.id.msgdetail_line) View msgdetailLine;
    @BindView(R.id.msgdetail_webview) WebView mWebView;
    @BindView(R.id.webView_loading) CommonProgressBar commonProgressBar;
    @BindView(R.id.msg_swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.action) Button mActionButton;

    private NoticeEntity notice;
    /**
     * Copied from the notice just before the read report is sent.
     */
    private int messageId;
    /**
     * Created with the activity, so it posts to that thread's looper; its pending callbacks are
     * cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public void initViews() {
        // Assumes the intent has extras holding a NoticeEntity under messageInfo; the title and
        // time lines below use it directly.
        notice = (NoticeEntity) getIntent().getExtras().getSerializable("messageInfo");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes(resources.getString(R.string.message_detail), R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgDetailActivity.this.finish();
            }
        });
        messageRecordName.setText(notice.getTitle());
        messageReceiveTime.setText(notice.getTimeString()); //接收消息时间
        // The button shows only when btnFlag is 1; any other value hides it without keeping its
        // space.
        if (notice != null && notice.getBtnFlag() == 1) {
            mActionButton.setVisibility(View.VISIBLE);
        } else {
            mActionButton.setVisibility(View.GONE);
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Refresh reloads the same URL as initGraph: the bamen.message.url system
                // property, or its built-in default, plus api/message/getContent/ and the notice
                // id, e.g. id 42 ends in api/message/getContent/42.
                mWebView.loadUrl(System.getProperty("bamen.message.url", "http://platform.messages.example/") + "api/message/getContent/" + notice.getId());
            }
        });

       mSwipeRefreshLayout.setColorSchemeResources(R.color.ali_feedback_normal_title_bg);
        // initGraph reads notice, so it has to run after notice is set above.
        initGraph();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report reads notice when it runs 500 ms later, so notice must be set by then;
        // onDestroy removes it if the activity closes sooner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageId = notice.getId();
                SystemUserCache systemUserCache = SystemUserCache.load();
                commonClient.updatePushMessageStatus(String.valueOf(messageId),systemUserCache.id,systemUserCache.token,systemUserCache.auth,STATUS_READ);
            }
        },500);
    }

    @Subscribe
    public void onResponse(DataObject data) {
        if (data.isReqResult()) {
            // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, so a caller that started this
            // screen for a result can tell whether the status change went through.
            setResult(-1); //-1：状态修改成功，0：修改失败
        } else {
            setResult(0);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    /**
     * Only the action button is wired here, so the outer switch has one case; a null notice or a
     * jumpKind outside 1 to 4 does nothing.
     */
    @OnClick(R.id.action) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action:
                if (notice != null) {
                    switch (notice.getJumpKind()) {
                        case 1: // 网页
                            Intent intent = new Intent(this, BmWebviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", notice.getLinkUrl());
                            String name = notice.getName();
                            // When the notice has no name the middle title is used, e.g. an empty
                            // name falls back to getMiddleTitle().
                            bundle.putString("name", TextUtils.isEmpty(name) ? notice.getMiddleTitle() : name);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case 2: //按模板类型跳转
                            if (TextUtils.isEmpty(notice.getJumpTempType())) //模板类型为空时停止
                                break;
                            // Five template types share the category list, details opens the app
                            // page, and any other type is ignored.
                            switch (notice.getJumpTempType()) {
                                case "catagory":
                                case "tabcategory":
                                case "tabkaifu": //分类 开服表 游戏  --> 分类列表
                                case "tabgametype":
                                case "tabsearch":
                                    openCategoryList(notice); //打开分类列表
                                    break;
                                case "details":  //应用推广 --> 应用详情
                                    intent = new Intent(this, BmAppDetailActivity.class);
                                    bundle = new Bundle();

                                    // The detail screen gets an AppListInfo carrying only the
                                    // download URL, with the app id passed separately as a string.
                                    AppListInfo appListInfo = new AppListInfo();
                                    appListInfo.setDownloadUrl(notice.getDownloadUrl());

                                    bundle.putSerializable("appListInfo", appListInfo);
                                    bundle.putString("appId", String.valueOf(notice.getAppId()));

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3: //浏览器
                            // Hands the link to whatever app handles ACTION_VIEW for its URI.
                            Uri uri = Uri.parse(notice.getLinkUrl());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            break;
                        case 4: //活动中心
                            // Sends the logged-in user's id and name along with the link.
                            SystemUserCache systemUserCache = SystemUserCache.load();
                            intent = new Intent(this, BmActivityWebviewActivity.class);
                            intent.putExtra("userId_url", notice.getLinkUrl());
                            intent.putExtra("out_id", systemUserCache.id);
                            intent.putExtra("username", systemUserCache.userName);
                            startActivity(intent);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Copies the notice's category name, category id, target content id, ext-adv flag and advType
     * into the extras under the AppConstants keys plus advType, then starts the list screen.
     */
    private void openCategoryList(NoticeEntity noticeEntity) {
        Intent intent = new Intent(this, CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.APPLIST_TITLE_KEY, noticeEntity.getCategoryName());
        bundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, noticeEntity.getCategoryId());
        bundle.putInt(AppConstants.APPLIST_UIID_KEY, noticeEntity.getTargetContentId());
        bundle.putInt(AppConstants.IS_EXT_ADV_KEY, noticeEntity.getIsExtAdv());
        bundle.putInt("advType", noticeEntity.getAdvType());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    //按下系统返回键时触发
    @Override public void onBackPressed() {
        // Steps back through pages opened inside the WebView first; back closes the activity only
        // when there is no history.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initGraph() {
        // 打开网页时不调用系统浏览器， 而是在本WebView中显示
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies exists from API 21 on; older versions only get the global
        // accept-cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        WebSettings webSetting = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTPS pages may load HTTP subresources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setAppCacheEnabled(true); //设置系统缓存
        webSetting.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        // 5 MB, i.e. 1024*1024*5 = 5,242,880 bytes.
        webSetting.setAppCacheMaxSize(1024*1024*5); //设置 Application Caches 缓存大小
        webSetting.setJavaScriptEnabled(true);
        // The client is set before loadUrl so the first load already shows the progress bar and
        // has its links routed.
        mWebView.setWebViewClient(new ContentWebViewClient());
        mWebView.loadUrl(System.getProperty("bamen.message.url", "http://platform.messages.example/") + "api/message/getContent/" + notice.getId());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress ends the pull-to-refresh spinner started in onRefresh.
                if(newProgress==100 ){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; removing callbacks with null also drops
        // a pending read report.
        mWebView.destroy(); //销毁webView
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page timing started in onResume, labelled with the channel name as a
        // prefix.
        TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this) + "消息详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getChannelName(this) + "消息详情");
    }

    /**
     * Keeps web links inside this WebView and sends other URL schemes to outside apps.
     */
    private class ContentWebViewClient extends android.webkit.WebViewClient {
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        //拦截url
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.logError("gl", "shouldOverrideUrlLoading url= " + url);
            boolean resultUrl;
            // Empty and http, https or ftp URLs return false, so the WebView loads them itself.
            if (TextUtils.isEmpty(url)||url.startsWith("http")||url.startsWith("https")||url.startsWith("ftp")) {
                resultUrl = false;
            }else {
                // Any other scheme, e.g. tel:123, returns true so the WebView skips it, and a
                // BROWSABLE intent offers it to another app; if no app can take it, the exception
                // is caught and printed and the page stays where it is.
                resultUrl = true;
                try {
                    Uri uri = Uri.parse(url); //网页打开其他app
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // A null component lets the system choose the handler from the URI alone.
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return resultUrl;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the progress bar, and onPageFinished hides it again.
            commonProgressBar.showProgress();
        }

        @Override public void onPageFinished(WebView view, String url) {
            commonProgressBar.hideProgress();
            // The WebView is made visible once a page finishes and stays visible for later loads.
            mWebView.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }
}
