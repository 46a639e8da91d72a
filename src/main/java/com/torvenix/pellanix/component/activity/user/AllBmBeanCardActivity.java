/*
 * Shows the user's cards page by page in a pull-to-refresh RecyclerView. loadData sends a signed
 * page request through cashFlowClient, and the reply reaches bmbCardList as a ModelPageInfo event.
 * bmbCardList merges the page into cards, drives the list's refresh and load-more states, adds a
 * one-time end footer, and toggles the empty view. Shared state ties the methods together:
 * onRefresh resets pageNum to 1, onLoadMore raises it before loading, and a failed reply steps it
 * back. The item click handler indexes the same cards list. The retry views hide the offline
 * layout and refresh after a short delay.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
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
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AllBmBeanCardActivity extends InjectActivity implements PullToRefreshListener {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_bab_activity_card_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_card_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_card_offline)
    LinearLayout offlineView;
    @BindView(R.id.id_bab_activity_card_loadlose)
    LinearLayout mIdBabActivityCardLoadlose;
    @BindView(R.id.id_bab_activity_card_emptyView)
    LinearLayout emptyView;
    /**
     * Holds the page last requested, starting at 1.
     */
    private int pageNum = 1;
    private BmBeanCardAdapter adapter;
    /**
     * The item click listener indexes this list directly, so adapter positions must line up with
     * it.
     */
    private List<BmCardBean> cards = new ArrayList<>();
    /**
     * Non-null once the end footer has been added, which keeps it to at most one footer per
     * activity.
     */
    private View loadOverFooter;

    @Override
    public void initViews() {
        initActionBar();
        // The boolean "status" extra defaults to true when absent.
        adapter = new BmBeanCardAdapter(this,1,getIntent().getBooleanExtra("status",true));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Load-more starts off and is enabled only when a reply reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);   //设置下拉刷新
        recyclerView.setFootViewEnabled(true);    //设置加载更多脚布局
        recyclerView.setPullToRefreshListener(this);
        if (progressBar != null) {
            progressBar.show();
        }
        // The first load requests page 1. The click listener below reads cards only when a row is
        // tapped, so setting it after loadData misses nothing.
        loadData();
        adapter.setOnItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position is used as an index into cards, and the tapped card's relationId is
                // passed to the detail screen.
                startActivity(new Intent(AllBmBeanCardActivity.this,BmbeanCardDetailsActivity.class).putExtra("relationId",cards.get(position).getRelationId()));
            }
        });

    }

    public void loadData() {
        // A request is sent when the network is available, or when cards are already shown even
        // without a network. Only with no network and no cards does it show the offline layout and
        // stop the spinners.
        if (NetworkUtil.isNetworkAvailable(this) || cards.size() > 0) {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
            // For example, page 2 with flag "a" signs "pageNum=2", "pageSize=10" and "flag=a". If
            // the extra is absent, getStringExtra returns null and string concatenation sends
            // "flag=null".
            Map<String, String> map = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(), "pageNum=" + this.pageNum,"pageSize=10","flag="+getIntent().getStringExtra("flag"));
            // The result is not returned here; it arrives later in bmbCardList.
            cashFlowClient.bmbCardList(SystemUserCache.load().auth,map);
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
            // No reply will arrive in this branch, so the list's loading state is ended here
            // instead.
            recyclerView.finishLoading();
        }
    }

    @Subscribe
    public void bmbCardList(ModelPageInfo<BmCardBean> modelPageInfo){
        // The progress bar is hidden on both success and failure.
        progressBar.hide();
        if (modelPageInfo.isRequestSuccess()) {
            List<BmCardBean> newCardList = modelPageInfo.getContent();
            if (modelPageInfo.getPages()>1){
                recyclerView.setLoadingMoreEnabled(true);
            }
            // A first-page reply replaces the list instead of extending it.
            if (pageNum == 1) {
                cards.clear();
            }
            cards.addAll(newCardList);
            recyclerView.notifyDataChanged();
            // The footer is added once, and only when the list holds at least six cards and the
            // current page is the last. For example, pages=2, pageNum=2 and 14 cards adds it; a
            // single page of 5 cards does not.
            if(loadOverFooter == null && cards.size() >= 6 && pageNum == modelPageInfo.getPages()){
                View v = View.inflate(this, R.layout.newloadover, null);
                v.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(v);
                loadOverFooter = v;
            }
            // On page 1 the list is rebuilt from newCardList and the pull-refresh animation ends.
            // On later pages the load-more animation ends, and load-more stays on only while
            // pageNum is below the total; for example, page 3 of 3 turns it off.
            if(pageNum == 1){
                cards.clear();
                cards.addAll(newCardList);
                recyclerView.refreshComplete();
                recyclerView.notifyDataChanged();
            }else{
                recyclerView.loadMoreComplete();
                if(pageNum == modelPageInfo.getPages()){
                    recyclerView.setLoadingMoreEnabled(false);
                }else{
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }

            // An empty result also disables pull-to-refresh. Only initViews in this class enables
            // it again.
            if (cards.size() <= 0){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            }else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setCards(cards);
        }else {
            // A failed later page steps pageNum back, so the next onLoadMore asks for the same
            // page again. For example, a failure on page 3 leaves pageNum at 2, and the next
            // load-more requests 3. Page 1 is never lowered.
            if (pageNum > 1) {
                pageNum--;
            }
            if (cards.size() <= 0){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            }else {
                emptyView.setVisibility(View.GONE);
                // 延迟2s
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // The sleep runs on an io thread and the emission is observed on the main
                        // thread, so finishLoading ends the spinner without blocking the UI.
                        Thread.sleep(2000);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void a_(Object o) {
                                onResult((String) o);
                            }

                            public void onResult(String result) {
                                recyclerView.finishLoading();
                            }
                        });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allbmbeancard;
    }

    private void initActionBar() {
        // The middle title and the right-side label each take a string resource and a text colour
        // string.
        actionBar.setMiddleTitleRes(R.string.bm_beancard, "#fafafa");
        actionBar.setRightTitleRes(R.string.explain,"#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-side label opens WebViewActivity on AppConstants.CARD_INTRO_URL with a fixed
        // title.
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllBmBeanCardActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.CARD_INTRO_URL);
                intent.putExtra("title", "卡券说明");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply replace cards rather than append to them.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request goes out. A failed reply undoes the increment in
        // bmbCardList.
        ++pageNum;
        loadData();
    }

    @OnClick({R.id.id_tv_defaultPage_loadFailure_reTry, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_loadFailure_reTry:
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                // The progress bar is shown immediately, while the reload itself waits on the
                // delayed emission below.
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // 延迟0.1s
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // After about 100 ms on an io thread, onRefresh runs on the main thread
                        // and restarts from page 1.
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void a_(Object o) {
                                onResult((String) o);
                            }

                            public void onResult(String result) {
                                onRefresh();
                            }
                        });
                break;

        }

    }
}
