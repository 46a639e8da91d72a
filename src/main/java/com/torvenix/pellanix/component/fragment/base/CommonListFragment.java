/*
 * Shows one paged list of apps, chosen by an integer request type. That type picks the adapter in
 * onCreate and the client call in loadData. Results arrive as CommonContentEntity events on a
 * private EventBus that each view creates and registers on. The page counter is shared by refresh,
 * load-more, retry and the response handler: it is moved before a request and stepped back when
 * there is no network or the request fails. Download messages from the base class go to the
 * adapter by download URL. For type 3 with extAdv 1 and advType 3, the list request carries device
 * details and first asks for the phone-state permission.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.component.adapter.AppListAdapter;
import com.torvenix.pellanix.component.adapter.BaseDownloadAdapter;
import com.torvenix.pellanix.component.adapter.OpeningTableAdapter;
import com.torvenix.pellanix.component.adapter.RankListAdapter;
import com.torvenix.pellanix.component.adapter.RecommendAppAdapter;
import com.torvenix.pellanix.data.model.PhoneInfo;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * PullToRefreshListener supplies onRefresh and onLoadMore, and the permission callbacks send the
 * phone-state result on to requestAppList.
 */
public class CommonListFragment extends InjectFragment implements PullToRefreshListener ,EasyPermissions.PermissionCallbacks{
    @BindView(R.id.id_ptrv_fragment_commonList_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    /**
     * setupAdapter picks this once from requestType; a type outside 1 to 6 leaves it null.
     */
    private BaseDownloadAdapter adapter;

    @BindView(R.id.id_cpb_fragment_commonList_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.rankdetail_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.rankdetail_offline)
    LinearLayout offline;
    @BindView(R.id.id_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_emptyView_no_record)
    LinearLayout emptyViewForOthers;

    /**
     * Keys of the arguments bundle that newInstance writes and onCreate reads back.
     */
    private static final String TITLE_KEY = "request_title";
    private static final String PARAMS_KEY = "request_params";
    private static final String TYPE_KEY = "request_type";
    private static final String SEARCH_KEY = "searchValue";
    private static final String ADV_TYPE_KEY = "advType";
    private static final String EXT_ADV_KEY = "isExtAdv";
    private String searchValue;

    private static final int REQUEST_CODE = 123;

    private String title;
    private String[] params;

    private int requestType;
    private int advType;
    private int extAdv;

    private EventBus eventBus4;
    private List<AppListInfo> appList;
    private Handler handler = new Handler();

    /**
     * Public so that a subscriber to the shared bus can read them from the fragment instance that
     * postStatus posts.
     */
    public String eventKey;
    public String eventValue;

    /**
     * The 1-based page of the current request; onRefresh and the retry panels reset it to 1, and
     * onLoadMore adds one.
     */
    private int page = 1;
    /**
     * The end-of-list footer, which stays null until added, so it is added at most once per view.
     */
    private View loadOverView;

    /**
     * params is stored as given: loadData reads params[0] and params[1] for every type, params[2]
     * as well for types 4 and 5, and parses the first two as integers for type 6.
     */
    public static CommonListFragment newInstance(String headTitle, int requestType, int advType, int extAdv, String searchValue,  String... params) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, headTitle);
        bundle.putStringArray(PARAMS_KEY, params);
        bundle.putInt(TYPE_KEY, requestType);
        bundle.putInt(ADV_TYPE_KEY, advType);
        bundle.putInt(EXT_ADV_KEY, extAdv);
        bundle.putString(SEARCH_KEY, searchValue);
        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * extAdv and searchValue are left unset, so onCreate reads 0 and null for them.
     */
    public static CommonListFragment newInstance(String headTitle, int requestType, int advType, String... params) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, headTitle);
        bundle.putStringArray(PARAMS_KEY, params);
        bundle.putInt(TYPE_KEY, requestType);
        bundle.putInt(ADV_TYPE_KEY, advType);
        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * advType is also left unset here, so it reads as 0.
     */
    public static CommonListFragment newInstance(String headTitle, int requestType, String... params) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, headTitle);
        bundle.putStringArray(PARAMS_KEY, params);
        bundle.putInt(TYPE_KEY, requestType);
        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects a fragment built by a newInstance overload; without arguments,
        // getArguments() returns null and these reads throw.
        title = getArguments().getString(TITLE_KEY);
        params = getArguments().getStringArray(PARAMS_KEY);
        requestType = getArguments().getInt(TYPE_KEY);
        advType = getArguments().getInt(ADV_TYPE_KEY);
        extAdv = getArguments().getInt(EXT_ADV_KEY);
        searchValue = getArguments().getString(SEARCH_KEY);

        setupAdapter();

    }

    private void setupAdapter() {
        // Types 3, 4 and 5 share RecommendAppAdapter, with advType passed on as its outside flag.
        switch (requestType) {
            case 1:
                adapter = new OpeningTableAdapter(activity, title, eventBus4, commonClient);
                break;
            case 2:
                adapter = new RankListAdapter(activity, title, eventBus4, commonClient);
                break;
            case 3:
            case 4:
            case 5:
                adapter = new RecommendAppAdapter(activity, title, eventBus4, commonClient);
                ((RecommendAppAdapter) adapter).setOutsideFlag(advType);
                break;
            case 6:
                adapter = new AppListAdapter(activity, title, eventBus4, commonClient);
                break;
            default:
                break;
        }
    }
    @Subscribe
    public void doTask(DoTask doTask){
        // Only the "download" code is handled, and only by logging; any other code does nothing.
        switch (doTask.getTaskCode()){
            case "download":
                LogUtil.info("download over");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new bus is made for each view and unregistered in onDestroyView, so responses go only
        // to the current view.
        eventBus4 = new EventBus();
        eventBus4.register(this);

        appList = new ArrayList<>();
        // A new RecyclerView has no footer, so this is reset to let onResponse add the footer
        // again.
        loadOverView = null;
        initRecyclerView();
        // The first load runs 300 ms after the view exists; onDestroyView removes this callback if
        // the view is destroyed before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every row is redrawn each time the fragment resumes, so changes made to the adapter's
        // data while it was hidden show up.
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Both the load-failed panel and the offline panel retry through the same listener.
        loadlose.setOnClickListener(retryListener);
        offline.setOnClickListener(retryListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        progressBar.show();
        recyclerView.setAdapter(adapter);
        // Load more stays off until a response reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setRefreshing(false);
        recyclerView.setPullToRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_rank_detail;
    }

    private void loadData() {
        // With no network, the page step from onLoadMore is undone, and page 1 stays 1. An empty
        // list shows the offline panel, while a list that already has rows keeps them and only
        // shows a toast.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (page > 1)
                page--;
            if (appList.size() <= 0) {
                recyclerView.refreshFailed();
                recyclerView.loadMoreFailed();
                progressBar.hide();
                offline.setVisibility(View.VISIBLE);
                if (emptyView !=null)
                    emptyView.setVisibility(View.GONE);
                if (emptyViewForOthers != null){
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            } else {
                offline.setVisibility(View.GONE);
                ToastUtil.showCustomToast(activity, resources.getString(R.string.network_err));
            }
        } else {
            switch (requestType) {
                case 1:
                    commonClient.getOpeningTableAppList(eventBus4, params[0], params[1], page);
                    break;
                case 2:
                    commonClient.getRankAppList(eventBus4, params[0], params[1], page);
                    break;
                case 3:
                    // Within type 3, a non-empty searchValue is checked first and then the extAdv
                    // 1 and advType 3 pair, which goes through the permission check. The search
                    // call gets no bus argument.
                    if (!TextUtils.isEmpty(searchValue)) {
                        commonClient.getSearchWithOutList(params[0], params[1],advType, searchValue, page);
                    } else if (extAdv == 1 && advType == 3){
                        requestWithPermission();
                    }else {
                        commonClient.getMoreAppList(eventBus4, params[0], params[1], page);
                    }
                    break;
                case 4:
                    commonClient.getSearchAppList(eventBus4, params[0], params[1], params[2], page);
                    break;
                case 5:
                    commonClient.getMenuAppList(eventBus4, params[0], params[1], params[2], page);
                    break;
                case 6:
                    // This throws NumberFormatException if the first two params are not integers.
                    commonClient.getAppDetailByTag(eventBus4, Integer.parseInt(params[0]), Integer.parseInt(params[1]), page,"listapp");
                    break;
            }
        }


    }

    String[] permissions = {Manifest.permission.READ_PHONE_STATE};

    /**
     * EasyPermissions also calls this annotated method once REQUEST_CODE is granted. When the
     * permission is already held, it goes straight to requestAppList(true).
     */
    @AfterPermissionGranted(REQUEST_CODE)
    private void requestWithPermission(){
        if (EasyPermissions.hasPermissions(getContext(), permissions)){
            requestAppList(true);
        }else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_auto_imei_permission),
                    REQUEST_CODE, permissions);
        }
    }

    /**
     * isSuccess picks where the device id comes from: the phone's own id once the permission is
     * granted, otherwise NetworkUtils.generateDeviceId. The IP is the Wi-Fi address when on Wi-Fi,
     * and the local address when that is empty or 0.0.0.0.
     */
    private void requestAppList(boolean isSuccess) {
        int sdk = Build.VERSION.SDK_INT;
        long time = System.currentTimeMillis();
        //mac地址
        String mac = NetworkUtils.getMacAddress();
        //ip
        PhoneInfo info = new PhoneInfo(getContext());
        String ip = null;
        if (NetworkUtils.isWifi(getContext())) {
            ip = info.getWifiIp(getContext());
        }
        if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
            ip = info.getLocalIpAddress();
        }
        String model = info.getModel();
        String imei ;
        if (isSuccess){//申请到权限
            //IMEI
             imei = info.getDeviceId();
        }else {
             imei = NetworkUtils.generateDeviceId();
        }
        LogUtil.info("imei: "+imei);
        commonClient.getMoreAppList(eventBus4, params[0], params[1], page,extAdv,advType,ip,imei,mac,model,sdk,time);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.log("autoUpdate","onPermissionsGranted  ");
        requestAppList(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.log("autoUpdate","onPermissionsDenied  ");
        // The list still loads after a refusal, using a generated device id.
        requestAppList(false);
    }

    @Override
    public void onRefresh() {
        // A refresh goes back to page 1 and clears the load-more footer state before reloading.
        page = 1;
        recyclerView.resetLoadMore();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; loadData or onResponse steps it back if the
        // request cannot be sent or fails.
        page++;
        loadData();
    }


    @Override
    public int handleEvent(Object message) {
        AppInfo appInfo = (AppInfo) message;
        if (appInfo.getAppstatus() == 2 && extAdv == 1 && advType == 3 ){// report the install for extended-ad lists
            int sdk = Build.VERSION.SDK_INT;
            long time = System.currentTimeMillis();
            String mac = NetworkUtils.getMacAddress();
            //ip
            PhoneInfo info = new PhoneInfo(getContext());
            String ip = info.getWifiIp(getContext());
            if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
                ip = info.getLocalIpAddress();
            }
            String imei ;
            //IMEI
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                imei = info.getDeviceId();
            }else {
                imei = NetworkUtils.generateDeviceId();
            }
            commonClient.installreport(ip,imei,mac,sdk,appInfo.getApppackagename(),appInfo.getAppMd5(),time);
        }
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            LogUtil.info(appInfo.getProgress() + "_" + appInfo.getDownloadUrl() + "_appstatus: " + appInfo.getState());
            adapter.onAppInfoUpdated(appInfo);
        }
        return 0;
    }

    @Override
    public void handleProgressMessage(Object message) {
        AppInfo appInfo = (AppInfo) message;
        // Progress is forwarded only for URLs held in AppCache.
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            adapter.onDownloadUpdated(appInfo.getDownloadUrl());
        }
    }

    @Override
    public void handleStateMessage(Object message) {
        AppInfo appInfo = (AppInfo) message;
        // A removal is forwarded for every URL, with no cache check.
        adapter.onDownloadRemoved(appInfo.getDownloadUrl());
    }


    @Subscribe
    public void onResponse(CommonContentEntity response) {
        progressBar.hide();
        if (response.isRequestSuccess()) {
            if (response.getModelPage().getPages() > 1)
                recyclerView.setLoadingMoreEnabled(true);
            ModelPageEntity mModelPage = response.getModelPage();
            List<AppListInfo> contentEntities = mModelPage.getContent();
            if (page == 1) {
                appList.clear();
                recyclerView.refreshComplete();
                recyclerView.resetLoadMore();
            } else {
                recyclerView.loadMoreComplete();
                if (page == mModelPage.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }
            appList.addAll(contentEntities);
            Log.i("janus_test", "onResponse: size "+appList.size());
            Log.i("janus_test", "onResponse: page "+page+" get " +mModelPage.getPages());
            if (appList.size() >= 6 && page == mModelPage.getPages() && loadOverView == null) {
                loadOverView = View.inflate(activity, R.layout.loadover, null);
                loadOverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(loadOverView);
            }

            adapter.setData(appList);
            // Only type 4 reports its outcome through postStatus (0 when empty, 1 otherwise); the
            // other types only switch their own empty panel.
            if (requestType == 4) {
                if (appList.size() <= 0) {
                    //没有数据时显示提示界面
                    emptyView.setVisibility(View.VISIBLE);
                    postStatus(title,String.valueOf(0));
                } else {
                    postStatus(title,String.valueOf(1));
                    emptyView.setVisibility(View.GONE);
                }
            }
            else {
                if (appList.size() <= 0) {
                    emptyViewForOthers.setVisibility(View.VISIBLE);
                }else {
                    emptyViewForOthers.setVisibility(View.GONE);
                }
            }
        } else {
            // A failed later page steps page back, so the next load-more asks for it again. Any
            // failure posts status 0, and an empty list shows the load-failed panel.
            if (page == 1) {
                recyclerView.refreshFailed();
            } else {
                recyclerView.loadMoreFailed();
                page--;
            }
            postStatus(title,String.valueOf(0));
            if (appList.size() <= 0) {
                loadlose.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToastRes(activity, R.string.network_connected_timeout);
            }

        }
    }

    /**
     * The fragment itself is posted on the shared bus, with eventKey set to the title passed in.
     */
    private void postStatus(final String eventKey1,final String eventValue1) {
        eventKey = eventKey1;
        eventValue = eventValue1;
        eventBus.post(this);
    }

    /**
     * Resets to page 1 and reloads after 200 ms. The wait runs on an io thread and loadData runs
     * on the main thread, because loadData touches views.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            page = 1;
            offline.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            progressBar.show();
            Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> e) throws Exception {
                    Thread.sleep(200);
                    e.onNext("");
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber() {
                @Override
                public void onNext(Object o) {
                    // The single emitted item is a String, so this cast holds.
                    onNext((String) o);
                }

                public void onNext(String s) {
                    loadData();
                }
            });
        }
    };


    public String getTitle() {
        return title;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending delayed load and leaves the private bus, so no load or response
        // reaches this fragment after its views are released.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (eventBus4 != null)
            eventBus4.unregister(this);

    }
}
