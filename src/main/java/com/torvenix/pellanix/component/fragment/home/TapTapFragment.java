/*
 * Shows a vertical list of recommended app cards with pull-to-refresh, a search action bar and an
 * optional floating promotion window. A list load starts from view setup after a 200 ms delay,
 * from the retry views or from onRefresh, and each load calls commonClient. Results arrive as
 * EventBus events; onRequestResponse and onUnLikeResponse remove their sticky event as soon as it
 * arrives. The apps list is shared by those handlers, the adapter and onUnlike, and the empty,
 * offline and load-failure views are switched on its size. Unlike requests are matched to their
 * replies through a first-in, first-out queue of row objects.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.torvenix.pellanix.component.adapter.TapTapAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.torvenix.pellanix.component.view.decoration.ItemSpaceDecoration;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the adapter's unlike listener and as the refresh listener of the pull-to-refresh
 * layout.
 */
public class TapTapFragment extends InjectFragment
        implements TapTapAdapter.UnlikeListener, RefreshLoadMoreLayout.RefreshListener {
    private static final String TAG = "TapTapFragment";
    /**
     * Passed as the mode argument of getTapTapList; every load in this class requests this value.
     */
    private static final int FIRST_PAGE = 1;
    private static final int MODE_NORMAL = 0;
    private static final int MODE_LOAD_MORE = 2;
    private static final String HIDE_OWN_ACTION_BAR_KEY = "hide_own_actionBar";
    @BindView(R.id.recycler_cardContainer)
    RecyclerView mRecyclerCardContainer;
    @BindView(R.id.id_cpb_fragment_cardView_progressBar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.id_bhsv_fragment_tabTab_actionBar)
    BmHomepageSearchView mActionBar;
    @BindView(R.id.offline)
    LinearLayout mOfflineView;
    @BindView(R.id.empty)
    LinearLayout mEmptyView;
    @BindView(R.id.loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.comment_loadover)
    LinearLayout mFooterView;
    @BindView(R.id.loadMoreLayout_cardViewActivity)
    RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.taptap_fragment_floatWindow_icon)
    ImageView mFloatWindowIcon;  //浮层按钮
    @BindView(R.id.taptap_fragment_floatWindow)
    RelativeLayout mFloatWindow;
    private TapTapAdapter adapter;
    private List<TapTapEntity.ContentBean.TapTapApp> apps;
    /**
     * Index of the row last passed to onUnlike. onUnLikeResponse sets it to the current index of
     * the row its reply is for, looked up in pendingUnlikes.
     */
    private int position;
    /**
     * Rows with an unlike request still waiting for its response, oldest first.
     */
    private final List<TapTapEntity.ContentBean.TapTapApp> pendingUnlikes = new ArrayList<>();
    /**
     * Used only for the delayed first load; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private boolean hideOwnActionBar;
    private BmBallInfo ballInfo;
    private BmBallInfo.ContentBean.ActivityBean.ShareInfoBean shareInfo;
    /**
     * Shared by the offline and load-failure views: a tap hides both, shows the spinner and
     * reloads the first page.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOfflineView.setVisibility(View.GONE);
            mLoadLoseView.setVisibility(View.GONE);
            mProgressBar.show();
            loadTapTapList(FIRST_PAGE);
        }
    };

    /**
     * The flag goes into the arguments bundle so it is still there when the fragment is recreated;
     * onCreate reads it back.
     */
    public static TapTapFragment newInstance(boolean hideOwnActionBar) {
        Bundle args = new Bundle();
        args.putBoolean(HIDE_OWN_ACTION_BAR_KEY, hideOwnActionBar);
        TapTapFragment fragment = new TapTapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page start with TCAgent under a label prefixed by the channel; onPause sends
        // the matching page end.
        TCAgent.onPageStart(getActivity(), ChannelUtil.getChannel(activity) + "进入了精选页面");
        // Runs on every resume, so the avatar, the phone-binding badge and the download badge
        // match the current user cache and download service.
        mActionBar.setMyIcon(SystemUserCache.load().headPortrait);
        refreshNoBindTel();
        updateDownloadState();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), ChannelUtil.getChannel(activity) + "离开了精选页面");
    }

    /**
     * Sticky and never removed here, so a login that completed before this fragment registered is
     * still delivered; only a completed login updates the bar.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete) {
            mActionBar.setMyIcon(SystemUserCache.load().headPortrait);
            refreshNoBindTel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; if getArguments() returns null, this line
        // throws.
        hideOwnActionBar = getArguments().getBoolean(HIDE_OWN_ACTION_BAR_KEY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list each time the view is created; onRequestResponse fills it and hands it to the
        // adapter through setApps.
        apps = new ArrayList<>();
        if (hideOwnActionBar) mActionBar.setVisibility(View.GONE);
        mOfflineView.setOnClickListener(retryClickListener);
        mLoadLoseView.setOnClickListener(retryClickListener);
        RefreshLoadMoreLayout.RefreshBuilder builder = new RefreshLoadMoreLayout.RefreshBuilder(this).autoLoadMore(false);
        mRefreshLoadMoreLayout.init(builder.build());
        // Load-more is turned off, which fits the empty onLoadMore; only pull-to-refresh is
        // active.
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(true);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerCardContainer.getItemAnimator();
        // With change animations off, notifyItemChanged after an unlike reply redraws the card in
        // place instead of cross-fading it.
        animator.setSupportsChangeAnimations(false);
        mRecyclerCardContainer.setHasFixedSize(false);
        mRecyclerCardContainer.setNestedScrollingEnabled(false);
        ItemSpaceDecoration spaceDecoration = new ItemSpaceDecoration(activity, 0, 15395562);
        mRecyclerCardContainer.addItemDecoration(spaceDecoration);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerCardContainer.setLayoutManager(manager);
        // The screen width in pixels is measured here and passed to the adapter's constructor.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        adapter = new TapTapAdapter(activity, screenWidth);
        adapter.setUnlikeListener(this);
        mRecyclerCardContainer.setAdapter(adapter);
        mProgressBar.show();
        // The first load runs 200 ms later while the progress bar is already showing; onDestroy
        // removes this callback if the fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTapTapList(FIRST_PAGE);
            }
        }, 200);
    }

    private void showLoading() {
    }

    /**
     * Replies are taken in request order. The oldest queued row is removed from the queue and
     * looked up again by identity, so rows added or removed since the request do not misdirect the
     * update. Example: rows A, B, C; B (index 1) is unliked, then A is removed; the reply finds B
     * at index 0. A row no longer in the list gives -1, and a successful reply for it is ignored;
     * a failed reply only shows a timeout toast.
     */
    @Subscribe(sticky = true)
    public void onUnLikeResponse(TapTapUnLikeEntity entity) {
        // Removed so that the same reply is not delivered again when the subscriber registers
        // again.
        eventBus.removeStickyEvent(entity);
        // A reply with no request waiting is dropped.
        if (pendingUnlikes.isEmpty()) {
            return;
        }
        position = indexOfApp(pendingUnlikes.remove(0));
        if (entity.isRequestSuccess()) {
            if (position < 0) {
                return;
            }
            List<TapTapEntity.ContentBean.TapTapApp> tempApps = entity.getContent().getModelData();
            // A non-empty reply overwrites the row with the first returned app. A null or empty
            // list removes the row instead, and the empty view appears if that was the last row.
            if (tempApps != null && tempApps.size() > 0) {
                TapTapEntity.ContentBean.TapTapApp newApp = tempApps.get(0);
                apps.get(position).updateAll(newApp);
                adapter.notifyItemChanged(position);
            } else {
                apps.remove(position);
                adapter.notifyDataSetChanged();
                if (apps.size() <= 0) {
                    mFooterView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.showToastRes(activity, R.string.network_connected_timeout);
        }
    }

    @Subscribe(sticky = true)
    public void onRequestResponse(TapTapEntity entity) {
        // Removed so that a stale list result is not delivered again on the next registration.
        eventBus.removeStickyEvent(entity);
        // The spinner and the refresh indicator stop whether or not the load succeeded.
        mProgressBar.hide();
        mRefreshLoadMoreLayout.stopRefresh();
        if (entity.isRequestSuccess()) {
            // A success replaces the whole list; if content is null the list ends up empty and the
            // empty view shows.
            apps.clear();
            mFooterView.setVisibility(View.GONE);
            if (entity.getContent() != null) {
                List<TapTapEntity.ContentBean.TapTapApp> tempApps = entity.getContent().getModelData();
                if (tempApps != null) {
                    apps.addAll(tempApps);
                }
            }
            // The end-of-list footer shows only when there are more than four rows: 5 rows show
            // it, 4 or fewer keep it hidden.
            if (apps.size() > 4) {
                mFooterView.setVisibility(View.VISIBLE);
            }
            adapter.setApps(apps);
            adapter.notifyDataSetChanged();
            if (apps.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // On failure the existing rows are kept. The failure view appears only when there is
            // nothing to show; otherwise a toast reports the timeout.
            if (apps.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToastRes(activity, R.string.network_connected_timeout);
            }
        }
    }


    //浮层点击跳转事件
    @OnClick({R.id.taptap_fragment_floatWindow, R.id.taptap_fragment_floatWindow_close})
    public void onViewClicked(View view) {
        // The floating window and its close button both route here through the binder's debouncing
        // listeners.
        switch (view.getId()) {
            case R.id.taptap_fragment_floatWindow:
                // Jump kind 1 opens the in-app web page with the link and share info, 2 picks a
                // screen by template type, and 3 hands the link to whichever app handles
                // ACTION_VIEW; any other kind does nothing.
                switch (ballInfo.getContent().getActivity().getJumpKind()) {
                    case 1:
                        Intent intent = new Intent(getActivity(), BmActivityWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ballInfo.getContent().getActivity().getLinkUrl());
                        bundle.putSerializable("shareinfo", shareInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        // String.valueOf turns a null type into the text "null", which matches no
                        // case, so the switch falls to default instead of throwing on a null
                        // string.
                        switch (String.valueOf(ballInfo.getContent().getActivity().getJumpTempType())) {
                            // The five list-style template types all open the same app list
                            // screen, built from the activity's fields.
                            case "tabcategory":
                                openActivityPage(ballInfo);
                                break;
                            case "catagory":
                                openActivityPage(ballInfo);
                                break;
                            case "tabgametype":
                                openActivityPage(ballInfo);
                                break;
                            case "tabkaifu":
                                openActivityPage(ballInfo);
                                break;
                            case "tabsearch":
                                openActivityPage(ballInfo);
                                break;
                            case "details":
                                // The details type opens the app page, passing the numeric app id
                                // as a string extra.
                                Intent detailIntent = new Intent(getActivity(), BmAppDetailActivity.class);
                                Bundle detailBundle = new Bundle();
                                detailBundle.putString("appId", String.valueOf(ballInfo.getContent().getActivity().getAppId()));
                                detailIntent.putExtras(detailBundle);
                                startActivity(detailIntent);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        Intent intentWeb = new Intent();
                        intentWeb.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ballInfo.getContent().getActivity().getLinkUrl());
                        intentWeb.setData(content_url);
                        startActivity(intentWeb);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.taptap_fragment_floatWindow_close: // 关闭按钮
                // Closing only hides the window; ballInfo stays stored.
                if (mFloatWindow != null) {
                    mFloatWindow.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the app list screen from the activity's name, category id and target content id. The
     * target content id must be a decimal integer string, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void openActivityPage(BmBallInfo bmBallInfo) {
        Intent intentKind = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle bundleKind = new Bundle();
        bundleKind.putString(AppConstants.APPLIST_TITLE_KEY, bmBallInfo.getContent().getActivity().getName());
        bundleKind.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, bmBallInfo.getContent().getActivity().getCategoryId());
        bundleKind.putInt(AppConstants.APPLIST_UIID_KEY, Integer.parseInt(bmBallInfo.getContent().getActivity().getTargetContentId()));
        intentKind.putExtras(bundleKind);
        startActivity(intentKind);
    }

    /**
     * Clears the empty and failure views, then either reports that the device is offline or sends
     * the request. The list itself changes only when a TapTapEntity event reaches
     * onRequestResponse.
     */
    private void loadTapTapList(final int mode) {
        mEmptyView.setVisibility(View.GONE);
        mLoadLoseView.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            // Offline with no rows shows the offline view, which retries on tap; if rows are
            // already shown they stay, and a toast explains.
            if (this.apps.size() <= 0) {
                mOfflineView.setVisibility(View.VISIBLE);
            } else {
                mOfflineView.setVisibility(View.GONE);
                ToastUtil.showCustomToast(activity, resources.getString(R.string.network_err));
            }
            // Ends any pull-to-refresh that started this call, because no request was sent that
            // could stop it.
            mRefreshLoadMoreLayout.stopRefresh();
            return;
        }
        SystemUserCache userCache = SystemUserCache.load();
        commonClient.getTapTapList(userCache.id, mode, userCache.token, userCache.auth);
    }

    @Override
    public void onRefresh() {
        loadTapTapList(FIRST_PAGE);
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onUnlike(int position, int appId, boolean isUnlike) {
        // The row is queued before the request so the later response finds it even if rows moved.
        this.position = position;
        // True sends a server request and waits for the reply; false removes the row at once
        // without a request, and shows the empty view if no rows are left.
        if (isUnlike) {
            pendingUnlikes.add(this.apps.get(position));
            SystemUserCache userCache = SystemUserCache.load();
            commonClient.unLike(appId, userCache.id, userCache.token, userCache.auth);
        } else {
            this.apps.remove(this.position);
            adapter.notifyDataSetChanged();
            if (this.apps.size() <= 0) {
                mFooterView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Compares references, not equals, so it finds exactly the queued object; after a refresh has
     * replaced the list with new objects it returns -1.
     */
    private int indexOfApp(TapTapEntity.ContentBean.TapTapApp app) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i) == app) {
                return i;
            }
        }
        return -1;
    }

    @Subscribe(sticky = true)
    public void onEventBmBallInfo(BmBallInfo bmBallInfo) {
        // A null event or null content is ignored.
        if (null == bmBallInfo || null == bmBallInfo.getContent()) {
            return;
        } else {
            // Stored even when the window is not updated, so a later click can use it;
            // updateFloatWindow runs only for activity type 1 with status 1.
            ballInfo = bmBallInfo;
            if (ballInfo.getContent().getActivity().getActivityType() == 1 && ballInfo.getMyStatus() == 1) {
                updateFloatWindow(ballInfo);
            }
        }
    }

    /**
     * Hides the window when the data is incomplete or sysflag is 1, and otherwise leaves its
     * visibility as it is. shareInfo is replaced only by an event that carries share info.
     */
    private void updateFloatWindow(BmBallInfo bmBallInfo) {
        if (null == bmBallInfo || null == bmBallInfo.getContent() || null == bmBallInfo.getContent().getActivity()) {
            mFloatWindow.setVisibility(View.GONE);
        } else {
            ballInfo = bmBallInfo;
            if (null != bmBallInfo.getContent().getShareInfo()) {
                shareInfo = bmBallInfo.getContent().getShareInfo();
            }
            if (ballInfo.getContent().getActivity().getSysflag() == 1) {
                mFloatWindow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Returns null when the fragment hides its own bar; otherwise a full-width block as tall
        // as the status bar.
        return hideOwnActionBar ? null : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(activity));
    }

    /**
     * Turns the action bar's download badge on when any entry's state is between 0 and 4
     * inclusive. Example: states 5, 7, 3 stop at the third entry and set it; a null or empty list
     * clears it.
     */
    private void updateDownloadState() {
        List<AppInfo> list = BMDownloadService.getInstance(activity.getApplicationContext()).getDownloadList();
        boolean isDownload = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AppInfo info = list.get(i);
                int state = info.getState();
                if (state < 5 && state >= 0) {
                    isDownload = true;
                    break;
                }
            }
        }
        if (isDownload) {
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }

    private void refreshNoBindTel() {
        SystemUserCache userCache = SystemUserCache.load();
        // The badge shows only for a logged-in user whose phone number is null or empty.
        if (userCache.loggedIn && TextUtils.isEmpty(userCache.tel)) {
            mActionBar.setNoBindTel(true);
        } else {
            mActionBar.setNoBindTel(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed load so that it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
