/*
 * Lists the gift codes found by a search, page by page, and lets the user claim one or open its
 * details. onViewCreated sets up the list and calls onRefresh after 300 ms; onRefresh resets to
 * page 1 and calls loadGifts. loadGifts either shows the offline view or asks commonClient for a
 * page, and onEvent merges the AppGiftEntity reply into giftList. Claiming goes through
 * handleGiftClick. If the app is not installed, a dialog appears. If it is installed, the fragment
 * records selectedPosition and requests a code, and the AppGiftCdk reply is written into that gift
 * before a full refresh. A ReceiveGiftEvent also triggers a refresh.
 */
package com.torvenix.pellanix.component.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.GiftDetailActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.adapter.GiftAdapter;
import com.torvenix.pellanix.component.dialog.BmCommonDialog;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftContent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.util.AppInstallChecker;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGiftFragment extends InjectFragment implements View.OnClickListener,
        GiftAdapter.GiftReceiveListener, GiftAdapter.GiftItemClickListener,PullToRefreshListener{
    private static final String REQUEST_TITLE_KEY = "request_title";
    private static final String REQUEST_PARAMS_KEY = "request_params";
    private static final String REQUEST_TYPE_KEY = "request_type";
    public static int requestCode=10001;
    @BindView(R.id.search_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.search_progressbar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.stub_search_error)
    LinearLayout rlError;
    @BindView(R.id.stub_search_offline)
    LinearLayout rlOffline;
    @BindView(R.id.id_bab_fragment_search_emptyView)
    LinearLayout emptyView;
    private GiftAdapter giftAdapter;
    /**
     * Holds all loaded pages; page 1 clears it, and the positions passed by the adapter's
     * callbacks index into it.
     */
    private List<AppGiftContent> giftList;
    private Handler handler = new Handler();
    private String requestTitle;
    private String[] requestParams;
    private int requestType;
    /**
     * Set to 1 in onCreate; onRefresh resets it, and onLoadMore increments it before each request.
     */
    private int pageNumber;
    /**
     * Index of the gift whose code was last requested. handleGiftClick sets it, and onEvent reads
     * it when the AppGiftCdk reply arrives.
     */
    private int selectedPosition;
    /**
     * Request code used when onItemClick opens GiftDetailActivity.
     */
    private int detailRequestCode = 10000;
    /**
     * Loaded once in onCreate. Its id is sent with every page request, and its id, token and auth
     * with each code request.
     */
    private SystemUserCache userConfig;

    public SearchGiftFragment() {
    }

    /**
     * The three varargs values become indexes 0 to 2 of requestParams, and loadGifts sends all
     * three.
     */
    public static SearchGiftFragment newInstance(String title, int requestType,String... requestParams) {
        Bundle args = new Bundle();
        args.putString(REQUEST_TITLE_KEY, title);
        args.putStringArray(REQUEST_PARAMS_KEY, requestParams);
        args.putInt(REQUEST_TYPE_KEY, requestType);
        SearchGiftFragment fragment = new SearchGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appdetail_gift_search;
    }

    private void initViews() {
        // Load-more stays off until a reply reports a next page, while pull-to-refresh and this
        // fragment's listener callbacks are active from the start.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        giftAdapter = new GiftAdapter(activity);
        mRecyclerView.setAdapter(giftAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setFooterEnabled(true);
        mRecyclerView.setPullToRefreshListener(this);
        giftAdapter.setOnItemClickListener(this);
        giftAdapter.setOnGiftReceiveListener(this);
    }

    @Subscribe
    public void onEvent(AppGiftCdk event) {
        // selectedPosition comes from handleGiftClick and must still index giftList when the code
        // arrives. After the code is stored, the list reloads from page 1.
        LogUtil.debug("qx", "AppGiftCdk:" + event.toString());
        // A null event skips the write but still triggers the refresh.
        if (event != null) {
            giftList.get(selectedPosition).setfCdk(event.getContent());
        }
        onRefresh();
    }

    private void loadGifts() {
        // When offline, the error view gives way to the offline view, and the pending refresh or
        // load-more is marked failed depending on the page.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            rlError.setVisibility(View.GONE);
            if (mProgressBar.isShown()) {
                mProgressBar.hide();
            }
            if (pageNumber == 1) {
                mRecyclerView.refreshFailed();
            } else {
                mRecyclerView.loadMoreFailed();
            }
            // Online, the offline view's listener is removed so a stray tap cannot start a second
            // load.
            if (rlOffline != null) {
                rlOffline.setVisibility(View.VISIBLE);
                rlOffline.setOnClickListener(this);
            }
        } else {
            if (rlOffline != null) {
                rlOffline.setVisibility(View.GONE);
                rlOffline.setOnClickListener(null);
            }
            // The reply comes back on eventBus as an AppGiftEntity for onEvent.
            commonClient.getSearchGiftList(eventBus, requestParams[0], requestParams[1], requestParams[2], pageNumber, userConfig.id);
        }
    }

    @Subscribe
    public void onEvent(AppGiftEntity event) {
        // The progress bar is hidden for every reply, whether it succeeded or failed.
        if (mProgressBar.isShown()) {
            mProgressBar.hide();
        }

        // Success requires both a successful request and status 1. Anything else, including a null
        // event, shows the error view as a retry button.
        if (event != null && event.isRequestSuccess() && event.getStatus() == 1) {
            rlError.setVisibility(View.GONE);
            AppGiftEntity.ContentX.ModelPage modelPage = event.getContent().getModelPage();
            // Load-more follows the server's hasNextPage flag rather than comparing page numbers.
            if (modelPage.isHasNextPage()) {
                mRecyclerView.resetFooter();
                mRecyclerView.setLoadingMoreEnabled(true);
            } else {
                mRecyclerView.setLoadingMoreEnabled(false);
            }
            List<AppGiftContent> content = modelPage.getContent();

            if(content!=null){
                LogUtil.debug("qx","AppGiftContent:"+content.toString());
            }
            if (pageNumber == 1) {
                giftList.clear();
                mRecyclerView.refreshComplete();
                mRecyclerView.resetFooter();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            if (content != null && content.size() > 0) {
                giftList.addAll(content);
                // The end footer is added once the last page is in and at least 6 gifts are held
                // in total. Example: pages = 2 with 4 + 3 gifts gives 7 and adds it, while a
                // single page of 5 does not.
                if (pageNumber == modelPage.getPages() && giftList.size() >= 6) {
                        View loadOverLayout = View.inflate(activity, R.layout.loadover, null);
                        loadOverLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mRecyclerView.addFooterView(loadOverLayout);
                }
            }
            // The empty view depends on the whole list, so an empty later page leaves earlier
            // gifts on screen.
            if (giftList!=null && giftList.size()>0){
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // After each successful reply the adapter gets the whole list, even when the new page
            // was empty.
            giftAdapter.setGifts(giftList);
        } else {
            rlError.setVisibility(View.VISIBLE);
            rlError.setOnClickListener(this);
            if (pageNumber == 1) {
                mRecyclerView.refreshFailed();
            } else {
                mRecyclerView.loadMoreFailed();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next reply clear giftList. The null check covers a refresh that runs
        // after the views are unbound.
        pageNumber = 1;
        if (mRecyclerView != null) {
            mRecyclerView.resetFooter();
        }
        loadGifts();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so loadGifts fetches the following page.
        pageNumber++;
        loadGifts();
    }

    @Override
    public void onClick(View v) {
        // Handles both the offline and the error views: the tapped view is hidden, and the current
        // page is reloaded with the progress bar shown.
        if (v.getId() == R.id.stub_search_offline) {
            rlOffline.setVisibility(View.GONE);
        } else if (v.getId() == R.id.stub_search_error) {
            rlError.setVisibility(View.GONE);
        }
        mProgressBar.show();
        loadGifts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTitle = getArguments().getString(REQUEST_TITLE_KEY);
        requestParams = getArguments().getStringArray(REQUEST_PARAMS_KEY);
        requestType = getArguments().getInt(REQUEST_TYPE_KEY);
        giftList = new ArrayList<>();
        pageNumber = 1;
        // Loaded here so userConfig is set before the first loadGifts, which runs only after
        // onViewCreated.
        userConfig = SystemUserCache.load();
    }

    @Override
    public void onReceive(int position) {
        // position indexes giftList, the same list the adapter was given.
        AppGiftContent giftItem=giftList.get(position);
        handleGiftClick(giftItem,position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        mProgressBar.show();
        // The first load waits 300 ms after the views are set up, with the progress bar showing
        // meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 300);
    }

    @Override
    public void onItemClick(View view, int position) {
        AppGiftContent appGiftContent = giftList.get(position);
        Intent intent = new Intent(activity, GiftDetailActivity.class);
        intent.putExtra("APP_GIFT_CONTENT", appGiftContent);
        activity.startActivityForResult(intent, detailRequestCode);
    }
    /**
     * Sticky and on the main thread: a ReceiveGiftEvent posted before registration is still
     * delivered, and the refresh runs on the thread that owns the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveGiftEvent event){
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with a true refresh extra triggers a reload, and it reloads the
        // current page instead of starting from page 1.
        if(requestCode == 10){
            if(data != null && data.getBooleanExtra("refresh",false)){
                loadGifts();
            }
        }
    }

    public void handleGiftClick(final AppGiftContent content,final int position) {
        LogUtil.error("gl","getGiftCdk time:"+System.currentTimeMillis());
        // An app that is not installed cannot get a code here. The dialog's confirm button either
        // shows a hint or opens the app's detail page flagged fromSearchGift.
        if(!AppInstallChecker.isInstalled(activity,content.getPackageName())){
            BmCommonDialog.create(activity).setContentText(activity.getString(R.string.gift_message))
                    .setLeftText("取消")
                    .setRightText("好的")
                    .setClickListener(new BmCommonDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(BmCommonDialog dialog,View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(BmCommonDialog dialog,View view) {
                            // Builds an AppInfo for the gift's app and checks its state; state 2
                            // shows a hint toast instead of opening the details.
                            if(DownloadHelper.buildAppInfoNoMd5(content.getDownloadUrl(),content.getName(),content.getIcon(), content.getId(), content.getPackageName(), content.getVersionCode()).getState() == 2){
                                ToastUtil.showToast(activity,getString(R.string.downloadhint));
                                dialog.dismiss();
                            }else {
                                Intent intent = new Intent(activity,BmAppDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("appId",String.valueOf(content.getAppId()));
                                bundle.putBoolean("fromSearchGift",true);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    })
                    .show();
        }else {
            // Stored before the request so that onEvent knows which gift receives the AppGiftCdk
            // reply.
            this.selectedPosition = position;
            // A code is requested only while giftList holds items.
            if (giftList!=null &&giftList.size()>0){
                commonClient.getGiftCdk(userConfig.id, content.getAppId(), content.getId(), userConfig.token, userConfig.auth);
            }
        }
    }

}
