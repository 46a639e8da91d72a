/*
 * Shows a paged list of the user's cash coupons, with pull-to-refresh, load-more, and offline,
 * empty and retry states. initViews sets up the list and adapter, shows the progress bar and calls
 * loadVouchers for page 1. loadVouchers either shows the offline view or sends a signed request
 * through cashFlowClient. The result arrives later as an EventBus event in voucherList, which
 * updates the list, the footer and the loading states. pageNum is shared state: onRefresh resets
 * it to 1, onLoadMore increments it, and a failed later page rolls it back. cashCoupons is the
 * backing list given to the adapter and read by position when an item is clicked.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.CashCouponAdapter;
import com.torvenix.pellanix.component.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 查看全部代金券
 */
public class AllCashcouponActivity extends InjectActivity implements PullToRefreshListener {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_bab_activity_cashcoupon_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_cashcoupon_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_cashcoupon_offline)
    LinearLayout offlineView;
    @BindView(R.id.id_bab_activity_cashcoupon_loadlose)
    LinearLayout mIdBabActivityCardLoadlose;
    @BindView(R.id.id_bab_activity_cashcoupon_emptyView)
    LinearLayout emptyView;
    /**
     * Built in initViews with mode 1 and the boolean "status" extra, which defaults to true when
     * absent.
     */
    private CashCouponAdapter adapter;
    /**
     * The 1-based page that the next request asks for; voucherList reads it to decide whether to
     * replace or append.
     */
    private int pageNum = 1;
    /**
     * Holds every page received so far; item clicks index into it, so its order must match the
     * adapter's items.
     */
    private List<CashCouponBean> cashCoupons = new ArrayList<>();
    /**
     * Stays null until the end-of-list footer is added, which keeps it from being added twice.
     */
    private View loadOverFooter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allcashcoupon;
    }

    @Override
    public void initViews() {
        initActionBar();
        adapter = new CashCouponAdapter(this,1,getIntent().getBooleanExtra("status", true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a response reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.displayLastRefreshTime(true);
        recyclerView.setPullToRefreshListener(this);
        if (progressBar != null) {
            progressBar.show();
        }
        loadVouchers();
        adapter.setItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both ids are sent as strings, and "flag" is forwarded unchanged from this
                // activity's own intent.
                startActivity(new Intent(AllCashcouponActivity.this, VoucherDetailsActivity.class)
                        .putExtra("id", String.valueOf(cashCoupons.get(position).getId()))
                        .putExtra("flag", getIntent().getStringExtra("flag"))
                        .putExtra("relationId", String.valueOf(cashCoupons.get(position).getRelationId())));
            }
        });
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.voucher, "#fafafa");
        actionBar.setRightTitleRes(R.string.explain, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllCashcouponActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.CARD_INTRO_URL);
                intent.putExtra("title", "卡券说明");
                startActivity(intent);
            }
        });
    }

    public void loadVouchers(){
        // The offline view appears only when there is no network and nothing is listed yet; with
        // coupons already on screen, the request is sent anyway and no offline view is shown.
        if (!NetworkUtil.isNetworkConnected(this) && cashCoupons.size() <= 0) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
            // Requests 10 items per page for the current pageNum and the intent's "flag", signed
            // by RequestSigner; the auth value is passed separately to the client.
            Map<String, String> map = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(), "pageNum=" + pageNum, "pageSize=" + 10,"flag="+getIntent().getStringExtra("flag"));
            // Nothing is returned here; the response is delivered to voucherList.
            cashFlowClient.voucherList(SystemUserCache.load().auth,map);
        }
    }

    @Subscribe
    public void voucherList(ModelPageInfo<CashCouponBean> modelPageInfo) {
        progressBar.hide();
        if (modelPageInfo.isRequestSuccess()) {
            List<CashCouponBean> obj = modelPageInfo.getContent();
            // A response with more than one page turns load-more on, even on the first load.
            if (modelPageInfo.getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (pageNum == 1) {
                cashCoupons.clear();
            }
            cashCoupons.addAll(obj);
            recyclerView.notifyDataSetChanged();
            // The "load over" footer is added once, only when at least 6 items are listed and the page
            // just received is the last one. For example, with 3 pages it is added when pageNum is
            // 3.
            if (cashCoupons.size() >= 6) {
                if (pageNum == modelPageInfo.getPages() && loadOverFooter == null) {
                    // 最后一页时添加加载完毕的底部布局
                    loadOverFooter = View.inflate(this, R.layout.newloadover, null);
                    loadOverFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    recyclerView.addFooterView(loadOverFooter);
                }
            }
            // For page 1 the list is rebuilt from this response alone and the refresh indicator
            // stops; for later pages the load-more indicator stops, and load-more is disabled on
            // the last page. For example, with 3 pages, a response for page 3 turns it off.
            if (pageNum == 1) {
                cashCoupons.clear();
                cashCoupons.addAll(obj);
                recyclerView.setRefreshComplete();
                recyclerView.notifyDataSetChanged();
            } else {
                recyclerView.setLoadMoreComplete();
                if (pageNum == modelPageInfo.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }
            // When the list is empty, pull-to-refresh is also turned off along with showing the
            // empty view.
            if (cashCoupons.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            }else{
                emptyView.setVisibility(View.GONE);
            }
            // The adapter receives this same list object, not a copy made here.
            adapter.setItems(cashCoupons);
        } else {
            // On failure with nothing listed, the empty view is shown; otherwise a failed later
            // page rolls pageNum back so the next load-more asks for the same page again. For
            // example, a failure at page 3 sets pageNum to 2, and the next onLoadMore requests
            // page 3 again.
            if (cashCoupons.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
                if (pageNum == 1) {
                    recyclerView.setRefreshComplete();
                } else {
                    pageNum -= 1;
                }
                // Waits 2000 ms on an io thread, then marks the load-more as failed on the main
                // thread, where view calls are allowed.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // 此方法执行在子线程
                        Thread.sleep(2000);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                recyclerView.setLoadMoreFail();
                            }
                        });
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, so voucherList will replace the list.
        pageNum = 1;
        loadVouchers();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so voucherList sees the page it is handling.
        pageNum += 1;
        loadVouchers();
    }

    @OnClick({R.id.id_tv_defaultPage_loadFailure_reTry, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        // Both retry buttons are handled the same way: hide the offline view, show progress and
        // reload.
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_loadFailure_reTry:
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry://重新连接
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // After a 100 ms wait on an io thread, onRefresh runs on the main thread and
                // reloads from page 1.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                onRefresh();
                            }
                        });
                break;
        }
    }



}
