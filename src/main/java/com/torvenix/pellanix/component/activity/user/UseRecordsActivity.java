/*
 * Shows a paged list of usage records in a pull-to-refresh list, with offline, empty and progress
 * states. initViews sets up the list and issues the first request. onRefresh and onLoadMore set
 * pageNum and call loadRecords, which either shows the offline view or sends a signed page
 * request. Results come to the @Subscribe method userecords, which merges the page into records,
 * updates the footer, load-more and empty state, and hands the list to the adapter. pageNum is
 * shared state: it must still hold the requested page when the response arrives, and a failed
 * later page rolls it back.
 */
package com.torvenix.pellanix.component.activity.user;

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
import com.torvenix.pellanix.component.adapter.UseRecordsAdapter;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 使用记录
 */

public class UseRecordsActivity extends InjectActivity implements PullToRefreshListener {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_bab_activity_userecords_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_userecords_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_userecords_offline)
    LinearLayout offlineView;
    @BindView(R.id.id_bab_activity_userecords_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_bab_activity_userecords_emptyView)
    LinearLayout emptyView;

    /**
     * 1-based page index of the latest request; page 1 replaces the list, higher pages append to
     * it.
     */
    private int pageNum = 1;
    private UseRecordsAdapter adapter;
    /**
     * Accumulated rows across pages; the same list instance is passed to the adapter on each
     * success.
     */
    private List<UseRecordsBean> records = new ArrayList<>();


    @Override
    public void initViews() {
        progressBar.hide();
        initActionBar();
        adapter = new UseRecordsAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a response reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setItemDecorationEnabled(true);
        recyclerView.setPullToRefreshListener(this);

        if (this.progressBar != null) {
            this.progressBar.show();
        }

        loadRecords();

    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_userecords;
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.userecords, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadRecords() {
        // The offline view is only shown when there is no network and nothing is loaded yet; with
        // records already on screen the request is still sent.
        if (!NetworkUtil.isNetworkAvailable(this) && this.records.size() <= 0) {
            if (this.offlineView != null) {
                this.offlineView.setVisibility(View.VISIBLE);
            }
            if (this.progressBar != null) {
                this.progressBar.hide();
            }
            // Ends any pull or load-more spinner, since no request is sent on this path to finish
            // it.
            this.recyclerView.stopLoading();

        } else {
            if (this.offlineView != null) {
                this.offlineView.setVisibility(View.GONE);
            }
            SystemUserCache systemUserCache = SystemUserCache.load();
            // Parameters go in as name=value strings, e.g. page 2 gives pageNum=2 and pageSize=10;
            // a missing relationId extra gives the text relationId=null.
            String pageNumStr = "pageNum=" + pageNum;
            String pageSize = "pageSize=" + 10;
            String relationId = "relationId=" + getIntent().getStringExtra("relationId");
            Map<String, String> body = RequestSigner.buildSignedParamsNoAuth(systemUserCache, pageNumStr,
                    pageSize, relationId);
            cashFlowClient.userecords(systemUserCache.auth, body);
        }
    }

    @Subscribe
    public void userecords(ModelPageInfo<UseRecordsBean> response) {
        progressBar.hide();
        if (response.isRequestSuccess()) {
            List<UseRecordsBean> datas = response.getContent();
            // Only turns load-more on; turning it off is left to the page checks below.
            if (response.getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }
            // Rows are appended before the page check, so on page 1 the size test below counts old
            // plus new rows.
            records.addAll(datas);
            recyclerView.clearFooterViews();
            // Adds the end-of-list footer once at least 6 rows exist and this is the last page,
            // e.g. pageNum 3 of 3 with 25 rows; for page 1 the footer is removed again below.
            if (records.size() >= 6 && pageNum == response.getPages()) {
                View loadview = View.inflate(this, R.layout.loadover, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loadview.setLayoutParams(params);
                recyclerView.addFooterView(loadview);
            }
            if (pageNum == 1) {
                // A refresh replaces everything, discarding the rows appended above.
                records.clear();
                records.addAll(datas);

                recyclerView.refreshComplete();

                recyclerView.clearFooterViews();
            } else {
                recyclerView.loadMoreComplete();
                // With 3 pages, a response for page 2 keeps load-more on and one for page 3 turns
                // it off.
                if (pageNum == response.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }
            if (records.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                // Nothing to show, so pulling is disabled while the empty view covers the list.
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setRecords(records);

        } else {
            if (pageNum == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page again, e.g. a failed page 3 leaves pageNum at 2.
                pageNum = pageNum - 1;
            }
            if (records.size() <= 0) {
                // A failed request leaves any loaded records in place.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:

                offlineView.setVisibility(View.GONE);

                progressBar.show();
                // Waits 100 ms on an io thread, then delivers one item on the main thread, where
                // onRefresh reloads from page 1.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(100);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new EmptySubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onResult((String)o);
                            }

                            public void onResult(String o) {
                                onRefresh();
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes userecords replace the list rather than append to it.
        pageNum = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; userecords undoes this if the request fails.
        pageNum = pageNum + 1;
        loadRecords();
    }
}
