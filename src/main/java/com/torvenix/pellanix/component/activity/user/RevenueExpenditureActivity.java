/*
 * Shows the user's revenue and expenditure entries as a paged, pull-to-refresh list. initViews
 * sets up the list and starts the first loadData. loadData sends a signed request for page pageNum
 * with 10 items per page. The reply comes back later through the event bus to flowingList, which
 * merges it into flowingInfos, sets the footer and load-more state, and toggles the empty view.
 * pageNum is shared state: onRefresh resets it to 1, onLoadMore increments it, a failed load-more
 * decrements it, and the retry buttons reload from page 1.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.RevenueExpenditureAdapter;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收支明细
 */

public class RevenueExpenditureActivity extends InjectActivity implements PullToRefreshListener {

    @Override
    public void initViews() {
        initActionBar();

        adapter = new RevenueExpenditureAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a reply reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setRefreshHeaderEnabled(true);
        recyclerView.setPullToRefreshListener(this);
        // The spinner is shown before the first request; flowingList hides it on every reply.
        if (progressBar!=null) progressBar.show();
        loadData();

        adapter.setOnItemClickListener(new RevenueExpenditureAdapter.RevenueItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent=new Intent(RevenueExpenditureActivity.this,BmBeanDetailsActivity.class);
                Bundle bundle=new Bundle();
                // pos indexes flowingInfos directly, which is the same list object last handed to
                // the adapter.
                bundle.putSerializable("flowing",(Serializable) flowingInfos.get(pos));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends a request when the device is online, or when items are already shown even if offline.
     * Only with no network and an empty list does it show the offline view, hide the empty view
     * and stop the spinner.
     */
    public void loadData() {
        if(NetworkUtil.isNetworkConnected(this)||flowingInfos.size() >0) {
            if(offlineView!=null) offlineView.setVisibility(View.GONE);
            SystemUserCache userInfo = SystemUserCache.load();
            // Signs pageNum and a fixed page size of 10 with the cached user's data.
            Map <String, String> map = RequestSigner.buildSignedParamsNoAuth(userInfo, "pageNum=" + pageNum, "pageSize=" + 10);
            // Nothing is returned here; the result arrives later in flowingList via the event bus.
            cashFlowClient.flowingList(userInfo.auth, map); //收支明细
        }else {
            if(offlineView!=null) offlineView.setVisibility(View.VISIBLE);
            if(emptyView!=null) emptyView.setVisibility(View.GONE);
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_revenueexpenditure;
    }

    @BindView(R.id.id_bab_activity_actionBar)BamenActionBar actionBar;
    @BindView(R.id.id_cpb_activity_revenue_progressBar) CommonProgressBar progressBar;//加载圆环
    @BindView(R.id.id_bab_activity_revenue_emptyView) LinearLayout emptyView;//暂无数据的view
    @BindView(R.id.id_bab_activity_revenue_recyclerView)PullToRefreshRecyclerView recyclerView;//下拉刷新的列表
    @BindView(R.id.id_bab_activity_revenue_loadlose)LinearLayout loadLoseView;//加载失败的view
    @BindView(R.id.id_bab_activity_revenue_offline)LinearLayout offlineView ;//无网络显示的View
    private RevenueExpenditureAdapter adapter;

    /**
     * Starts at 1 and always holds the page most recently requested.
     */
    private int pageNum = 1;//当前页码
    /**
     * Holds every loaded page in order; the adapter shares this exact list.
     */
    private List<FlowingInfo> flowingInfos = new ArrayList<>();

    /**
     * 初始化actionBar
     */
    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.expenditure_details_title, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 收支明细
     */
    @Subscribe
    public void flowingList(ModelPageInfo<FlowingInfo> modelPageInfo) {
        progressBar.hide();
        if(modelPageInfo.isRequestSuccess()) {
            List<FlowingInfo> appInfoList = modelPageInfo.getContent();
            //总页数大于1页才可以加载到下一页
            if (modelPageInfo.getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }

            //所有列表中应该显示的数据只有加载下一页的时候才会填满，所以，每次加载都需要添加上
            flowingInfos.addAll(appInfoList);
            //每次加载完成后都把底部的view去掉
            recyclerView.removeFootView();

            if (flowingInfos.size() >= 6 && pageNum == modelPageInfo.getPages()) {
                View view = View.inflate(this, R.layout.loadover, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFootView(view);
            }

            //如果加载的是第一页，则清空之前的数据，重新赋值，并需要把footer view去掉
            if (pageNum == 1) {
                flowingInfos.clear();
                flowingInfos.addAll(appInfoList);
                recyclerView.refreshComplete();
                recyclerView.removeFootView();
            } else {
                //不是第一页，则需要执行上拉加载的相关操作
                recyclerView.loadMoreComplete();

                //如果当前页是最大页，则不能继续上拉加载了
                if (pageNum == modelPageInfo.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }

            // The empty view follows the whole accumulated list, not just this page.
            if (flowingInfos.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            adapter.setFlowingInfos(flowingInfos);
        }else{
            // On failure, the spinner state for the gesture that started the request is closed.
            if (pageNum == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                // Rolls back the failed page so the next load-more asks for it again. Example:
                // page 3 fails, pageNum goes back to 2, and the next onLoadMore requests 3.
                pageNum = pageNum - 1;
            }
            if (flowingInfos.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onRefresh() {
        //下拉刷新默认执行的是onRefresh方法，即这个方法不需要手动调用，会自动执行
        pageNum = 1;
        // With pageNum at 1, the reply clears and refills the list.
        loadData();
    }

    @Override
    public void onLoadMore() {
        //上拉加载默认执行的是onLoadMore方法，这个方法不需要手动调用，会自动执行
        pageNum = pageNum + 1;
        // pageNum is raised before the request goes out, and the failure path undoes it.
        loadData();
    }

    @OnClick({R.id.id_tv_defaultPage_loadFailure_reTry, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_loadFailure_reTry:
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                // Both retry buttons hide the offline view and show the spinner before reloading.
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // Emits one item after sleeping 100 ms on an io thread, then delivers it on the
                // main thread, where the views can be touched.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(100);
                        emitter.onNext("");

                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()) // 设置被订阅的线程
                        .observeOn(AndroidSchedulers.mainThread()) // 设置新的线程
                        .subscribe(new EmptySubscriber<String>(){
                            @Override
                            public void onNext(String s) {
                                // A retry always restarts from the first page, whatever was loaded
                                // before.
                                pageNum = 1;
                                loadData();
                            }
                        });
                break;
            default:
        }
    }
}
