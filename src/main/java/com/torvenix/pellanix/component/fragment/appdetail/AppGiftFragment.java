/*
 * Shows a paged list of gifts for one app and lets the user claim a code for a gift. Requests go
 * out through commonClient, and their replies arrive as EventBus events. AppGiftEntity carries a
 * page of gifts, and AppGiftCdk carries the code claimed for the row in selectedPosition.
 * ReceiveGiftEvent asks either to start the app's download or to refresh the list. The first page
 * is fetched lazily once the tab is visible and its views exist, and scrolling to the bottom
 * fetches the next page. The offline and error overlays retry the current page when tapped.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.GiftDetailActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.adapter.GiftAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftContent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.AppInstallChecker;
import com.torvenix.pellanix.util.DialogUtils;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppGiftFragment extends InjectFragment implements View.OnClickListener, GiftAdapter.GiftReceiveListener, GiftAdapter.GiftItemClickListener, PullToRefreshListener {

    @BindView(R.id.gift_recyclerview)
    RecyclerView mRecyclerView;                 // 列表视图
    @BindView(R.id.gift_progressbar)
    CommonProgressBar mProgressBar;             // 进度条
    @BindView(R.id.stub_gift_error)
    RelativeLayout rlError;                     // 错误提示视图
    @BindView(R.id.stub_gift_offline)
    RelativeLayout rlOffline;                   // 离线视图
    private GiftAdapter giftAdapter;
    private SystemUserCache userCache;
    /**
     * Holds every gift loaded so far, in page order. The adapter, item clicks and claim replies
     * all index into it by adapter position.
     */
    private List<AppGiftContent> giftList;
    /**
     * Page to request next, or the page currently being requested. reloadGifts sets it to 1 and
     * loadMoreGifts raises it.
     */
    private int currentPage;                    // 当前页
    /**
     * Page count from the last successful reply. It is 0 until then, so loadMoreGifts does nothing
     * before the first page arrives.
     */
    private int totalPages;                     // 总页数
    /**
     * Set when a gift page request is sent and cleared by its reply or by onResume. Only
     * loadMoreGifts checks it.
     */
    private boolean loading;                    // 请求进行中
    /**
     * Stays true until the first load has started, from either setUserVisibleHint or
     * onViewCreated.
     */
    private boolean needLoad;
    public static final String ARG_APP_LIST_INFO = "APP_LIST_INFO";
    /**
     * Set in onViewCreated. Before then, setUserVisibleHint must not touch mProgressBar or the
     * list.
     */
    private boolean viewCreated;
    private AppListInfo appListInfo;
    private Handler handler = new Handler();
    private AppInfo appInfo;
    /**
     * Row whose claim request is in flight. The AppGiftCdk reply updates the gift at this index.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appdetail_gift;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoad = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // appListInfo stays null when the fragment has no arguments. loadGifts, onReceive and
            // the ReceiveGiftEvent handler all read it.
            appListInfo = (AppListInfo) bundle.getSerializable(ARG_APP_LIST_INFO);
        }
        LogUtil.error("appListInfo","appListInfo2 = "+appListInfo);
        giftList = new ArrayList<>();
        currentPage = 1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible after the views exist loads here; visible before them loads in onViewCreated.
        // needLoad is cleared first, so later visibility changes never reload.
        if (isVisibleToUser && needLoad && viewCreated) {
            needLoad = false;
            mProgressBar.show();
            reloadGifts();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before the check below. If that check is skipped because the tab is
        // hidden, a later setUserVisibleHint(true) can still start the load.
        viewCreated = true;
        // The list and adapter must exist before reloadGifts, because its reply hands data to
        // giftAdapter.
        showLoading();
        if (getUserVisibleHint() && needLoad) {
            needLoad = false;
            mProgressBar.show();
            reloadGifts();
        }
    }

    /**
     * Only sets up the list, adapter, listeners and paging scroll listener. The first request is
     * sent from setUserVisibleHint or onViewCreated.
     */
    private void showLoading() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        giftAdapter = new GiftAdapter(activity);
        mRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.setOnGiftReceiveListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked only when scrolling stops. Example: with 10 items and position
                // 9 last visible, 9 >= 9 and 10 > 4, so the next page is requested. A list of 4
                // items or fewer never pages. A layout manager that is not a LinearLayoutManager
                // leaves the index at -1, which never passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 最后一个可见条目的索引
                    int lastVisibleItem = -1;
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    }
                    int visibleItemCount = recyclerView.getLayoutManager().getItemCount();

                    // 如果最后一个条目已显示，就加载更多
                    if (lastVisibleItem >= visibleItemCount - 1 && visibleItemCount > 4) {
                        //加载更多
                        loadMoreGifts();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Subscribe
    public void onEvent(AppGiftCdk appGiftCdk) {
        LogUtil.debug("qx", "AppGiftCdk:" + appGiftCdk.toString());
        // This is the reply to the claim sent in onReceive. On success, the gift at
        // selectedPosition gets the returned code and one fewer remaining. On failure, the server
        // message is shown, or a generic network error when the message is empty. The adapter is
        // refreshed in both cases.
        if (appGiftCdk.isRequestSuccess()) {
            // 设置礼包cdk
            giftList.get(selectedPosition).setfCdk(appGiftCdk.getContent());
            // 更新礼包的剩余个数
            giftList.get(selectedPosition).setRemainAmount(giftList.get(selectedPosition).getRemainAmount() - 1);
        } else {
            if (!TextUtils.isEmpty(appGiftCdk.getMsg())) {
                ToastUtil.showToast(activity, appGiftCdk.getMsg());
            } else {
                ToastUtil.showToastRes(activity, R.string.network_err);
            }
        }
        giftAdapter.setGifts(giftList);
    }

    /**
     * Requests currentPage for this app using the cached user id. With no network and an empty
     * list it shows the offline overlay instead. When rows are already listed, the request is sent
     * even without a network. loading is raised only when a request actually goes out.
     */
    private void loadGifts() {
        // 没有网络并且列表没有数据时，显示离线界面
        if (!NetworkUtils.isNetworkAvailable(activity) && giftList.size() <= 0) {
            rlOffline.setVisibility(View.VISIBLE);
            // Tapping the overlay goes to onClick, which hides it and retries.
            rlOffline.setOnClickListener(this);
            if (mProgressBar != null) {
                mProgressBar.hide();
            }
            return;
        }

        userCache = SystemUserCache.load();
        commonClient.getAppGiftList(eventBus, appListInfo.getId(), currentPage, userCache.id);
        loading = true;
    }

    @Subscribe
    public void onEvent(AppGiftEntity appGiftEntity) {
        // This is the reply to loadGifts. Clearing the flag first lets load-more work again,
        // whatever the reply holds. Success needs both isRequestSuccess and status 1; anything
        // else shows the error overlay and leaves the list unchanged.
        loading = false;
        if (mProgressBar.isShown()) {
            mProgressBar.hide();
        }

        if (appGiftEntity != null && appGiftEntity.isRequestSuccess() && appGiftEntity.getStatus() == 1) {
            AppGiftEntity.ContentX.ModelPage modelPage = appGiftEntity.getContent().getModelPage();
            // Taken from each successful reply, so loadMoreGifts stops once currentPage reaches
            // it.
            totalPages = modelPage.getPages();
            // 礼包数据
            List<AppGiftContent> contents = modelPage.getContent();
            if (contents != null) {
                LogUtil.debug("qx", "AppGiftContent:" + contents.toString());
            }

            // Page 1 replaces the list, as after reloadGifts or a ReceiveGiftEvent refresh. Later
            // pages are appended.
            if (currentPage == 1) {
                giftList.clear();
            }
            if (contents != null && contents.size() > 0) {
                giftList.addAll(contents);
                if (currentPage == modelPage.getPages() && giftList.size() >= 6) {

                    //加载完毕的视图
                    View loadvoer = View.inflate(activity, R.layout.loadover, null);
                    loadvoer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            // The whole list is handed back to the adapter, even when the page held no gifts.
            giftAdapter.setGifts(giftList);
        } else {
            // 显示加载出错界面
            rlError.setVisibility(View.VISIBLE);
            rlError.setOnClickListener(this);
        }
    }

    @Override
    public void reloadGifts() {
        // Resetting the page makes the reply clear the old list before adding the new rows.
        currentPage = 1;
        loadGifts();
    }

    @Override
    public void loadMoreGifts() {
        // Nothing is sent while a reply is awaited or after the last page. The page number
        // advances before the request is sent.
        if (loading || currentPage >= totalPages) {
            return;
        }
        currentPage++;
        loadGifts();
    }

    @Override
    public void onClick(View v) {
        // 重新从服务器获取礼包数据
        if (v == rlOffline) {
            rlOffline.setVisibility(View.GONE);
        } else if (v == rlError) {
            rlError.setVisibility(View.GONE);
        }
        // currentPage is not changed, so the retry asks again for the page that failed or was
        // never sent.
        mProgressBar.show();
        loadGifts();
    }

    @Override
    public void onReceive(int position) {
        // Claiming needs the app to be installed. If it is not, a confirm dialog offers the
        // install and is handed the detail activity's bottom download control. If it is installed,
        // the row is remembered in selectedPosition and the code request is sent with the user's
        // id, token and auth. The reply arrives as AppGiftCdk.
        if (!AppInstallChecker.isAppInstalled(activity, appListInfo.getPackageName())) {
            DialogUtils.showDownloadConfirmDialog("领取礼包需要安装该应用，是否立即安装?", activity, appListInfo, ((BmAppDetailActivity) activity).detailBottomDown, commonClient);
        } else {
            selectedPosition = position;
            try {
                final AppGiftContent appGiftContent = giftList.get(position);
                userCache = SystemUserCache.load();
                commonClient.getGiftCdk(userCache.id, appGiftContent.getAppId(), appGiftContent.getId(), userCache.token, userCache.auth);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the gift detail screen, passing the gift at this position under APP_GIFT_CONTENT.
        Intent i = new Intent(activity, GiftDetailActivity.class);
        i.putExtra("APP_GIFT_CONTENT", giftList.get(position));
        activity.startActivity(i);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ReceiveGiftEvent receiveGiftEvent) {
        // The event is sticky and delivered on the main thread, so one posted before this fragment
        // registered still arrives. Removing it at once means it is handled only once.
        eventBus.removeStickyEvent(receiveGiftEvent);
        // Type 0 starts the app's download only when all three hold: the app is not installed, the
        // host is the detail activity, and the built AppInfo's state is not 2. Type 1 reloads from
        // page 1 when a gift was received. Any other type does nothing.
        if (receiveGiftEvent.getType() == 0) {
            appInfo = DownloadHelper.buildAppInfoNoMd5(appListInfo.getDownloadUrl(), appListInfo.getName(), appListInfo.getIcon(),
                    appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode());
            if (!receiveGiftEvent.isInstalled() && activity instanceof BmAppDetailActivity) {
                if (appInfo.getState() != 2) {
                    ((BmAppDetailActivity) activity).startDownload(appInfo);
                }
            }
        } else if (receiveGiftEvent.getType() == 1) {
            if (receiveGiftEvent.isReceived()) {
                // 刷新界面
                reloadGifts();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reply that came while paused was dropped with the bus unregistered, so none is awaited
        // any more and load-more works again.
        loading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

}
