/*
 * Shows a tag's apps in a pull-to-refresh list, fetched one page at a time through commonClient
 * and delivered back as ModelPageEntity events. The page field drives paging: loadPage sends the
 * request, onResponse appends the results and advances page only while more pages remain, and
 * refresh resets it to 1 so the next response replaces the list. Download events update matching
 * adapter rows, and app state events recompute the action bar's download indicator.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.DetailTagAdapter;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 按标签分页展示的应用列表
 */
public class AppListByTagActivity extends InjectActivity implements PullToRefreshListener {


    @BindView(R.id.id_bab_activity_appListByTag_actionBar)
    BmHomepageDetailTitleView actionBar;
    @BindView(R.id.id_ptrr_activity_appListByTag_appList)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_appListByTag_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;

    private DetailTagAdapter adapter;
    private String title;
    private List<AppListInfo> appList;
    private long tagId;
    /**
     * Number of the next page to request; it only advances after a successful response, so a retry
     * or load-more repeats a failed page.
     */
    private int page = 1;

    @Override
    public void initViews() {
        actionBar.setBackBtnResource(R.drawable.back_white);

        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupRecyclerView();
        refreshDownloadState();
    }

    @OnClick({R.id.rankdetail_loadlose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rankdetail_loadlose:
                loadlose.setVisibility(View.GONE);
                // Retries the same page that failed, since onResponse leaves page unchanged on
                // failure.
                loadPage(page);
                break;
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DetailTagAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The spinner stays up until the first onResponse hides it.
        progressBar.show();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.displayLastRefreshTime(true);
        recyclerView.setPullToRefreshListener(this);
    }

    /**
     * 请求数据逻辑处理
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // A missing extra yields -1, which is still sent as the tag id.
        tagId = intent.getLongExtra("tagId", -1);
        // actionBar is used here, so it must already be bound once super.onCreate returns.
        actionBar.setMiddleTitle(title, R.color.white_fafafa);
        appList = new ArrayList<>();
        loadPage(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applist_by_tag;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onResponse clear the old list and footer before adding the fresh
        // page.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        loadPage(page);
    }

    /**
     * 处理下载进度
     */
    @Override
    public int handleFragmentEvent(Object event) {
        // The cast throws if the event is not an AppInfo; only downloads whose URL is in AppCache
        // reach the adapter.
        AppInfo appInfo = (AppInfo) event;
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            Logger2.debug("tg", appInfo.getProgress() + "_" + appInfo.getDownloadUrl());
            adapter.onAppInfoUpdated(appInfo);
        }
        // Always returns 0 whatever the event.
        return 0;
    }


    @Override
    public void handleDownloadEvent(Object event) {
        AppInfo appInfo = (AppInfo) event;
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            adapter.onDownloadUpdated(appInfo.getDownloadUrl());
        }
    }

    @Override
    public void handleOtherEvent(Object event) {
        AppInfo appInfo = (AppInfo) event;
        // Unlike the other handlers, removal is forwarded without checking AppCache.
        adapter.onDownloadRemoved(appInfo.getDownloadUrl());
    }

    /**
     * 处理分页列表的请求结果
     */
    @Subscribe
    public void onResponse(ModelPageEntity event) {
        recyclerView.setRefreshComplete();
        recyclerView.setLoadMoreComplete();
        // Load-more is switched off for every response and re-enabled below only when another page
        // remains.
        recyclerView.setLoadingMoreEnabled(false);
        progressBar.hide();
        if (event.isReqSuccess()) {
            // page still holds the number just requested, so 1 means a first load or a refresh.
            if (page == 1) {
                appList.clear();
                recyclerView.removeFooter();
            }
            List<AppListInfo> newData = event.getContent();
            appList.addAll(newData);
            // Example with 3 pages: the responses for pages 1, 2 and 3 each advance page, reaching
            // 4; onLoadMore then asks for page 4, and its response takes this branch, appends
            // whatever it returns and stops loading more.
            if (page > event.getPages()) {
                recyclerView.setLoadingMoreEnabled(false);
                // The end-of-list footer is added only once, and only when more than 10 apps are
                // shown.
                if (appList.size() > 10 && recyclerView.getFooterViews().size() <= 0) {
                    View loadOver = View.inflate(this, R.layout.loadover, null);
                    loadOver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    recyclerView.addFooterView(loadOver);
                }
            } else {
                page++;
                recyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(appList);
        } else {
            // Nothing else changes on failure, so the shown list stays and tapping loadlose
            // reloads the same page.
            loadlose.setVisibility(View.VISIBLE);
        }
    }

    private void loadPage(int page1) {
        commonClient.getTagAppList(tagId, page1);
    }

    //刷新下载
    private void refreshDownloadState() {
        List<AppInfo> appInfos = BMDownloadService.getAppDownloadedListInfo(getApplicationContext()).getAppInfoList();
        boolean isDownloads = false;
        if (appInfos != null)
            for (int i = 0; i < appInfos.size(); i++) {
                int state = appInfos.get(i).getState();
                // Any app with a state from 0 to 4 turns the indicator on; a null list leaves it
                // off.
                if (state < 5 && state >= 0) {
                    isDownloads = true;
                }
            }
        if (isDownloads)
            actionBar.setHasDownload(true);
        else
            actionBar.setHasDownload(false);
    }

    /**
     * Both event types only recompute the download indicator from the service's current list.
     */
    @Subscribe
    public void onEvent(AppFinishEvent event) {
        refreshDownloadState();
    }

    @Subscribe
    public void onEvent(AppInfoEvent event) {
        refreshDownloadState();
    }
}
