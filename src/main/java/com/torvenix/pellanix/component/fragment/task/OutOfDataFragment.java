/*
 * Shows a paged gift-bag list inside a refresh and load-more layout, with edit, select-all and
 * delete actions. onViewCreated sets up the adapter and buttons, then starts loadGifts after a 200
 * ms delay. loadGifts either shows the offline view or sends a request for page pageIndex, passing
 * the fragment's private event bus. onEventGetGift then replaces giftList or appends to it, and
 * switches among the empty, offline and load-failure views. The action-bar checkbox toggles an
 * edit mode that locks refresh and shows the delete bar. Deleting sends the selected record ids
 * joined by commas, and onEventGetDeleteList updates the list afterwards.
 */
package com.torvenix.pellanix.component.fragment.task;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.MyGiftActivity;
import com.torvenix.pellanix.component.adapter.GiftBagPinnedAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.PinnedHeaderListView;
import com.torvenix.pellanix.data.events.UpdateCheckBoxStatus;
import com.torvenix.pellanix.data.model.appinfo.DeleteGiftBagsInfo;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 过期礼包
 */
public class OutOfDataFragment extends InjectFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RefreshLoadMoreLayout.RefreshListener {

    @BindView(R.id.outofdatafragment_bottomview)
    RelativeLayout bottomView;
    @BindView(R.id.outOfDataFragment_headerlistview)
    PinnedHeaderListView headerListView;
    @BindView(R.id.bm_slidingpage_mygift_refreshloadmore)
    RefreshLoadMoreLayout refreshloadmore;
    @BindView(R.id.bm_slidingpage_mygift_progressbar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_set_show_message)
    TextView showMessage;
    @BindView(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    TextView reTry;
    @BindView(R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    TextView setNetwork;
    @BindView(R.id.id_tv_defaultPage_loadFailure_reTry)
    TextView loadFailureReTry;
    @BindView(R.id.id_iv_emptyView_downloadList_img)
    ImageView img;
    @BindView(R.id.bm_slidingpage_mygift_loadlose)
    LinearLayout loadloseview;
    @BindView(R.id.bm_slidingpage_mygift_emptyview)
    LinearLayout emptyview;
    @BindView(R.id.bm_slidingpage_mygift_network)
    LinearLayout offlineview;

    private BamenActionBar actionBar;
    private CheckBox editCheckBox;
    private Button selectAllButton;
    private Button deleteButton;
    View loadOverView;

    /**
     * The same list is given to the adapter and accumulates pages, so clearing it resets what the
     * adapter was built on.
     */
    private List<GiftInfo> giftList = new ArrayList<>();
    private GiftBagPinnedAdapter adapter;
    private EventBus eventBus10;
    /**
     * Mirrors the select-all button label: true means the button currently reads as a cancel
     * action.
     */
    private boolean selectAll;
    private Handler handler = new Handler();
    /**
     * 1-based page number; the value 1 tells onEventGetGift to replace the list instead of
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Cached from the last successful response so updateRefreshState can re-enable load more on
     * leaving edit mode.
     */
    private boolean hasNextPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_outofdata_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription outlives view
        // recreation.
        eventBus10 = new EventBus();
        eventBus10.register(OutOfDataFragment.this);

    }

    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry, R.id.id_tv_defaultPage_loadFailure_reTry})
    public void onRetryClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
            case R.id.id_tv_defaultPage_loadFailure_reTry:
                // 1.设置断线重连之后的显示界面
                if (offlineview != null) {
                    offlineview.setVisibility(View.GONE);
                }
                // Resetting to page 1 makes the eventual response replace the list.
                pageIndex = 1;
                // 延迟请求
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleResult((String) o);
                            }

                            public void handleResult(String o) {
                                loadGifts();
                            }
                        });
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0.初始化控件
        selectAllButton = (Button) bottomView.findViewById(R.id.outofdatafragment_selectall);
        deleteButton = (Button) bottomView.findViewById(R.id.outofdatafragment_delete);
        // Inflated once so the later add and remove calls act on the same footer instance.
        loadOverView = View.inflate(activity, R.layout.loadover, null);
        // 1.初始化刷新加载的逻辑
        RefreshLoadMoreLayout.RefreshBuilder rb = new RefreshLoadMoreLayout.RefreshBuilder(OutOfDataFragment.this);
        refreshloadmore.init(rb.build());
        refreshloadmore.setCanLoadMore(false);// 是否能加载根据回调中的数据判断
        refreshloadmore.setCanRefresh(true);
        // 2.初始化适配器
        adapter = new GiftBagPinnedAdapter(activity, giftList, commonClient);
        headerListView.setAdapter(adapter);
        // The edit checkbox lives on the host's action bar and is only obtained when the host is
        // MyGiftActivity.
        if (activity instanceof MyGiftActivity) {
            actionBar = ((MyGiftActivity) getActivity()).actionBar;
            // actionbar的复选框
            editCheckBox = actionBar.getCheckBox();
            editCheckBox.setOnCheckedChangeListener(OutOfDataFragment.this);
        }
        // 按钮的监听器
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // 2.初始化页面的布局
        progressBar.show();
        // 3.初始化各种内容
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGifts();
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page.
        pageIndex = 1;
        loadGifts();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is rolled back if the request fails.
        pageIndex += 1;
        loadGifts();
    }

    @Override
    public void onFooterShown() {

    }

    @Override
    public void onFooterHidden() {

    }

    @Subscribe
    public void onEventGetGift(ModelPageInfo<GiftInfo> finalList) {
        progressBar.hide();
        if (finalList.isRequestSuccess()) {
            offlineview.setVisibility(View.GONE);
            // 是否显示空页面
            emptyview.setVisibility(View.GONE);
            if (loadloseview != null) {
                loadloseview.setVisibility(View.GONE);
            }
            // Saved before the branch so edit mode can later restore load more correctly.
            hasNextPage = finalList.isHasNextPage();
            if (finalList.isHasNextPage()) {
                refreshloadmore.setCanLoadMore(true);
            } else {
                // A final page with more than 2 items gets the end-of-list footer, added only if
                // none is present. For example, 3 items add it and 2 remove it.
                if (finalList.getContent() != null && finalList.getContent().size() > 2) {
                    if (headerListView.getFooterViewsCount() <= 0) {
                        headerListView.addFooterView(loadOverView);
                    }
                } else {
                    headerListView.removeFooterView(loadOverView);
                }
                refreshloadmore.setCanLoadMore(false);
            }
            // A first-page response clears the old items before appending; later pages only
            // append.
            if (pageIndex == 1) {
                giftList.clear();
                refreshloadmore.finishRefresh();// 通知重新加载完毕
            } else {
                refreshloadmore.finishLoadMore();// 通知加载更多完毕
            }
            if (finalList.getContent() != null) {
                giftList.addAll(finalList.getContent());
            }

            if(giftList.isEmpty()){
                emptyview.setVisibility(View.VISIBLE);
                if(loadloseview != null) {
                    loadloseview.setVisibility(View.GONE);
                }
            }else{
                emptyview.setVisibility(View.GONE);
            }

            adapter.setData(giftList, 0);
        } else {
            // On failure, a load-more request is rolled back to the previous page, while a refresh
            // simply ends.
            if (pageIndex == 1) {
                refreshloadmore.finishRefresh(); // 通知重新加载完毕
            } else {
                refreshloadmore.finishLoadMore();// 通知加载更多完毕
                pageIndex -= 1;
            }
            // 数据异常，显示错误页面
            if (giftList != null && giftList.size() > 0) {
                // 加载新的数据，如果失败，仅仅是提示数据加载失败
                ToastUtil.showCustomToast(activity, resources.getString(R.string.network_err));

            } else {
                if (NetworkUtils.getNetworkType(getActivity()) == -1) {
                    offlineview.setVisibility(View.VISIBLE);
                } else if (loadloseview != null) {
                    loadloseview.setVisibility(View.VISIBLE);
                }
            }
        }
        // The edit checkbox appears only when the list is non-empty, the host is MyGiftActivity
        // and its initGraph returns 1.
        if (giftList != null && giftList.size() > 0 && activity instanceof MyGiftActivity) {
            int initGraph = ((MyGiftActivity) activity).initGraph();
            if (initGraph == 1) {
                editCheckBox.setVisibility(View.VISIBLE);
            } else {
                editCheckBox.setVisibility(View.GONE);
            }
        } else {
            editCheckBox.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling does nothing while the list is empty, so edit mode never starts on an empty
        // list.
        if (giftList != null && giftList.size() > 0) {
            if (isChecked) {
                //切换编辑
                editCheckBox.setText(getString(R.string.collect_cancel));
                // Entering edit mode starts with no selection, and resets the select-all label if
                // it was left in its cancel state.
                adapter.clearSelection();
                if (selectAll) {
                    setSelectAll(!selectAll);
                }
                bottomView.setVisibility(View.VISIBLE);
            } else {
                editCheckBox.setText(getString(R.string.collect_edit));
                bottomView.setVisibility(View.GONE);
            }
            updateRefreshState(!isChecked);
            adapter.setEditMode(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.outofdatafragment_selectall:
                // When everything is selected this clears the selection; otherwise it selects
                // all. Either way the flag and label flip afterwards.
                if (selectAll) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
                // 更新按钮(toggle)
                setSelectAll(!selectAll);
                break;
            case R.id.outofdatafragment_delete:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    private void deleteSelected() {

        // An empty or null selection stops here with a toast, and no request is sent.
        List<GiftInfo.CmsGiftBagsBean> selectedBags1 = adapter.getSelectedBags();
        if (selectedBags1 == null || selectedBags1.isEmpty()) {
            ToastUtil.showToast(activity, "未选择记录");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The separator is skipped after the last id, so record ids 5 and 8 become "5,8".
        for (int i = 0; i < selectedBags1.size(); i++) {
            builder.append(selectedBags1.get(i).getRecordId());
            if (i < selectedBags1.size() - 1) {
                builder.append(",");
            }
        }
        String fIds = builder.toString();
        LogUtil.error("gift", "fIds = " + fIds);
        SystemUserCache systemUserCache = SystemUserCache.load();
        // No result is handled here; onEventGetDeleteList reacts when a DeleteGiftBagsInfo event
        // arrives.
        commonClient.deleteGiftBags(fIds, systemUserCache.id, systemUserCache.token, systemUserCache.auth);
    }

    private void loadGifts() {
        // Being offline blocks the request only when nothing is shown yet; with items already
        // listed the request is still sent.
        if (!NetworkUtil.isConnected(activity) && giftList.size() <= 0) {
            if (offlineview != null) {
                offlineview.setVisibility(View.VISIBLE);
            }
            if (emptyview != null) {
                emptyview.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
            if (refreshloadmore != null) {
                // Ends any refresh spinner, since no response will arrive to finish it.
                refreshloadmore.finishRefresh();
            }
            return;
        } else {
            if (offlineview != null) {
                offlineview.setVisibility(View.GONE);
            }
        }
        SystemUserCache systemUserCache = SystemUserCache.load();
        // Passing eventBus10 lets the response reach this fragment's subscribers.
        commonClient.getAllUserGiftBag(eventBus10, systemUserCache.id, 0, pageIndex, 10, systemUserCache.token, systemUserCache.auth);
    }

    @Subscribe
    public void onEventGetDeleteList(DeleteGiftBagsInfo deleteList) {
        LogUtil.error("gift", "info = " + deleteList);
        if (deleteList.getMyResponseStatus() == 1) {
            //删除成功
            adapter.removeSelected();
            //删除成功之后,判断列表是否为空,如果为空则需要清空listview的底部布局,隐藏编辑按钮
            LogUtil.error("gift", "size = " + adapter.getBagCount());
            // After a successful delete, the delete bar and checkbox stay visible only while bags
            // remain; otherwise the empty view is shown.
            if (adapter.getBagCount() > 0) {
                bottomView.setVisibility(View.VISIBLE);
                emptyview.setVisibility(View.GONE);
                editCheckBox.setVisibility(View.VISIBLE);
            } else {
                //list为空(删除成功之后)
                editCheckBox.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                emptyview.setVisibility(View.VISIBLE);
            }

        } else {
            // 删除失败
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    /**
     * Only updates the flag and button label; the caller is responsible for changing the adapter's
     * selection.
     */
    public void setSelectAll(boolean isAll) {
        selectAll = isAll;
        if (isAll) {
            selectAllButton.setText("取消");
        } else {
            selectAllButton.setText("全选");
        }
    }

    /**
     * 在destroy时关闭注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed first load, so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        eventBus10.unregister(OutOfDataFragment.this);
    }

    /**
     * 更新刷新的状态，为true时允许刷新和加载更多
     */
    private void updateRefreshState(boolean isEditMode) {
        // This is called with !isChecked, so true means leaving edit mode. For example, 3 gifts
        // re-enable load more when a next page exists, and 2 keep it off.
        if (isEditMode) {
            refreshloadmore.setCanRefresh(true);
            // Load more also depends on more than 2 loaded items, matching the footer threshold in
            // onEventGetGift.
            if (giftList.size() > 2 && hasNextPage) {
                refreshloadmore.setCanLoadMore(true);
            } else {
                refreshloadmore.setCanLoadMore(false);
            }
        } else {
            refreshloadmore.setCanRefresh(false);
            refreshloadmore.setCanLoadMore(false);
        }
    }

    /**
     * Shows the checkbox only when the event asks for it and the list has items; otherwise it is
     * hidden.
     */
    @Subscribe
    public void updateEditCheckBoxStatus(UpdateCheckBoxStatus messageEvent) {
        if (messageEvent.show && giftList!=null&&giftList.size()>0){
            editCheckBox.setVisibility(View.VISIBLE);
        }else{
            editCheckBox.setVisibility(View.GONE);
        }
    }
}
