/*
 * Shows the details of one app. It reads the app and entry options from the launch extras, asks
 * the server for details, and, when the result event arrives, fills the header, the download
 * buttons, the collection toggle and a tabbed pager. initViews starts the request;
 * onEventHomeDetailData then runs bindAppInfo, initGraph and bindListeners in that order, and
 * bindListeners ends in populateViews. populateViews builds the tab lists that initTabs, the page
 * listener and the comment-count event later read. Download events keep the header and bottom
 * button current, and each is matched to this app by download URL. outsideFlag picks the request
 * form and decides whether a comment tab, collection and sharing are offered.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppGiftFragment;
import com.torvenix.pellanix.component.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.base.CommonListFragment;
import com.torvenix.pellanix.component.interfaces.BooleanHolder;
import com.torvenix.pellanix.component.interfaces.Placeholder;
import com.torvenix.pellanix.component.view.BmDetailProgressButton;
import com.torvenix.pellanix.component.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.component.view.observableScroll.StickyNavLayout;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.data.model.CollectedEntity;
import com.torvenix.pellanix.data.model.PhoneInfo;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.AppDetailTabInfo;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.AppInstallChecker;
import com.torvenix.pellanix.util.ShareHelper;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.DialogUtils;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.PackageUtil;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述:应用详情页面
 * <p/>
 * 参数：
 * 1. appListInfo(AppListInfo):应用信息
 */

public class BmAppDetailActivity extends InjectActivity implements UMShareListener {

    /**
     * Each view field below is assigned by BmAppDetailActivity$$ViewBinder from its layout id and
     * set back to null when that binder's Unbinder runs.
     */
    @BindView(R.id.home_detail_title)
    BmHomepageDetailTitleView homeDetailTitle;

    @BindView(R.id.progressbar)
    CommonProgressBar progressbar;

    /**
     * Bottom download button. The page listener swaps its visibility with btnComment whenever the
     * selected page changes.
     */
    @BindView(R.id.id_bdpb_activity_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;
    @BindView(R.id.id_bhdhv_homepageDetail_headview_title)
    BmHomepageDetailHeaderView headerView;
    @BindView(R.id.show_all)
    LinearLayout showAll;
    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;
    @BindView(R.id.home_detail_shoucang)
    ImageView collectView;
    @BindView(R.id.detail_loadFailure)
    LinearLayout detailLoadFailure;
    @BindView(R.id.detail_networkNoConnect)
    LinearLayout detailNetworkNoConnect;
    @BindView(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    TextView reTry;
    /**
     * Shown only while the comment page is selected. A tap opens the comment editor if the app is
     * installed, otherwise it offers to download the app.
     */
    @BindView(R.id.id_bdpb_activity_detail_bottom_comment)
    Button btnComment;
    @BindView(R.id.id_tv_homepageDetail_editorRecommend)
    TextView editorRecommend;
    @BindView(R.id.id_tv_homepageDetail_editorRecommendContent)
    TextView editorRecommendContent;
    @BindView(R.id.id_ll_homepageDetail_editorRecommendContainer)
    LinearLayout editorRecommendContainer;
    @BindView(R.id.id_v_divider)
    View idVDivider;

    @BindView(R.id.home_detail_share)
    ImageView homeDetailShare;
    /**
     * Hidden while the no-network page shows, and made visible again by retryListener.
     */
    @BindView(R.id.detail_content)
    StickyNavLayout detailContent;

    /**
     * Pager pages, built in populateViews; positions match tabTitles. The page listener and the
     * Placeholder event index into this list, and it stays null until details have loaded.
     */
    private List<BamenFragment> fragments;
    /**
     * Tab labels in the same order as fragments. When a comment tab exists its label is last, and
     * the comment-count event relies on that when it replaces the final entry.
     */
    private List<String> tabTitles;
    /**
     * Starts as the item passed in the extras and is replaced by the first model entry of the
     * detail response. Download events are matched against its download URL.
     */
    private AppListInfo appListInfo;
    /**
     * Created only when outsideFlag is 0 or 1, and reloaded when an activity result comes back
     * with code 3003.
     */
    private CommentFragment chatFragment;
    /**
     * Entry option from the extras, 0 when absent. Values 0 to 2 send the short detail request and
     * 3 the long one with device fields. 0 and 1 add a comment tab; every other value hides
     * collect and share. With 3, an installed package marks the download record with status 2.
     */
    private int outsideFlag;
    /**
     * Id sent with the detail request. When no extra supplies it, it is filled from appListInfo
     * before the first request, and it is parsed as an int for the comment page.
     */
    private String appId;
    private CollectedEntityDao collectedDao; //数据表的操作的操作
    /**
     * collectedEntity is the stored collection row for this app, or null. newCollectedEntity is
     * the row built from appListInfo that the toggle inserts.
     */
    private CollectedEntity newCollectedEntity, collectedEntity;
    /**
     * isCollected follows the toggle; wasCollected keeps the state found at load, which onDestroy
     * compares against.
     */
    private boolean isCollected, wasCollected;
    /**
     * Kept so the comment-count event can relabel the tabs. It is only assigned when initTabs
     * runs.
     */
    private CommonNavigatorAdapter navigatorAdapter;
    //从搜索礼包进入时自动开始下载的标志
    private boolean fromSearchGift;

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_homepage_details;
    }

    /**
     * Reads the optional extras, shows the spinner and starts the detail request; the views are
     * filled later by onEventHomeDetailData. loadAppDetail reads appListInfo when appId is empty
     * or outsideFlag is 3, so in those cases the extras must supply it.
     */
    @Override
    public void initViews() {

        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            appListInfo = (AppListInfo) bundle.getSerializable("appListInfo");
            outsideFlag = bundle.getInt("outsideFlag", 0);
            appId = bundle.getString("appId");
            // getBoolean yields false when the key is missing, so auto-download is off by default.
            fromSearchGift = bundle.getBoolean("fromSearchGift");
        }
        initTitle();

        //加载进度条
        progressbar.show();

        //加载应用详情
        loadAppDetail();
        //更新下载状态
        refreshDownloadState();

        // The failure page itself and the retry text on the no-connection page both run the same
        // retry.
        detailLoadFailure.setOnClickListener(retryListener);
        reTry.setOnClickListener(retryListener);

    }

    /**
     * 绑定app's info
     */
    private void bindAppInfo(AppListInfo appListInfo) {

        // Builds a download record from the list item, including its MD5. The state and progress
        // applied to both views below are read from this record.
        AppInfo appInfo = DownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(), appListInfo.getName(),
                appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(),
                appListInfo.getVersionCode(), appListInfo.getAppMd5());
        // For an item whose ext adv type is 1, or when entered with outsideFlag 3, an installed
        // package sets the status to 2 before either view sees the record. Other entries keep the
        // status the record was built with.
        if (AppListUtils.findExtAdvType(appListInfo) == 1 || outsideFlag == 3) {
            if (PackageUtil.isPackageInstalled(this, appListInfo.getPackageName())) {
                appInfo.setAppstatus(2);
            }
        }
        headerView.setAppInfo(appInfo);
        headerView.setProgress2(appInfo.getProgress());
        detailBottomDown.setAppInfo(appInfo);
        detailBottomDown.setProgress2(appInfo.getProgress());
        // The bottom progress bar is visible only while the state checker reports the state and
        // status pair as in progress.
        if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
    }

    /**
     * No-argument overload, bound to the set-network text on the no-connection page.
     */
    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    public void onViewClicked() {
        NetworkUtil.openNetworkSettings(this);
    }

    /**
     * 初始化收藏状态和收藏按钮
     */
    private void initGraph() {
        // Looks up the stored collection row by app id. unique() gives null when there is none,
        // which counts as not collected.
        collectedDao = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();
        collectedEntity = collectedDao.queryBuilder().where(
                CollectedEntityDao.Properties.appId.eq(appListInfo.getId())
        ).unique();

        isCollected = null != collectedEntity;
        // Snapshot of the load-time state, compared in onDestroy.
        wasCollected = isCollected;
        collectView.setImageResource(isCollected ? R.drawable.yishoucang : R.drawable.weishoucang);

        // Built once per load from the details. The toggle inserts this same object every time it
        // adds the app.
        newCollectedEntity = new CollectedEntity();
        newCollectedEntity.setAppid((long) appListInfo.getId());
        newCollectedEntity.setAppname(appListInfo.getName());
        newCollectedEntity.setIcon(appListInfo.getIcon());
        newCollectedEntity.setDownadress(appListInfo.getDownloadUrl());
        newCollectedEntity.setContentlength(String.valueOf(appListInfo.getSizeName()));
        newCollectedEntity.setApptype(appListInfo.getAppType());
        newCollectedEntity.setApppackagename(appListInfo.getPackageName());

        newCollectedEntity.setBreif(appListInfo.getSummary()); //    简介
        newCollectedEntity.setDownloadCount(appListInfo.getDownloadCount()); //    下载数量
        newCollectedEntity.setModelId(appListInfo.getModelId());
        newCollectedEntity.setVersionCode(appListInfo.getVersionCode());

        //加入收藏和取消加入收藏
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectedEntity is still null if the app was added during this visit, so the row
                // is queried again right before deleting.
                if (isCollected) {
                    collectedEntity = collectedDao.queryBuilder().where(
                            CollectedEntityDao.Properties.appId.eq(appListInfo.getId()))
                            .unique();
                    collectedDao.delete(collectedEntity);
                    ToastUtil.showToast(getBaseContext(), getString(R.string.cancel));
                    TCAgent.onEvent(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                            "所有点击了取消收藏按钮的条目", appListInfo.getName() + "取消了收藏");
                } else {
                    collectedDao.insert(newCollectedEntity);
                    ToastUtil.showToast(getBaseContext(), getString(R.string.collected));
                    TCAgent.onEvent(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                            "所有点击了收藏按钮的条目", appListInfo.getName() + "被收藏了");
                }
                // Flip and repaint come after the database call, so an insert or delete that
                // throws leaves the icon and flag unchanged.
                isCollected = !isCollected;
                collectView.setImageResource(isCollected ? R.drawable.yishoucang : R.drawable.weishoucang);
            }
        });

    }

    /**
     * 初始化Tabs
     */
    private void initTabs() {
        // Titles are read from tabTitles on every call, so editing that list and calling
        // notifyDataSetChanged relabels the tabs.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // With three or fewer tabs each title gets 30dp padding on both sides; longer rows
                // keep the default padding.
                if (tabTitles.size() <= 3) {
                    int padding = UIUtil.dip2px(context, 30);
                    simplePagerTitleView.setPadding(padding, 0, padding, 0);
                }
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BmAppDetailActivity.this, R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BmAppDetailActivity.this, R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                                "应用详情切换页被点击了的条目", appListInfo.getName() + "的应用详情切换页里的" + tabTitles.get(index) + "被点击了");

                        // The tab index equals the fragment position, so the click selects the
                        // matching page.
                        homeDetailVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10F);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(BmAppDetailActivity.this, R.color.color_00b6ec));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        // Swaps the bottom bar: the comment button while a CommentFragment page is selected, the
        // download button on any other page.
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragments.get(position) instanceof CommentFragment) {
                    btnComment.setVisibility(View.VISIBLE);
                    detailBottomDown.setVisibility(View.GONE);
                } else {
                    btnComment.setVisibility(View.GONE);
                    detailBottomDown.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeDetailsMagic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers are drawn only between titles, inset by 15dp.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links indicator and pager so the indicator follows swipes and page changes.
        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);
    }

    private void initTitle() {
        homeDetailTitle.setBackBtnResource(R.drawable.back);
        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.color_white);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every result goes to the share SDK first so its callbacks can fire. Then RESULT_OK for
        // request code 200 reloads the details, and any result with code 3003 reloads the comment
        // page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                loadAppDetail();
            }
        } else if (resultCode == 3003) {
            chatFragment.reload();
        }
    }

    @OnClick({R.id.id_ib_view_actionBar_back, R.id.home_detail_share, R.id.id_bdpb_activity_detail_bottom_comment})
    public void onViewClicked(View v) {
        // Dispatches the back, share and comment buttons by view id.
        switch (v.getId()) {
            case R.id.id_ib_view_actionBar_back:
                if (appListInfo != null) {
                    TCAgent.onEvent(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                            "所有被点击返回页面的条目", appListInfo.getName());
                }
                finish();
                break;
            case R.id.home_detail_share:
                shareApp();
                if (appListInfo != null) {
                    TCAgent.onEvent(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                            "所有被点击分享按钮的条目", appListInfo.getName());
                }
                break;
            case R.id.id_bdpb_activity_detail_bottom_comment:
                // Commenting needs a known package name. Before details load, or for an item
                // without one, the tap does nothing.
                if(appListInfo == null || TextUtils.isEmpty(appListInfo.getPackageName())){
                    return;
                }
                // Installed apps open the comment editor for a result with request code 3003.
                // Otherwise the download confirmation dialog offers to install the app through the
                // bottom button.
                if (AppInstallChecker.isInstalled(this,appListInfo.getPackageName())) {
                    //去评论
                    Intent intent = new Intent(BmAppDetailActivity.this, PostCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("appId",appListInfo.getId());
                    bundle.putSerializable("appListInfo", appListInfo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3003);
                }else{
                    //去下载
                    DialogUtils.showDownloadConfirmDialog("评论需要安装该应用，是否立即安装?",this, appListInfo, detailBottomDown, commonClient);
                }
                break;
        }
    }

    private void shareApp() {
        // Offline, only a toast is shown. Otherwise the loading dialog opens and share content is
        // requested, and the reply arrives as a ShareInfo event.
        if (!NetworkUtil.isNetworkAvailable(BmAppDetailActivity.this)) {
            ToastUtil.showToastRes(this, R.string.network_err);
        } else {
            //显示进度条
            showLoadingDialog(resources.getString(R.string.loading));
            SystemUserCache userInfo = SystemUserCache.load();
            commonClient.getShareContent("appShare", userInfo.token, userInfo.auth, 1);
        }

    }

    @Subscribe
    public void getShareContentResult(ShareInfo shareInfo) {
        //隐藏进度条
        dismissLoading();
        boolean requestSuccess = shareInfo.isRequestSuccess();
        try {
            if (requestSuccess) {

                ShareInfo.ContentBean.ShareInfoBean shareInfoBean = shareInfo.getContent().getShareInfo();

                UMWeb umWeb = new UMWeb(shareInfoBean.getLinkUrl());
                umWeb.setTitle(appListInfo.getName());
                umWeb.setThumb(new UMImage(this, appListInfo.getIcon()));

                if (TextUtils.isEmpty(shareInfoBean.getContent())) {
                    umWeb.setDescription(appListInfo.getSummary());
                } else {
                    umWeb.setDescription(shareInfoBean.getContent());
                }

                // Opens the share panel with five targets. The outcome comes back through onStart,
                // onResult, onError and onCancel below.
                new ShareAction(this).withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(BmAppDetailActivity.this)
                        .open();

            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * 刷新下载状态
     */
    private void refreshDownloadState() {
        //获取下载列表
        List<AppInfo> appInfos = BMDownloadService.getInstance(getApplicationContext()).getAppInfoList();
        //如果下载列表不为空并且没有全部下载完
        boolean needAnim = false;
        // needAnim turns true if any download has state 0 to 4. For example, states [5, 3] give
        // true, while [5, 6] or a null list give false.
        if (appInfos != null) {
            for (int i = 0; i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);
                int state = appInfo.getState();
                if (state < 5 && state >= 0) {
                    needAnim = true;
                }
            }

        }
        if (needAnim) {
            // Tells the title bar whether some download is still in that range.
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }

    /**
     * 请求应用details
     */
    private void loadAppDetail() {
        // Online, the request is sent and its answer arrives later as an AppDetailInfo event.
        // Offline, the no-connection page is shown after a short delay instead.
        if (NetworkUtil.isNetworkAvailable(BmAppDetailActivity.this)) {
            progressbar.show();
            SystemUserCache userInfo = SystemUserCache.load();
            // Without an appId extra, the id of the passed list item is used.
            if (TextUtils.isEmpty(appId)) {
                appId = String.valueOf(appListInfo.getId());
            }

            // Flags 0 to 2 send the short request and 3 adds device and network fields. Any other
            // flag sends nothing, so the spinner stays shown.
            switch (outsideFlag) {
                case 0:
                case 1:
                case 2:
                    commonClient.getAppDetail(appId, outsideFlag, userInfo.id);
                    break;
                case 3:
                    // The SDK level and the current time in milliseconds go out with the long
                    // request.
                    final int sdk = Build.VERSION.SDK_INT;
                    long timestap = System.currentTimeMillis();
                    String net_mac = NetworkUtils.getMacAddress();
                    PhoneInfo phoneInfo = new PhoneInfo(this);
                    String ip = phoneInfo.getWifiIp(this);

                    if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
                        ip = phoneInfo.getLocalIpAddress();
                    }
                    String model = phoneInfo.getModel();
                    String imei;
                    // The device id is read only when READ_PHONE_STATE is granted; otherwise
                    // NetworkUtils supplies a pseudo id.
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                        imei = phoneInfo.getDeviceId();
                    } else {
                        imei = NetworkUtils.getPseudoDeviceId();
                    }
                    commonClient.getAppDetail(appId, outsideFlag, userInfo.id,ip,imei,net_mac,model, appListInfo.getPackageName(), sdk, timestap);

                    break;
                default:
                    break;
            }

        } else {
            // 稍作延迟后在主线程显示无网络页面
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> e) throws Exception {
                    // The 200 ms sleep runs on an io thread. observeOn then delivers the single
                    // item on the main thread, where the views may be touched.
                    Thread.sleep(200);
                    e.onNext("");
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<String>() {
                @Override
                public void onNext(String s) {
                    showNoConnect(s);

                }

                // Hides the spinner and content and shows the no-connection page, whose retry and
                // set-network controls lead back.
                public void showNoConnect(String s) {
                    progressbar.hide();
                    detailNetworkNoConnect.setVisibility(View.VISIBLE);
                    detailContent.setVisibility(View.GONE);
                }
            });

        }
    }

    @Subscribe
    public void onEventHomeDetailData(AppDetailInfo appDetailInfo) {
        // The spinner hides for success and failure alike. A failed request or a null model list
        // shows the failure page, which retries on tap.
        progressbar.hide();
        if (appDetailInfo.isReqResult() && null != appDetailInfo.getModelData()) {
            showAll.setVisibility(View.VISIBLE);
            showAll.setVisibility(View.VISIBLE);
            // Only the first element of the model list is used, and it replaces the item from the
            // extras.
            appListInfo = appDetailInfo.getModelData().get(0);
            if (null != appListInfo) {
                // Order matters: download state first, then collection, then listeners and pages,
                // since bindListeners ends by building the pages.
                bindAppInfo(appListInfo);
                initGraph();
                bindListeners(appListInfo);
            }
        } else {
            detailLoadFailure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets to the content view with the spinner and requests again. If still offline,
     * loadAppDetail brings back the no-connection page.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            detailLoadFailure.setVisibility(View.GONE);
            detailNetworkNoConnect.setVisibility(View.GONE);
            detailContent.setVisibility(View.VISIBLE);
            progressbar.show();
            loadAppDetail();
        }
    };


    /**
     * 绑定app's listeners
     *
     * @param listInfo
     */
    private void bindListeners(final AppListInfo listInfo) {

        // Tags are set only when the item has a tag list.
        if (headerView != null && listInfo.getTagList() != null) {
            headerView.setTags(listInfo.getTagList());
        }
        // Needs write-storage permission; without it a settings dialog with request code 125
        // appears. With it, a record without MD5 is built and given the same status-2 rule as
        // bindAppInfo.
        headerView.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(BmAppDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(listInfo.getDownloadUrl(), listInfo.getName(),
                            listInfo.getIcon(), listInfo.getId(), listInfo.getPackageName(),
                            listInfo.getVersionCode());
                    if (AppListUtils.findExtAdvType(listInfo) == 1 || outsideFlag == 3) {
                        if (PackageUtil.isPackageInstalled(BmAppDetailActivity.this, listInfo.getPackageName())) {
                            appInfo.setAppstatus(2);
                        }
                    }

                    // Status 2 for a package that is no longer installed is reset to 0 and posted
                    // as a sticky status event, instead of starting anything.
                    if (appInfo.getAppstatus() == 2 && !PackageUtil.isPackageInstalled(BmAppDetailActivity.this, appInfo.getApppackagename())) {
                        ToastUtil.showToast(BmAppDetailActivity.this, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                    } else {
                        // Items with ext adv type 1 go through AppListUtils. All others start a
                        // download that reports progress to the header view.
                        if (AppListUtils.findExtAdvType(listInfo) == 1) {
                            AppListUtils.handleDownloadClick(BmAppDetailActivity.this, listInfo, appInfo, headerView);
                        } else {
                            DownloadHelper.startDownloadWithCallback(BmAppDetailActivity.this, appInfo, headerView);
                            TCAgent.onEvent(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                                    "应用详情标题旁的下载按钮被点击了", appInfo.getAppname() + "被下载了");
                        }
                    }
                } else {
                    new AppSettingsDialog.Builder(BmAppDetailActivity.this, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                            .setTitle("权限要求")
                            .setPositiveButton(BmAppDetailActivity.this.getString(R.string.setting))
                            .setNegativeButton(BmAppDetailActivity.this.getString(R.string.cancel), null)
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });
        // The bottom button builds the same record as the header button and hands it to
        // startDownload.
        detailBottomDown.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(listInfo.getDownloadUrl(), listInfo.getName(),
                        listInfo.getIcon(), listInfo.getId(), listInfo.getPackageName(),
                        listInfo.getVersionCode());
                if (AppListUtils.findExtAdvType(listInfo) == 1 || outsideFlag == 3) {
                    if (PackageUtil.isPackageInstalled(BmAppDetailActivity.this, listInfo.getPackageName())) {
                        appInfo.setAppstatus(2);
                    }
                }
                startDownload(appInfo);
            }
        });

        // Entered from a search gift result: one second after binding, a download starts unless
        // the freshly built record has status 2 or state 2.
        if (fromSearchGift) {
            detailBottomDown.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(listInfo.getDownloadUrl(), listInfo.getName(),
                            listInfo.getIcon(), listInfo.getId(), listInfo.getPackageName(),
                            listInfo.getVersionCode());
                    if (appInfo.getAppstatus() != 2 && appInfo.getState() != 2) {
                        startDownload(appInfo);
                    }

                }
            }, 1000);
        }

        // Pages are built last, after both buttons have their listeners.
        populateViews(listInfo);
    }

    /**
     * Used by the bottom button and the delayed auto start. It runs the same permission and
     * uninstalled checks as the header button, but reads ext adv type from the appListInfo field
     * rather than from an argument. Normal downloads report progress to the bottom button.
     */
    public void startDownload(AppInfo appInfo) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (appInfo.getAppstatus() == 2 && !PackageUtil.isPackageInstalled(BmAppDetailActivity.this, appInfo.getApppackagename())) {
                ToastUtil.showToast(BmAppDetailActivity.this, "发现您已经卸载该应用，请重新安装");
                appInfo.setAppstatus(0);
                EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
            } else {
                if (AppListUtils.findExtAdvType(appListInfo) == 1) {
                    AppListUtils.handleDownloadClick(BmAppDetailActivity.this, appListInfo, appInfo, headerView);
                } else {
                    DownloadHelper.startDownloadWithCallback(BmAppDetailActivity.this, appInfo, detailBottomDown);
                    TCAgent.onEvent(this, ChannelUtil.getChannelName(this) +
                            "应用详情里底部的下载按钮被点击了", appInfo.getAppname() + "被下载了");
                }

            }

        } else {
            new AppSettingsDialog.Builder(BmAppDetailActivity.this, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                    .setTitle("权限要求")
                    .setPositiveButton(BmAppDetailActivity.this.getString(R.string.setting))
                    .setNegativeButton(BmAppDetailActivity.this.getString(R.string.cancel), null)
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    /**
     * 填充视图
     *
     * @param appListInfo
     */
    private void populateViews(AppListInfo appListInfo) {
        // Does nothing for a null item, which leaves tabs and pager empty.
        if (appListInfo != null) {
            //编辑推荐
            if (TextUtils.isEmpty(appListInfo.getRecommend())) {
                idVDivider.setVisibility(View.GONE);
                editorRecommendContainer.setVisibility(View.GONE);
            } else {
                idVDivider.setVisibility(View.VISIBLE);
                // The recommendation text is rendered as HTML. The divider and container show only
                // when that text is non-empty.
                editorRecommendContent.setText(Html.fromHtml(appListInfo.getRecommend()));
                editorRecommendContainer.setVisibility(View.VISIBLE);
            }
            headerView.setAppIcon(appListInfo.getIcon());
            headerView.setAppName(appListInfo.getName());
            headerView.setAppSize(appListInfo.getSizeName());
            int downloadCount = appListInfo.getDownloadCount();
            // Counts of 10000 and over use integer division into units of ten thousand: 25600
            // gives 2万人在玩, while 9999 shows the exact count.
            if (downloadCount >= 10000) {
                headerView.setDownCount(downloadCount / 10000 + "万人在玩");
            } else {
                headerView.setDownCount(downloadCount + "人在玩");
            }
            // Both lists are rebuilt on every load, and the detail page is always first.
            tabTitles = new ArrayList<>();
            fragments = new ArrayList<>();
            tabTitles.add(getString(R.string.appdetail));
            fragments.add(AppDetailFragment.newInstance(appListInfo));

            SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            /**
             * 根据tabList 加载详情
             */
            List<AppDetailTabInfo> tabList = appListInfo.getTabList();
            if (tabList != null) {
                // Tab model id 5 becomes a gift page that receives the whole item. Any other id
                // becomes a generic list page of type 6, given the app id and the model id.
                for (int i = 0; i < tabList.size(); i++) {
                    AppDetailTabInfo tabInfo = tabList.get(i);
                    if (tabInfo.getModelId() == 5) {
                        //礼包
                        tabTitles.add("礼包");
                        AppGiftFragment appGiftFragment = new AppGiftFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("APP_LIST_INFO", appListInfo);
                        LogUtil.error("appListInfo", "appListInfo1 = " + appListInfo);
                        appGiftFragment.setArguments(bundle);
                        fragments.add(appGiftFragment);
                    } else {
                        tabTitles.add(tabInfo.getModelName());
                        fragments.add(CommonListFragment.newInstance(tabInfo.getModelName(), 6,
                                new String[]{String.valueOf(appListInfo.getId()), String.valueOf(tabInfo.getModelId())}));

                    }
                }
            }

            // Only flags 0 and 1 add the comment tab, and always last; the other flags hide
            // collect and share instead.
            if (outsideFlag == 0 || outsideFlag == 1) {
                int chatNum = appListInfo.getCommenTotal();
                String chatnumStr;
                if (chatNum >= 10000)
                    chatnumStr = "评论(" + chatNum / 10000 + "万)";
                else chatnumStr = "评论(" + chatNum + ")";

                tabTitles.add(chatnumStr);
                if (!TextUtils.isEmpty(appId)) {
                    // The appId string, parsed as an int, is used ahead of the item's own id; a
                    // non-numeric value throws NumberFormatException here.
                    chatFragment = (CommentFragment) CommentFragment.newInstance(appListInfo, Integer.parseInt(appId));
                } else {
                    chatFragment = (CommentFragment) CommentFragment.newInstance(appListInfo, appListInfo.getId());
                }
                fragments.add(chatFragment);
            } else {
                collectView.setVisibility(View.INVISIBLE);
                homeDetailShare.setVisibility(View.INVISIBLE);
            }

            // The indicator is built only for two or more pages. A single detail page hides it,
            // and navigatorAdapter stays null.
            if (tabTitles != null && tabTitles.size() > 1) {
                initTabs();
            } else {
                homeDetailsMagic.setVisibility(View.GONE);
            }

            pagerAdapter.setFragments(fragments);
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // them.
            homeDetailVp.setOffscreenPageLimit(2);
            homeDetailVp.setAdapter(pagerAdapter); //和ViewPager关联
        }
    }

    @Override
    public int handleFragmentEvent(Object event) {

        AppInfo appInfo = (AppInfo) event;
        String url = appInfo.getDownloadUrl();
        if (AppCache.isCached(url) && appListInfo != null
                && appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())) {
            if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
                detailBottomDown.setProgressBarVisibility(View.VISIBLE);
            } else {
                detailBottomDown.setProgressBarVisibility(View.GONE);
            }
            headerView.setProgress2(appInfo.getProgress());
            headerView.setAppInfo(appInfo);
            detailBottomDown.setProgress(appInfo.getProgress());
            detailBottomDown.setAppInfo(appInfo);
        }
        return 0;
    }

    @Override
    public void handleDownloadEvent(Object event) {
        AppInfo appInfo = (AppInfo) event;
        String url = appInfo.getDownloadUrl();
        if (AppCache.isCached(url) && appListInfo != null
                && appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())) {
            AppInfo newAppInfo = AppCache.getAppInfo(url); //缓存里的info
            detailBottomDown.setAppInfo(newAppInfo);
            headerView.setAppInfo(appInfo);

        }
    }

    /**
     * A finished app can leave no pending downloads, so the title bar indicator is recomputed.
     */
    @Subscribe
    public void onEvent(AppFinishEvent event) {
        //更新下载状态
        refreshDownloadState();
    }

    /**
     * 更新app info（状态、进度等）
     *
     * @param event
     */
    @Subscribe
    public void onEvent(AppInfoEvent event) {
        updateDownloadState(event.appInfo);//更新缓存信息
        refreshDownloadState();//更新下载管理按钮状态
    }

    /**
     * 评论提交后更新评论标签上的数量
     *
     * @param chatNumEvet
     */
    @Subscribe(sticky = true)
    public void onEvent(CommitCommentResult chatNumEvet) {
        // The sticky event is removed at once so a later subscriber does not reapply an old count.
        eventBus.removeStickyEvent(chatNumEvet);
        try {
            // Replaces the last label, the comment tab, with the new count formatted as in
            // populateViews. Any exception, for example from lists not yet built, is caught and
            // the labels stay as they were.
            tabTitles.remove(tabTitles.size() - 1);
            int chatNum = chatNumEvet.getTotal();
            String chatnumStr;
            if (chatNum >= 10000)
                chatnumStr = "评论(" + chatNum / 10000 + "万)";
            else chatnumStr = "评论(" + chatNum + ")";
            tabTitles.add(chatnumStr);
            //刷新标签
            navigatorAdapter.notifyDataSetChanged();

        } catch (Exception e) {

        }
    }

    /**
     * 滑动到最后一个页面
     *
     * @param holder
     */
    @Subscribe
    public void onEvent(Placeholder holder) {
        // Jumps to the last page, which is the comment page whenever flag 0 or 1 added it.
        homeDetailVp.setCurrentItem(fragments.size() - 1);
    }

    /**
     * 更新下载状态
     *
     * @param event
     */
    private void updateDownloadState(Object event) {

        // Ignores records for other URLs. A cached record wins; if none is cached, a fresh record
        // is built from appListInfo so the buttons fall back to its default state.
        AppInfo appInfo = (AppInfo) event;
        if (appListInfo != null && appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())) {
            if (AppCache.isCached(appInfo.getDownloadUrl())) {
                AppInfo cachedInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
                headerView.setAppInfo(cachedInfo);
                headerView.setProgress2(cachedInfo.getProgress());
                detailBottomDown.setAppInfo(cachedInfo);

                detailBottomDown.setProgress2(cachedInfo.getProgress());
                if (DownloadStateChecker.isInProgress(cachedInfo.getState(), cachedInfo.getAppstatus())) {
                    detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                } else {
                    detailBottomDown.setProgressBarVisibility(View.GONE);
                }

            } else {
                AppInfo newAppInfo = DownloadHelper.buildAppInfoNoMd5(appListInfo.getDownloadUrl(), appListInfo.getName(),
                        appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(),
                        appListInfo.getVersionCode());
                if (DownloadStateChecker.isInProgress(newAppInfo.getState(), newAppInfo.getAppstatus())) {
                    detailBottomDown.setProgressBarVisibility(View.VISIBLE);
                } else {
                    detailBottomDown.setProgressBarVisibility(View.GONE);
                }
                headerView.setAppInfo(newAppInfo);
                headerView.setProgress2(newAppInfo.getProgress());
                detailBottomDown.setAppInfo(newAppInfo);
                detailBottomDown.setProgress2(newAppInfo.getProgress());
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RESULT_CANCELED is set only when the app was collected at load and is no longer
        // collected now.
        if (!isCollected && wasCollected) {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Share succeeded: shows the success notice and logs an analytics event with the app name.
        ShareHelper.showShareSuccess(this);
        TCAgent.onEvent(this, ChannelUtil.getChannelName(this) +
                appListInfo.getName() + "分享成功了");

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The failed platform is passed on to ShareHelper.
        ShareHelper.checkShareInstalled(this, platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ShareHelper.showShareCancelled(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page timing runs only once an item is known, here and in onResume.
        if (appListInfo != null) {
            TCAgent.onPageEnd(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                    "离开了" + appListInfo.getName() + "的详情页面");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appListInfo != null) {
            TCAgent.onPageStart(BmAppDetailActivity.this, ChannelUtil.getChannelName(BmAppDetailActivity.this) +
                    "进入了" + appListInfo.getName() + "的详情页面");
        }

    }

    @Subscribe(sticky = true)
    public void onEventMainThread(BooleanHolder holder) {
        if (holder.getValue()) {
            homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), R.color.color_white);
        } else {
            homeDetailTitle.setMiddleTitle(appListInfo.getName(), R.color.color_white);
        }
    }

}
