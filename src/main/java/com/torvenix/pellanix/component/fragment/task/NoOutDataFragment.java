/*
 * Shows the user's gift list in a pinned-header list with pull-to-refresh and load-more paging.
 * loadData sends a request with the current page and this fragment's private EventBus, and
 * onEventGetGift, the subscriber registered on that bus, replaces or extends the list.
 * onEventGetGift also switches between the offline, load-failure, empty and list views. The page
 * field is shared state: refresh and retry reset it to 1, load-more raises it, and a failed later
 * page lowers it again. Download callbacks from the host update the adapter's per-item download
 * state and the MyGiftActivity action bar flag.
 */
package com.torvenix.pellanix.component.fragment.task;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.MyGiftActivity;
import com.torvenix.pellanix.component.adapter.GiftBagPinnedAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.PinnedHeaderListView;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.service.BMDownloadService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *         我的礼包 未过期礼包(未使用已使用礼包都在一起)
 */
public class NoOutDataFragment extends InjectFragment implements RefreshLoadMoreLayout.RefreshListener {

    @BindView(R.id.NoOutOfDataFragment_headerlistview)
        PinnedHeaderListView headerListView;//列表

    @BindView(R.id.bm_slidingpage_mygift_network)//断网提示
    LinearLayout offlineview;

    @BindView(R.id.bm_slidingpage_mygift_loadlose)
    LinearLayout loadloseview;

    @BindView(R.id.bm_slidingpage_mygift_emptyview)
    LinearLayout emptyview;//无礼包

    @BindView(R.id.bm_slidingpage_mygift_progressbar)
    CommonProgressBar progressBar;//加载提示

    @BindView(R.id.bm_slidingpage_mygift_refreshloadmore) //刷新加载更多
    RefreshLoadMoreLayout refreshLoadMoreLayout;

    private GiftBagPinnedAdapter adapter;
    private EventBus eventBus;
    /**
     * This is the 1-based page sent with each request. When it is 1, the reply replaces the list,
     * and higher values append to it.
     */
    private int page = 1;
    private boolean loaded;
    /**
     * This footer is shown under the last page when that page holds more than two gifts. It is
     * created in getLayoutId.
     */
    View footerView;
    private List<GiftInfo> giftList = new ArrayList<>();//礼包列表数据
    /**
     * This handler runs the delayed first load on the main thread, and onDestroy clears its
     * pending callbacks.
     */
    private Handler handler = new Handler();//延迟加载数据

    @Override
    public int getLayoutId() {
        // The footer is inflated here with no parent, so it already exists when onEventGetGift
        // adds it to the list or removes it.
        footerView = View.inflate(activity, R.layout.loadover, null);
        return R.layout.fragment_nooutdata_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a private bus rather than a shared one, so onEventGetGift hears only what is
        // posted to the bus that loadData hands to the request.
        eventBus = new EventBus();
        eventBus.register(this);
    }

    //加载失败或断网后点击重新访问
    @OnClick({R.id.id_tv_defaultPage_loadFailure_reTry, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onRetryClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_loadFailure_reTry:
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                if(offlineview!=null){
                    offlineview.setVisibility(View.GONE);
                }
                // The page is reset to the first page so the reply replaces the list rather than
                // appending to it.
                page = 1;
                // The code waits 200 ms on an io thread and then calls loadData on the main
                // thread, because loadData changes views.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(200);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<String>() {
                            @Override
                            public void onResult(String s) {
                                loadData();
                            }
                        });
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-to-refresh is enabled at first; onEventGetGift turns load-more on when a reply
        // reports a next page.
        refreshLoadMoreLayout.init(new RefreshLoadMoreLayout.RefreshBuilder(this).build());//刷新设置
        refreshLoadMoreLayout.setCanLoadMore(false);
        refreshLoadMoreLayout.setCanRefresh(true);
        adapter = new GiftBagPinnedAdapter(activity, giftList, commonClient);//设置适配器
        headerListView.setAdapter(adapter);
        progressBar.show();

        // The first load runs 200 ms later through handler while the progress bar is showing.
        // onDestroy removes this callback if the fragment is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
        checkDownloadState();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onEventGetGift steps it back if that page
        // fails.
        page++;
        loadData();
    }

    @Override
    public void onRefreshFinish() {

    }

    @Override
    public void onLoadMoreFinish() {

    }

    @Subscribe
    public void onEventGetGift(ModelPageInfo<GiftInfo> giftViewModel) {
        // The loader is hidden whether the request succeeded or failed.
        progressBar.hide();
        if (giftViewModel.isRequestSuccess()) {
            if (loadloseview != null) {
                loadloseview.setVisibility(View.GONE);
            }
            if (giftViewModel.isHasNextPage()) {
                refreshLoadMoreLayout.setCanLoadMore(true);
            } else {
                // With no next page, the footer is added once when this reply holds more than two
                // gifts: 3 gifts add it and 2 remove it. The footer-count check keeps a second
                // copy from being added.
                if (giftViewModel.getContent() != null && giftViewModel.getContent().size() > 2) {
                    if (headerListView.getFooterViewsCount() <= 0) {
                        headerListView.addFooterView(footerView);
                    }
                } else {
                    headerListView.removeFooterView(footerView);
                }
                refreshLoadMoreLayout.setCanLoadMore(false);
            }

            // Page 1 replaces the list, so a refresh that returns 4 gifts over 10 old ones leaves
            // 4. Later pages append.
            if (page == 1) {
                giftList.clear();
                refreshLoadMoreLayout.stopRefresh();
            } else {
                refreshLoadMoreLayout.stopLoadMore();
            }
            if (giftViewModel.getContent() != null) {
                giftList.addAll(giftViewModel.getContent());
            }
            adapter.setData(giftList, 1);
            // An empty list after a successful request shows the empty view and hides the
            // load-failure view.
            if (giftList.isEmpty()) {
                emptyview.setVisibility(View.VISIBLE);
                if (loadloseview != null) {
                    loadloseview.setVisibility(View.GONE);
                }
            } else {
                emptyview.setVisibility(View.GONE);
            }
        } else {
            // A failed later page steps page back, for example from 3 to 2, so the next load-more
            // asks for page 3 again.
            if (page == 1) {
                refreshLoadMoreLayout.stopRefresh();
            } else {
                refreshLoadMoreLayout.stopLoadMore();
                page--;
            }
            // With data already on screen, a failure only shows a toast and keeps the list. With
            // an empty list it shows the offline view if there is no network, or the load-failure
            // view otherwise.
            if (giftList.size() > 0) {
                ToastUtil.showCustomToast(activity, resources.getString(R.string.network_err));
            } else if (NetworkUtils.getNetworkType(getActivity()) == -1) {
                offlineview.setVisibility(View.VISIBLE);
            } else if (loadloseview != null) {
                loadloseview.setVisibility(View.VISIBLE);
            }
        }
    }

    //请求网络礼包列表数据
    private void loadData() {
        // Without a network and with nothing listed, this branch shows the offline view, hides the
        // empty view and stops the spinner and refresh, and it sends no request. With gifts
        // already listed, the request is still sent.
        if (!NetworkUtil.isNetworkConnected(activity) && giftList.size() <= 0) {
            if (offlineview != null) {
                if (emptyview != null) {
                    emptyview.setVisibility(View.GONE);
                }
                offlineview.setVisibility(View.VISIBLE);
            }

            //如果断网的布局显示出来,则隐藏空礼包的布局
            if (emptyview != null) {
                emptyview.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
            if (refreshLoadMoreLayout != null) {
                refreshLoadMoreLayout.stopRefresh();
            }
            return;
        }
        if (offlineview != null) {
            offlineview.setVisibility(View.GONE);
        }
        // The cached user id, token and auth go with the request, and eventBus is the bus that
        // onEventGetGift listens on.
        SystemUserCache cache = SystemUserCache.load();
        //全部礼包
        commonClient.getAllUserGiftBag(eventBus, cache.id, 1, page, 10, cache.token, cache.auth);
    }

    //礼包下载状态
    private void checkDownloadState() {
        // Any item whose state is from 0 to 4 counts as downloading. States 5 and 2 set the flag
        // because of the 2, while states that are all 5 or higher, or an empty list, leave it
        // false.
        List<AppInfo> appInfo = BMDownloadService.getInstance(activity.getApplicationContext()).getDownloadList();
        boolean isDownloading = false;
        if (appInfo != null) {
            for (int i = 0; i < appInfo.size(); i++) {
                AppInfo info = appInfo.get(i);
                int state = info.getState();
                if (state < 5 && state >= 0) {
                    isDownloading = true;
                }
            }
        }
        // The cast requires MyGiftActivity as the host; any other activity makes it throw
        // ClassCastException.
        if (isDownloading) {
            ((MyGiftActivity) activity).actionBar.setHasDownload(true);
        } else {
            ((MyGiftActivity) activity).actionBar.setHasDownload(false);
        }
    }

    @Override
    public int handleEvent(Object object) {
        // The object is cast to AppInfo, so callers must pass one, and the adapter is refreshed
        // only for URLs that AppCache reports as cached.
        AppInfo appInfo = (AppInfo) object;
        //礼包界面
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            Logger2.debug("tg", appInfo.getProgress() + "_" + appInfo.getDownloadUrl());
            adapter.refreshDownloadState(appInfo.getDownloadUrl());
        }
        // Only the visible fragment recomputes the action bar flag, and a hidden one sets it to
        // false. The method always returns 0.
        if (getUserVisibleHint()) {
            //检查下载状态
            checkDownloadState();
        } else {
            ((MyGiftActivity) activity).actionBar.setHasDownload(false);
        }
        return 0;
    }

    @Override
    public void handleProgressMessage(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // The adapter's progress is updated only for items whose URL AppCache reports as cached.
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            adapter.updateDownloadState(appInfo.getDownloadUrl());
        }
    }

    @Override
    public void handleStateMessage(Object object) {
        AppInfo appInfo = (AppInfo) object;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending first load and unregistering from the bus keeps a delayed call or a
        // late reply from reaching this fragment after destruction.
        handler.removeCallbacksAndMessages(null);
        eventBus.unregister(this);
    }
}
