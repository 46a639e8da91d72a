/*
 * Shows a paged list of apps, chosen by a request type passed in the fragment arguments, in a
 * pull-to-refresh recycler view backed by RecommendAppAdapter2. onCreate reads the arguments.
 * onViewCreated creates a private EventBus, registers the fragment on it, sets up the views, and
 * loads page 1 after a 300 ms delay. loadData picks a commonClient call by requestType and passes
 * pageIndex. Responses arrive in onResponse, which replaces or extends appList, switches load-more
 * on or off, and shows the empty or retry views. Refresh resets pageIndex to 1, load-more
 * increments it, and a failed later page decrements it. Download callbacks pass AppInfo changes on
 * to the adapter.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.adapter.BaseDownloadAdapter;
import com.torvenix.pellanix.component.adapter.RecommendAppAdapter2;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.NetworkUtil;
import com.uc.channelsdk.adhost.b.b_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UCExchangeListFragment extends InjectFragment implements PullToRefreshListener {

    /**
     * Created in onCreate, before initViews attaches it to the recycler view.
     */
    private BaseDownloadAdapter adapter;
    @BindView(R.id.id_ptrv_fragment_commonList_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_fragment_commonList_progressBar)
    CommonProgressBar progressBar;
    /***点击重试布局***/
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    /***离线局***/
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;
    @BindView(R.id.id_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_emptyView_no_record)
    LinearLayout emptyViewForOthers;
    /**
     * Holds every loaded page. Page 1 replaces it and later pages append to it. Whether it is
     * empty decides between the offline or retry layout and a toast.
     */
    private List<AppListInfo> appList;
    /**
     * A separate bus instance per created view, distinct from the inherited eventBus. Client
     * responses posted to it reach onResponse and doTask.
     */
    private EventBus eventBus5;
    /***标题***/
    private String requestTitle;
    /***请求参数***/
    private String[] requestParams;
    /***请求类型***/
    private int requestType;
    /**
     * Runs the delayed first load. Pending callbacks are removed in onDestroyView.
     */
    private Handler handler = new Handler();
    /***配置参数名***/
    private static final String KEY_REQUEST_TITLE = "request_title";
    private static final String KEY_REQUEST_PARAMS = "request_params";
    private static final String KEY_REQUEST_TYPE = "request_type";
    private static final String KEY_ADV_TYPE = "advType";
    private static final String KEY_SEARCH_VALUE = "searchValue";
    /**
     * The 1-based page being requested. For example, after two onLoadMore calls it is 3. If page 3
     * fails, onResponse sets it back to 2.
     */
    private int pageIndex = 1;
    /**
     * A footer view that is added at most once, guarded by the null check in onResponse. It is
     * reset to null in onViewCreated.
     */
    private View loadOverView;
    private String searchValue;
    private int advType;

    /**
     * loadData reads requestParams[0] and [1] for every type, and also [2] for types 4 and 5. For
     * type 6, the first two entries must parse as ints.
     */
    public static UCExchangeListFragment newInstanceWithSearch(String title, int requestType,
                                                               int advType, String searchTxt, String... params) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putStringArray(KEY_REQUEST_PARAMS, params);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        args.putInt(KEY_ADV_TYPE, advType);
        args.putString(KEY_SEARCH_VALUE, searchTxt);
        UCExchangeListFragment instance = new UCExchangeListFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Omits the search value and advType, so searchValue stays null and advType reads as 0. With
     * type 3, this fragment therefore calls getMoreAppList.
     */
    public static UCExchangeListFragment newInstance(String title, int requestType, String... params) {
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_TITLE, title);
        args.putStringArray(KEY_REQUEST_PARAMS, params);
        args.putInt(KEY_REQUEST_TYPE, requestType);
        UCExchangeListFragment instance = new UCExchangeListFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment must be built through one of the
        // factory methods.
        searchValue = getArguments().getString(KEY_SEARCH_VALUE);
        requestTitle = getArguments().getString(KEY_REQUEST_TITLE);
        requestParams = getArguments().getStringArray(KEY_REQUEST_PARAMS);
        requestType = getArguments().getInt(KEY_REQUEST_TYPE);
        advType = getArguments().getInt(KEY_ADV_TYPE, 0);
        adapter = new RecommendAppAdapter2(activity, requestTitle, eventBus5);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void doTask(DoTask doTask) {
        // Only the "download" task code is handled, and it only logs. Other codes are ignored.
        switch (doTask.getTaskCode()) {
            case "download":
                LogUtil.info("download over");
                break;
        }
    }

    /**
     * Returns the request title and does not touch any view.
     */
    public String showLoading() {
        return requestTitle;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new bus is made each time the view is created and unregistered in onDestroyView, so
        // each view lifetime has one registration.
        eventBus5 = new EventBus();
        eventBus5.register(this);
        // Starts each new view with an empty list, so the first response is treated as a fresh
        // load.
        appList = new ArrayList<AppListInfo>();
        loadOverView = null;
        initViews();
        registerAdListener();
        // The first request is delayed 300 ms. If the view is destroyed first, onDestroyView
        // removes this runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
    }

/******************************    UC广告商信息开始 ***************************/
    private b_2.a_2 adHostListener = new b_2.a_2() {
        @Override
        public boolean a(com.uc.channelsdk.adhost.b.a_2 item) {
            ToastUtil.showToastCenter(activity, "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("http://down2.uc.cn/ucbrowser/v2/down.php?pub=PUBLISHER_ID&id=145&model=androidv8&brand=android&fr=index");
            intent.setData(uri);
            startActivity(intent);
            return true;
        }
    };

    //注册广告加载监听
    private void registerAdListener() {
        // Registers the listener field, so the same instance is passed on every view creation.
        b_2.a().a(adHostListener);
    }
/******************************    UC广告商信息结束 ***************************/

    private void initViews() {
        // The retry and offline layouts share one listener, which restarts loading from page 1.
        loadlose.setOnClickListener(retryClickListener);
        offline.setOnClickListener(retryClickListener);
        progressBar.a();
        LinearLayoutManager linearTopLayoutManager = new LinearLayoutManager(activity);
        linearTopLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearTopLayoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more starts disabled and is enabled by onResponse once the server reports more than
        // one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.a(true);
        recyclerView.setPullToRefreshListener(this);
    }

    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resets to page 1 so the response replaces the list rather than appending to it.
            pageIndex = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.a();
            loadData();
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank_detail;
    }

    /**
     * 发送请求加载数据
     */
    private void loadData() {
        // The offline layout is shown only when there is no network and nothing is loaded yet. If
        // items are already shown, the request is sent anyway.
        if (!NetworkUtil.isNetworkAvailable(activity) && appList.size() <= 0) {
            if (appList.size() <= 0) {
                progressBar.b();
                offline.setVisibility(View.VISIBLE);
            } else {
                offline.setVisibility(View.GONE);
                ToastUtil.showCustomToast(activity, resources.getString(R.string.network_err));
            }
        } else {
            // A requestType outside 1 to 6 sends no request.
            switch (requestType) {
                case 1:
                    commonClient.getOpeningTableAppList(eventBus5, requestParams[0], requestParams[1], pageIndex);
                    break;
                case 2:/**排行榜*/
                    commonClient.getRankAppList(eventBus5, requestParams[0], requestParams[1], pageIndex);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(searchValue)) {
                        // This search call takes advType and searchValue and is not given
                        // eventBus5.
                        commonClient.getSearchWithOutList(requestParams[0], requestParams[1], advType, searchValue, pageIndex);
                    } else {
                        commonClient.getMoreAppList(eventBus5, requestParams[0], requestParams[1], pageIndex);
                    }
                    break;
                case 4:/**搜索*/
                    commonClient.getSearchAppList(eventBus5, requestParams[0], requestParams[1], requestParams[2], pageIndex);
                    break;
                case 5:/**菜单*/
                    commonClient.getMenuAppList(eventBus5, requestParams[0], requestParams[1], requestParams[2], pageIndex);
                    break;
                case 6:/**分组*/
                    // Integer.parseInt throws NumberFormatException if either parameter is not
                    // numeric.
                    commonClient.getAppDetailByTag(eventBus5, Integer.parseInt(requestParams[0]), Integer.parseInt(requestParams[1]), pageIndex, "listapp");
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        recyclerView.d();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. A failed response rolls it back.
        pageIndex++;
        loadData();
    }

    @Override
    public int handleEvent(Object obj) {
        // The cast requires obj to be an AppInfo; any other type throws ClassCastException.
        AppInfo info = (AppInfo) obj;
        // 仅处理已缓存的应用
        if (AppCache.isCached(info.getDownloadUrl())) {
            adapter.onAppInfoUpdated(info);
        }
        // Always returns 0, whether or not the adapter was updated.
        return 0;
    }

    /**
     * 处理下载进度
     *
     * @param obj
     */
    @Override
    public void handleProgressMessage(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (!AppCache.isCached(info.getDownloadUrl())) {
            return;
        }
        adapter.onDownloadUpdated(info.getDownloadUrl());
    }

    /**
     * 处理所有状态
     *
     * @param obj
     */
    @Override
    public void handleStateMessage(Object obj) {
        AppInfo info = (AppInfo) obj;
        // Unlike the two handlers above, this one does not check the cache before notifying the
        // adapter.
        adapter.onDownloadRemoved(info.getDownloadUrl());
    }

    @Subscribe
    public void onResponse(CommonContentEntity mi) {
        progressBar.b();
        if (mi.isRequestSuccess()) {
            // Load-more is enabled as soon as the total page count exceeds 1.
            if (mi.getModelPage().getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }
            ModelPageEntity modelPage = mi.getModelPage();
            List<AppListInfo> content = modelPage.getContent();

            // appList is measured before this page is added. With 3 pages, pageIndex 3 and 40
            // items held, the footer is added. A first load of a single-page list starts at size 0
            // and gets no footer. A refresh of a single-page list that already holds 6 or more
            // items does get one.
            if (appList.size() >= 6 && pageIndex == modelPage.getPages() && loadOverView == null) {
                loadOverView = View.inflate(activity, R.layout.loadover, null);
                loadOverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.b(loadOverView);
            }
            // Page 1 clears the old list. Later pages turn load-more off on the last page and on
            // otherwise.
            if (pageIndex == 1) {
                appList.clear();
                recyclerView.e();
                recyclerView.d();
            } else {
                recyclerView.g();
                if (pageIndex == modelPage.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }
            // Appends this page's content, which must be non-null, then hands the whole list to
            // the adapter.
            appList.addAll(content);
            adapter.setData(appList);
            // Type 4 uses emptyView and reports its status, posting "0" when empty and "1"
            // otherwise. Other types only toggle emptyViewForOthers.
            if (requestType == 4) {
                if (appList.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    updateStatus(requestTitle, String.valueOf(0));
                } else {
                    updateStatus(requestTitle, String.valueOf(1));
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                if (appList.size() <= 0) {
                    emptyViewForOthers.setVisibility(View.VISIBLE);
                } else {
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            }
        } else {//请求失败

            // A failed later page decrements pageIndex. For example, if page 3 fails it becomes 2,
            // and the next onLoadMore requests page 3 again.
            if (pageIndex == 1) {
                recyclerView.f();
            } else {
                recyclerView.h();
                pageIndex--;
            }
            //  更新界面状态
            updateStatus(requestTitle, String.valueOf(0));
            // The retry layout appears only when nothing is shown. Otherwise a timeout toast keeps
            // the current list visible.
            if (appList.size() <= 0) {
                loadlose.setVisibility(View.VISIBLE);
            } else {

                ToastUtil.showToastRes(activity, R.string.network_connected_timeout);
            }
        }

    }

    /**
     * These are set by updateStatus just before the fragment posts itself, so subscribers read
     * them from the posted instance.
     */
    public String statValue;
    public String statTitle;

    private void updateStatus(String title, String s) {
        statTitle = title;
        statValue = s;
        // Posts on the inherited eventBus, not on eventBus5, so onResponse does not receive it.
        eventBus.post(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Cancels the delayed first load if it has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        if (eventBus5 != null) {
            eventBus5.unregister(this);
        }
    }
}
