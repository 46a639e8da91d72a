/*
 * Shows the ranking page: a search bar header, a container holding a CommonIndicatorFragment for
 * the ranking lists, and a floating activity window driven by a BmBallInfo event. onViewCreated
 * installs the child fragment and sets the download badge. onResume reloads the avatar and
 * phone-binding badge and starts page analytics, which onPause ends. Event-bus subscribers keep
 * this state current: login completion re-checks the phone binding, download events recompute the
 * badge, and a sticky BmBallInfo is consumed once to store the activity data that float-window
 * clicks later read.
 */
package com.torvenix.pellanix.component.fragment.tops;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @explain:排行榜
 */
public class BmRankFragment extends InjectFragment {

    @BindView(R.id.id_bhsv_fragment_rank_search)
    BmHomepageSearchView searchView;
    @BindView(R.id.rank_fragment_floatWindow)
    RelativeLayout mFloatWindow;
    @BindView(R.id.rank_fragment_floatWindow_icon)
    ImageView mFloatWindowIcon;
    /**
     * Share data passed to the web page when the float window opens an H5 link. It is set only
     * when a BmBallInfo carries share info; otherwise it keeps its earlier value, which starts as
     * null.
     */
    private BmBallInfo.ContentBean.ActivityBean.ShareInfoBean shareInfo;
    /**
     * Last accepted BmBallInfo. onViewClicked reads the activity's jump kind, link, app id, name
     * and category from here.
     */
    private BmBallInfo ballInfo;

    /**
     * Attaches an empty argument bundle, so getArguments is non-null for this fragment.
     */
    public static BmRankFragment newInstance() {
        Bundle args = new Bundle();
        BmRankFragment fragment = new BmRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause. The channel name in front of the label keeps page
        // views from different distribution channels apart.
        TCAgent.onPageStart(getActivity(), ChannelUtil.getChannel(activity) + "进入了榜单页面");
        // The avatar and binding badge are reloaded on every resume, so changes made on other
        // screens show when the user comes back to this page.
        searchView.setMyIcon(SystemUserCache.load().headPortrait);
        updateBindState();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), ChannelUtil.getChannel(activity) + "离开了榜单页面");
    }

    //登录完成返回值判定
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        if (complete.complete) {
            //登录完成后做的事情
            updateBindState();
        }
    }

    /**
     * Shows the no-phone badge only when the user is logged in and tel is empty. A logged-out user
     * gets no badge, even if tel is empty.
     */
    private void updateBindState() {
        SystemUserCache user = SystemUserCache.load();
        if (user.loginStatus && TextUtils.isEmpty(user.tel)) {
            //没有绑定手机号
            searchView.setNoBindTel(true);
        } else {
            //绑定了手机号或者没有登录
            searchView.setNoBindTel(false);
        }
    }

    @OnClick({R.id.rank_fragment_floatWindow, R.id.rank_fragment_floatWindow_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rank_fragment_floatWindow:
                switch (ballInfo.getContent().getActivity().getJumpKind()) {
                    case 1: {//跳转到html5
                        Intent webintent=new Intent(getActivity(), BmActivityWebviewActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("url", ballInfo.getContent().getActivity().getLinkUrl());
                        bundle.putSerializable("shareinfo", shareInfo);
                        webintent.putExtras(bundle);
                        startActivity(webintent);

                        break;
                    }
                    case 2://跳转控制（目前跳转控制对应不同tab着陆处）

                        // Template types other than the listed ones leave the click with no
                        // effect.
                        switch (String.valueOf(ballInfo.getContent().getActivity().getJumpTempType())) {
                            case "details":
                                //跳转到游戏详情
                                Intent intent = new Intent(getActivity(), BmAppDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("appId", String.valueOf(ballInfo.getContent().getActivity().getAppId()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            // All category and tab targets open the same generic app list screen.
                            // It is set up with the activity's name, category id and target
                            // content id.
                            case "catagory":
                            case "tabcategory":
                            case "tabkaifu":
                            case "tabgametype":
                            case "tabsearch":
                                openActivityTarget(ballInfo);
                                break;
                        }
                        break;
                    case 3://打开外部链接
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ballInfo.getContent().getActivity().getLinkUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                }
                break;
            // GONE hides the window and also frees its layout space.
            case R.id.rank_fragment_floatWindow_close:
                if (mFloatWindow != null)
                    mFloatWindow.setVisibility(View.GONE);
                break;
        }
    }

    private void doNothing() {
        //do nothing
    }

    /**
     * getTargetContentId is a string parsed to int, so a non-numeric value throws
     * NumberFormatException here.
     */
    private void openActivityTarget(BmBallInfo ballInfo) {
        Intent intent = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle bd = new Bundle();
        bd.putString(AppConstants.APPLIST_TITLE_KEY, ballInfo.getContent().getActivity().getName());
        bd.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, ballInfo.getContent().getActivity().getCategoryId());
        bd.putInt(AppConstants.APPLIST_UIID_KEY, Integer.parseInt(ballInfo.getContent().getActivity().getTargetContentId()));
        intent.putExtras(bd);
        startActivity(intent);
    }

    @Subscribe(sticky = true)
    public void onEventBmBallInfo(BmBallInfo ballInfo) {
        eventBus.removeStickyEvent(ballInfo);
        if (ballInfo != null && ballInfo.getContent() != null) {
            this.ballInfo = ballInfo;

            if (ballInfo.getContent().getActivity().getActivityType() == 1) {
                if (ballInfo.getMyStatus() == 1) {//参与了活动
                    updateFloatWindow(ballInfo);
                }
            }
        }
    }

    /**
     * Hides the window when the activity data is missing and stores the share info when present.
     * It also hides the window when sysflag is 1. Otherwise visibility stays as the layout or
     * earlier calls left it.
     */
    private void updateFloatWindow(BmBallInfo ballInfo) {
        if (ballInfo == null || ballInfo.getContent() == null || ballInfo.getContent().getActivity() == null) {
            mFloatWindow.setVisibility(View.GONE);
        } else {
            this.ballInfo = ballInfo;
            //是否有分享信息
            if (ballInfo.getContent().getShareInfo() != null)
                shareInfo = ballInfo.getContent().getShareInfo();
            //1为关闭悬浮窗
            if (ballInfo.getContent().getActivity().getSysflag() == 1) {
                mFloatWindow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bd = new Bundle();
        bd.putInt(AppConstants.APPLIST_UIID_KEY, 4);
        //容器布局
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        CommonIndicatorFragment commonIndicatorFragment = CommonIndicatorFragment.newInstance(bd);
        fragmentTransaction.replace(R.id.id_fl_fragment_rank_rankFragmentContainer, commonIndicatorFragment);
        // replace swaps out any child added by an earlier view creation instead of stacking a
        // second one. commitAllowingStateLoss lets the commit go through even after the activity
        // state has been saved, but the change can be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        refreshDownloadState();
    }

    /**
     * 刷新下载状态
     */
    private void refreshDownloadState() {
        // The badge is shown when any app in the download service's list has a state from 0 to 4.
        // For example, states {5, 2} give true because 2 is in range. A null list, or one whose
        // states are all 5 or above or negative, clears the badge.
        List<AppInfo> apps = BMDownloadService.getInstance(activity.getApplicationContext()).getAppInfoList();
        boolean downing = false;
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                AppInfo app = apps.get(i);
                int state = app.getState();
                if (state < 5 && state >= 0) {
                    downing = true;
                }
            }
        }
        if (downing) {
            searchView.setHasDownload(true);
        } else {
            searchView.setHasDownload(false);
        }
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil
                .getScreenHeight(getActivity()));
        return params;
    }

    /**
     * Download progress and finish events both recompute the badge from the service's full list
     * rather than from the event's contents.
     */
    @Override
    @Subscribe
    public void onEvent(AppInfoEvent event) {
        refreshDownloadState();
    }

    @Subscribe
    public void onEvent(AppFinishEvent event) {
        refreshDownloadState();
    }

}
