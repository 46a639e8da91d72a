/*
 * Fragment that shows a paged list of bean records for the current user, optionally filtered by
 * the pointsFlag passed to newInstance. In onViewCreated it creates its own EventBus, registers
 * itself on it and hands it to queryBamenBeanRecord, so onResponse is subscribed only on that
 * private bus, not the default one. The bus is unregistered in onDestroyView. The first load runs
 * 500 ms after setup; pull-to-refresh resets pageIndex to 1 and load-more increments it.
 * onResponse decides between replacing and appending records, toggles load-more, adds the end
 * footer and switches between the empty, failure and offline views.
 */
package com.torvenix.pellanix.component.fragment.task;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.adapter.task.BamenBeanRecordAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//八门豆记录列表
public class BamenBeanListFragment extends InjectFragment implements PullToRefreshListener {

    private EventBus eventBus;
    /**
     * Used only to delay the first load; the handler is bound to the looper of the thread that
     * creates the fragment.
     */
    private Handler handler = new Handler();
    //基础view
    @BindView(R.id.id_bab_activity_myAssets_recyclerView) PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_myAssets_progressBar) CommonProgressBar progressBar;		// 主加载动画
    @BindView(R.id.id_bab_activity_myAssets_emptyView) LinearLayout emptyView;					// 空视图
    @BindView(R.id.id_bab_activity_myAssets_loadlose) LinearLayout loadLoseView;				// 请求失败视图
    @BindView(R.id.id_bab_activity_myAssets_offline) LinearLayout offlineView;					// 断网视图
    //Adapter相关
    private BamenBeanRecordAdapter beanAdapter;
    //八门豆记录相关
    private List<BamenBeanRecordInfo> records  = new ArrayList<>();
    /**
     * 0 means no filter, and loadRecords then sends an empty params map.
     */
    private int pointsFlag;
    //分页相关
    private int pageIndex = 1;
    /**
     * Holds the end-of-list footer once added, so it is added at most once per view; onDestroyView
     * resets it.
     */
    private View loadOverView;

    public static BamenBeanListFragment newInstance(int pointsFlag) {
        Bundle args = new Bundle();
        args.putInt("requestParams", pointsFlag);
        BamenBeanListFragment fragment = new BamenBeanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        pointsFlag = getArguments().getInt("requestParams");
        // A new bus per view: onDestroyView unregisters it, and the next onViewCreated creates and
        // registers a fresh one.
        eventBus = new EventBus();
        eventBus.register(this);
        showLoading();
    }

    private void showLoading(){
        beanAdapter = new BamenBeanRecordAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(beanAdapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        // The refresh indicator appears at once, while the request itself waits 500 ms in the
        // posted task.
        recyclerView.setRefreshing(true);
        recyclerView.setPullToRefreshListener(this);//设置刷新监听
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRecords();
            }
        }, 500);
    }

    @OnClick({R.id.id_tv_defaultPage_loadFailure_reTry, R.id.id_tv_defaultPage_noConnectNetwork_reTry}) public void onClick(View v){
        switch (v.getId()) {
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry://网络重新连接
            case R.id.id_tv_defaultPage_loadFailure_reTry://手动重新连接

                // Retrying always restarts from the first page, so the response replaces rather
                // than appends.
                pageIndex = 1;
                if(offlineView != null){
                    offlineView.setVisibility(View.GONE);   //隐藏断网界面的视图
                }
                // Emits once after a 200 ms sleep on an io thread, then calls loadRecords on the
                // main thread, where the views can be touched.
                Flowable.create(new FlowableOnSubscribe<String>(){

                    @Override
                    public void subscribe(final FlowableEmitter<String> subscriber) throws Exception {
                        Thread.sleep(200);
                        subscriber.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber(){
                            @Override
                            public void onNext(Object o) {
                                reloadRecords((String) o);
                            }

                            public void reloadRecords(String o) {
                                loadRecords();
                            }
                        });

                break;
        }
    }

    @Subscribe
    public void onResponse(ModelPageInfo<BamenBeanRecordInfo> response){
        progressBar.hide();
        if(response.isRequestSuccess()) {//请求成功
            List<BamenBeanRecordInfo> record = response.getContent();
            // Load-more is switched on here when there is more than one page; the branch for later
            // pages switches it off again on the last page.
            if (response.getPages() > 1) {            //数据大于1页才开启上拉加载更多
                recyclerView.setLoadingMoreEnabled(true);// 设置上拉加载更多
            }
            // On page 1 the append below is undone and replaced, so the footer check counts only
            // the new records there.
            records.addAll(record);
            recyclerView.notifyDataChanged();
            // For example, page 1 with 8 records and getPages() of 1 adds the footer. Page 3 of 3
            // with 4 new records adds it when the running total, say 24, is at least 6.
            if ((pageIndex == 1 ? record.size() : records.size()) >= 6) {
                if (pageIndex == response.getPages() && loadOverView == null){//最后一页显示没有更多数据了
                    View child = View.inflate(getActivity(), R.layout.loadover, null);
                    child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    recyclerView.addFooterView(child);
                    loadOverView = child;
                }
            }
            // Page 1 replaces the list and ends the refresh; later pages keep the appended records
            // and end the load-more.
            if (pageIndex == 1) {
                records.clear();
                records.addAll(record);
                recyclerView.refreshComplete();
                recyclerView.notifyDataChanged();
            } else {
                recyclerView.loadMoreComplete();
                if (pageIndex == response.getPages()){
                    recyclerView.setLoadingMoreEnabled(false);// 取消上拉加载更多
                } else {
                    recyclerView.setLoadingMoreEnabled(true);// 设置上拉加载更多
                }
            }
            if(records.size() <= 0){
                emptyView.setVisibility(View.VISIBLE);
                if(loadLoseView != null)
                    loadLoseView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
            beanAdapter.setRecords(records);
        } else {//请求失败
            if (pageIndex == 1) {
                recyclerView.refreshFailed();
            } else {
                recyclerView.loadMoreFailed();
                // A failed load-more steps pageIndex back, so the next onLoadMore asks for the
                // same page again. For example, a failed page 3 sets it to 2, and the next
                // load-more requests 3.
                pageIndex -= 1;
            }
            // With nothing shown, the failure layout replaces the list; otherwise the existing
            // records stay and only a toast reports the error.
            if(records.size()<=0){
                loadLoseView.setVisibility(View.VISIBLE);// 显示加载失败布局
            }else{
                ToastUtil.showCustomToast(activity,this.resources.getString(R.string.network_err));
            }
        }
    }

    private void loadRecords() {
        // Records already on screen allow a request even without a network, so the offline page is
        // shown only when the list is empty.
        if (NetworkUtil.isNetworkConnected(activity) || records.size() > 0){//有网络或已有数据，隐藏断网提示
            if (offlineView != null){
                offlineView.setVisibility(View.GONE);
            }
            Map<String, Integer> params = new HashMap<>();
            if (pointsFlag != 0){
                params.put("pointsFlag", pointsFlag);
            }
            SystemUserCache userCache= SystemUserCache.load();
            // The user id, token and auth come from SystemUserCache.load() on every request.
            commonClient.queryBamenBeanRecord(eventBus, userCache.id, params, pageIndex, userCache.token, userCache.auth);//pageIndex:分页
        }else{
            if (offlineView != null){//没网络
                offlineView.setVisibility(View.VISIBLE);//没网络时提示断网页面
            }
            if (emptyView != null){
                emptyView.setVisibility(View.GONE);
            }
            if (progressBar != null){
                progressBar.hide();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bamen_bean_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
        // Cleared because the footer belonged to the destroyed view; the next view may add its
        // own.
        loadOverView = null;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request, and onResponse lowers it again if that page
        // fails.
        pageIndex += 1;
        loadRecords();
    }
}
