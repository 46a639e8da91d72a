/*
 * Shows the user's bills ten rows at a time, filtered by a start and end date, and opens
 * BillDetailsActivity when a row is tapped. initViews sets up the pull-to-refresh list and calls
 * loadBills 500 ms later; loadBills either shows the offline page or sends a signed billList
 * request for pageNum. billList, subscribed to ModelPageInfo<BillBean> events, merges each page
 * into bills and switches the empty, footer and load-more states. onRefresh, onLoadMore and the
 * DateBean handler selectTime reset or advance pageNum before calling loadBills. The offline retry
 * button also calls loadBills, after a short background delay.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.torvenix.pellanix.component.adapter.MyBillAdapter;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.DateBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.TimeSelectDialog;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBillActivity extends InjectActivity implements PullToRefreshListener {


    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.linear_date_selection)
    LinearLayout mLinearDateSelection;
    @BindView(R.id.bill_select_time)
    TextView mBillSelectTime;
    @BindView(R.id.id_bab_activity_card_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_mybill_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_mybill_offline)
    LinearLayout offlineView;
    @BindView(R.id.id_bab_activity_mybill_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_bab_activity_mybill_emptyView)
    LinearLayout emptyView;
    /**
     * One-based page that the next request asks for. onRefresh sets it to 1 and onLoadMore adds
     * one; a failed later page steps it back by one.
     */
    private int pageNum = 1;
    private MyBillAdapter adapter;
    /**
     * Rows given to the adapter. The item click reads the same positions, so this list must match
     * what was last passed to setBills.
     */
    private List<BillBean> bills = new ArrayList<>();
    /**
     * Runs the delayed first load; onDestroy empties its queue so that load cannot fire after the
     * activity is destroyed.
     */
    private Handler handler = new Handler();
    // 开始时间
    private String startDate = "";
    // 结束时间
    private String endDate = "";

    @Override
    public void initViews() {
        progressBar.hide();
        initActionBar();
        adapter = new MyBillAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more starts off; billList turns it on once a response reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        // Shows the refresh indicator right away while the delayed first load is still pending.
        recyclerView.setRefreshing(true);
        recyclerView.setPullToRefreshListener(this);
        // The first load runs 500 ms later on the main thread, and the progress bar is shown only
        // if its field is still set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.show();
                }
                loadBills();
            }
        }, 500);

        adapter.setOnItemClickListener(new MyBillAdapter.MyBillItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes bills directly, so each extra is copied from the row the
                // adapter displays at that position.
                Intent intent = new Intent(MyBillActivity.this, BillDetailsActivity.class);
                intent.putExtra("transname", bills.get(position).getTransName()); //交易名称
                intent.putExtra("createtime", bills.get(position).getCreateTime()); //交易时间
                intent.putExtra("orderno", bills.get(position).getOrderNo()); //订单号
                intent.putExtra("transamountstr", bills.get(position).getTransAmountStr()); //总计
                intent.putExtra("bmbamountstr", bills.get(position).getBmbAmountStr()); //八门币数量
                intent.putExtra("bmbcardamountstr", bills.get(position).getBmbCardAmountStr()); //八门卡数量
                intent.putExtra("voucheramountstr", bills.get(position).getVoucherAmountStr()); //八门红包数量
                intent.putExtra("combination", bills.get(position).getCombination()); //组合支付
                intent.putExtra("payprocess", bills.get(position).getPayProcess()); // 支付方式
                startActivity(intent);
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mybill;
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, including the delayed first load.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.my_bill, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadBills() {
        // Offline with nothing loaded shows the offline page and sends nothing. Offline with rows
        // already loaded falls through and still sends the request.
        if (!NetworkUtils.isNetworkAvailable(MyBillActivity.this) && bills.size() <= 0) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
            return;
        }

        if (offlineView != null) {
            offlineView.setVisibility(View.GONE);
        }
        SystemUserCache systemUserCache = SystemUserCache.load();
        // Parameters are passed as name=value strings; on page 3 the first two are pageNum=3 and
        // pageSize=10. The signer turns them, together with the cached user, into the request map,
        // and the auth value is passed separately.
        String pageNumParam = "pageNum=" + pageNum;
        String pageSize = "pageSize=" + 10;
        String stdate = "startDate=" + startDate;
        String endate = "endDate=" + endDate;
        Map<String, String> params = RequestSigner.buildSignedParamsNoAuth(systemUserCache, pageNumParam, pageSize, stdate, endate);
        cashFlowClient.billList(systemUserCache.auth, params);
    }

    /**
     * No thread mode is set, so this runs on whichever thread posts the event, yet it touches
     * views directly.
     */
    @Subscribe
    public void billList(ModelPageInfo<BillBean> data) {
        progressBar.hide();
        if (data.isRequestSuccess()) { //请求成功
            List<BillBean> list = data.getContent();
            // Several pages turn on load-more even while page 1 is shown.
            if (data.getPages() > 1) { //多于一页
                recyclerView.setLoadingMoreEnabled(true);
            }
            // The page is appended before the page-1 check so that bills.size() counts the new
            // rows for the footer test. Page 1 clears the old rows first, so its rows are not
            // doubled.
            if (pageNum == 1) {
                bills.clear();
            }
            bills.addAll(list);
            recyclerView.refreshComplete();

            // The end-of-list footer is added only on the last page with at least six rows loaded.
            // Three pages totalling 25 rows add it when page 3 arrives, while a single page of 5
            // rows adds none.
            if (bills.size() >= 6 && pageNum == data.getPages()) {
                View view = View.inflate(this, R.layout.loadover, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(view);
            }

            // Page 1 refills bills with just this response and resets the list widget. A later
            // page ends the load-more spinner and keeps load-more on only while pageNum is below
            // the page count.
            if (pageNum == 1) {
                bills.clear();
                bills.addAll(list);
                recyclerView.reset();
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                if (pageNum == data.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }
            // A successful but empty result shows the empty view. Any rows hide it and re-enable
            // pull-to-refresh.
            if (bills.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
            // Called after every successful page, so the adapter sees both appended pages and a
            // replaced first page.
            adapter.setBills(bills);
        } else { //请求失败
            // A failed later page rolls pageNum back, so the next onLoadMore asks for it again:
            // page 3 fails, pageNum becomes 2, and load-more requests 3 again.
            if (pageNum == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                pageNum = pageNum - 1;
            }
            // With no rows at all, pull-to-refresh is switched off and only the empty view
            // remains.
            if (bills.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTime(DateBean bean) {
        startDate = bean.starttime;
        endDate = bean.endtime;
        bills.clear();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // The end-of-list footer from an earlier last page is removed before page 1 is requested
        // again.
        recyclerView.removeFooterView();
        loadBills();
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request goes out; billList rolls it back if that page
        // fails.
        pageNum = pageNum + 1;
        loadBills();
    }

    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // Emits one value on an io thread after 100 ms and observes it on the main thread,
                // so loadBills runs on the main thread after the offline page is hidden and
                // progress is shown.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            // The emitted value is ignored; receiving it is only the signal to
                            // reload.
                            public void reload(String identifier) {
                                loadBills();
                            }


                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }
                        });
                break;
            default:

                break;
        }
    }

    @OnClick(R.id.linear_date_selection)
    public void onClick(View view) {
        // The dialog is given the date text view; a new range takes effect only when a DateBean
        // event reaches selectTime.
        TimeSelectDialog dialog = new TimeSelectDialog(this, mBillSelectTime);
        dialog.setTitle("筛选日期");
        dialog.show();
    }


}
