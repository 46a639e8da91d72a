/*
 * Shows search results for one query in two lists: an outer list filled from the response's
 * out-data, and an inner list of apps that pages and supports pull-to-refresh. newInstance packs
 * the title, request type, search value and parameters into arguments, and onCreate unpacks them
 * and builds both adapters around a private EventBus. The fragment registers on that bus in
 * onViewCreated, so the request started in showLoading delivers its CommonContentEntity to
 * onResponse. onResponse either hands the page to renderEntity or rolls back the page number, and
 * each path reports a title and status through postStatus. pageNumber, appList and currentParam
 * carry state between these steps.
 */
package com.torvenix.pellanix.component.fragment.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.adapter.RecommendAppAdapter;
import com.torvenix.pellanix.component.adapter.search.SearchResultAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索多数据请求及展示界面
 */
public class SearchFragment extends InjectFragment implements PullToRefreshListener{
    /**
     * Argument keys; newInstance writes each one and onCreate reads it back, so the two must
     * match.
     */
    private final static String REQUEST_TITLE_KEY = "request_title";
    private final static String REQUEST_PARAMS_KEY = "request_params";
    private final static String REQUEST_TYPE_KEY = "request_type";
    private final static String REQUEST_SEARCH_VALUE_KEY = "request_searchValue";

    @BindView(R.id.id_ptrv_fragment_search_recyclerView_without)
    PullToRefreshRecyclerView recyclerViewWithOut;
    @BindView(R.id.id_ptrv_fragment_search_recyclerView)
    PullToRefreshRecyclerView recyclerViewInside;
    @BindView(R.id.id_cpb_fragment_search_progressBar)
    CommonProgressBar progressBar;
    //网络异常的情况
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    //断网的情况
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;
    @BindView(R.id.id_emptyView)
    LinearLayout emptyView;
    private String requestTitle;
    /**
     * Positional parameters. For request type 4, indexes 0 to 2 are sent with the search request,
     * and index 1 is also kept as currentParam.
     */
    private String[] requestParams;
    private int requestType;

    private String searchValue;
    /**
     * Copied from requestParams[1] on each type-4 request. The value "5" keeps the outer list out
     * of onResponse and renderEntity.
     */
    private String currentParam;
    /**
     * A bus owned by this fragment and separate from the inherited eventBus. Search responses and
     * adapter events travel on it, while postStatus publishes on the inherited bus.
     */
    private EventBus searchEventBus;
    private SearchResultAdapter outsideAdapter;
    /**
     * Collects the inner list's pages: page 1 clears it and later pages append. Its size decides
     * the offline view, the end-of-list footer and the empty view.
     */
    private List<AppListInfo> appList;
    private RecommendAppAdapter insideAdapter;
    //当前页
    private int pageNumber = 1;
    /**
     * Runs the delayed first load. onDestroyView removes every pending callback, so the load
     * cannot fire after the views are unbound.
     */
    private Handler handler = new Handler();
    //随本界面一起发送给事件订阅者的状态和标题
    public String resultStatus;
    public String resultTitle;

    public SearchFragment() {
    }

    /**
     * requestParams is varargs, so callers pass the search parameters inline; for request type 4,
     * showLoading reads indexes 0, 1 and 2.
     */
    public static SearchFragment newInstance(String title, int requestType, String searchValue, String... requestParams) {
        Bundle args = new Bundle();
        args.putString(REQUEST_TITLE_KEY, title);
        args.putStringArray(REQUEST_PARAMS_KEY, requestParams);
        args.putInt(REQUEST_TYPE_KEY, requestType);
        args.putString(REQUEST_SEARCH_VALUE_KEY, searchValue);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        requestTitle = getArguments().getString(REQUEST_TITLE_KEY);
        requestParams = getArguments().getStringArray(REQUEST_PARAMS_KEY);
        requestType = getArguments().getInt(REQUEST_TYPE_KEY);
        searchValue = getArguments().getString(REQUEST_SEARCH_VALUE_KEY);
        searchEventBus = new EventBus();
        //对外部数据列表 设置适配器
        outsideAdapter = new SearchResultAdapter(activity,requestTitle,searchValue,searchEventBus,commonClient);
        //对内部数据列表 设置适配器
        insideAdapter = new RecommendAppAdapter(activity, requestTitle,searchEventBus,commonClient);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the delayed load is posted, so a subscriber exists before any response
        // can arrive; unregistered in onDestroyView.
        searchEventBus.register(this);
        // Each new view gets a fresh list with no stored pages, while pageNumber keeps its old
        // value.
        appList = new ArrayList<>();
        //延迟加载或在线程中加载
        initViews();
        // The first request is delayed 300 ms; the progress bar shown in initViews covers the
        // wait.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes all callbacks and messages, including the pending first load.
        handler.removeCallbacksAndMessages(null);
        searchEventBus.unregister(this);
        super.onDestroyView();
    }

    private void showLoading(){
        // The offline view appears only when there is no network and nothing has been loaded yet.
        // If data is already shown, the request is still attempted and onResponse handles any
        // failure.
        if (!NetworkUtils.isNetworkAvailable(activity) && appList.size() <= 0) {
            // Guards a call that arrives after the bindings are cleared, when offline is null.
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
                progressBar.hide();
                recyclerViewInside.refreshComplete();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }

            // Only type 4 sends a request. For any other type nothing is sent and the progress bar
            // stays visible.
            switch (requestType){
                case 4:
                    currentParam = requestParams[1];
                    // Sends parameters 0 to 2 and the current page; the result arrives on
                    // searchEventBus as a CommonContentEntity for onResponse.
                    commonClient.getSearchAppList(searchEventBus, requestParams[0], requestParams[1], requestParams[2], pageNumber);
                    break;
            }
        }
    }

    private void initViews() {
        //网络错误重试
        loadlose.setOnClickListener(retryListener);
        offline.setOnClickListener(retryListener);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewInside.setLayoutManager(manager);
        recyclerViewWithOut.setLayoutManager(new LinearLayoutManager(activity));
        // Stays visible until the first response; onResponse hides it on success and on failure.
        progressBar.show();
        recyclerViewInside.setAdapter(insideAdapter);
        recyclerViewWithOut.setAdapter(outsideAdapter);
        // Load-more starts off on both lists. onResponse turns it on for the inner list once a
        // response reports more than one page, and the outer list never pages.
        recyclerViewInside.setLoadingMoreEnabled(false);
        recyclerViewWithOut.setLoadingMoreEnabled(false);
        recyclerViewInside.setPullRefreshEnabled(true);
        recyclerViewWithOut.setPullRefreshEnabled(false);
        recyclerViewInside.setFooterEnabled(true);
        recyclerViewInside.setPullToRefreshListener(this);
    }

    //网络异常后重新加载
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A retry restarts from page 1, so the reload replaces appList instead of adding to
            // it.
            pageNumber = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            showLoading();
        }
    };

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        // Removes any end-of-list footer left by the previous load before page 1 is fetched again.
        recyclerViewInside.resetFooter();
        showLoading();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onResponse decrements it if the request fails, so the
        // next load-more asks for the same page again.
        pageNumber++;
        showLoading();
    }

    private void postStatus(String name, String status){
        resultTitle = name;
        resultStatus = status;
        // Posts the fragment itself on the inherited eventBus, not on searchEventBus; subscribers
        // read resultTitle and resultStatus from it.
        eventBus.post(this);
    }


    @Subscribe
    public void onResponse(CommonContentEntity entity) {
        progressBar.hide();
        if (entity.isRequestSuccess()) {
            if (entity.getModelPage().getPages() > 1) {
                recyclerViewInside.setLoadingMoreEnabled(true);
            }
            renderEntity(entity);
            // When currentParam is "5", renderEntity has just nulled the out-data, so the outer
            // adapter keeps its earlier contents.
            if (entity.getModelDataOut() != null && !currentParam.equals("5")) {
                outsideAdapter.setData(entity.getModelDataOut());
            }
        } else {
            // Example: a failure on page 3 sets pageNumber back to 2, so the next load-more asks
            // for page 3 again.
            if (pageNumber == 1) {
                recyclerViewInside.refreshFailed();
            } else {
                pageNumber--;
                recyclerViewInside.loadMoreFailed();
            }
            postStatus(requestTitle,String.valueOf(0));
            // When both lists are empty, the empty view is shown instead of a toast. Otherwise the
            // old data stays visible and only a network-error toast appears.
            if(appList.size() <= 0 && (entity.getModelDataOut() == null || entity.getModelDataOut().size() <= 0)) {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                ToastUtil.showCustomToast(activity, resources.getString(R.string.network_err));
            }

        }
    }

    private void renderEntity(CommonContentEntity entity) {
        ModelPageEntity modelPageEntity = entity.getModelPage();
        List<AppListInfo> dataList = modelPageEntity.getContent();
        //加载完成
        if (appList.size() >= 6 && pageNumber == modelPageEntity.getPages()) {
                View loadOverLayout = View.inflate(activity, R.layout.loadover, null);
                loadOverLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerViewInside.addFooterView(loadOverLayout);
        }
        // Page 1 replaces the list and ends the refresh animation. Later pages append, and
        // load-more stays on until the last page arrives.
        if (pageNumber == 1) {
            appList.clear();
            recyclerViewInside.refreshComplete();
            recyclerViewInside.resetFooter();
        }else {
            recyclerViewInside.loadMoreComplete();
            if(pageNumber == modelPageEntity.getPages()){
                recyclerViewInside.setLoadingMoreEnabled(false);
            }else {
                recyclerViewInside.setLoadingMoreEnabled(true);
            }
        }
        appList.addAll(dataList);
        LogUtil.info("搜索内部数据： "+appList.size());
        // The adapter receives the whole list each time, not just the new page.
        insideAdapter.setData(appList);

        // Nulling the out-data makes the empty check below, and the outer-list update in
        // onResponse, ignore it for this parameter.
        if(currentParam.equals("5")){
            entity.setModelDataOut(null);
        }

        // Empty means no inner apps and no out-data; in that case status "0" is posted, otherwise
        // "1".
        if(requestType == 4 && appList.size() <= 0 && (entity.getModelDataOut() == null || entity.getModelDataOut().size() <= 0)){
            emptyView.setVisibility(View.VISIBLE);
            postStatus(requestTitle,String.valueOf(0));
        }else {
            postStatus(requestTitle,String.valueOf(1));
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public int handleEvent(Object event) {
        // The event is cast directly to AppInfo, and only apps whose download URL is in AppCache
        // update the inner list.
        AppInfo app = (AppInfo) event;
        if(AppCache.isCached(app.getDownloadUrl())){
            insideAdapter.onAppInfoUpdated(app);
        }
        return 0;
    }

    @Override
    public void handleProgressMessage(Object event) {
        AppInfo app = (AppInfo) event;
        if(AppCache.isCached(app.getDownloadUrl())){
            insideAdapter.onDownloadUpdated(app.getDownloadUrl());
        }
    }

    @Override
    public void handleStateMessage(Object event) {
        AppInfo app = (AppInfo) event;
        // Unlike the two handlers above, a removal is passed on without the AppCache check.
        insideAdapter.onDownloadRemoved(app.getDownloadUrl());
    }

}
