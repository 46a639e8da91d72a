/*
 * Shows the cards and vouchers that can still be used, in two lists, each with a total and a row
 * that opens the full list. onViewCreated calls initViews, which builds the adapters and layout
 * managers and then calls showLoading. showLoading either sends a signed cardVoucher request with
 * flag 1 or shows the offline view. The reply arrives at cardVoucher as a CardWrapBean event and
 * is kept in cardWrap, which the item click listeners later index by position. onClick opens a
 * full-list screen, or for retry pauses briefly off the main thread and then calls showLoading
 * again.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.torvenix.pellanix.component.activity.user.AllBmBeanCardActivity;
import com.torvenix.pellanix.component.activity.user.AllCashcouponActivity;
import com.torvenix.pellanix.component.activity.user.BmbeanCardDetailsActivity;
import com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.component.adapter.CashCouponAdapter;
import com.torvenix.pellanix.component.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description : //可使用
 */
public class BmCanUsedFragment extends InjectFragment {


    @BindView(R.id.id_cpb_activity_canused_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_canused_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_bab_activity_canused_offline)
    LinearLayout offlineView;

    /**
     * Page number sent with each request. It is only ever reset to 1, on retry, and the page size
     * is fixed at 10.
     */
    private int pageNum = 1;
    @BindView(R.id.bm_cardwrap_count)
    TextView mBmCardwrapCount;
    @BindView(R.id.bm_cardwrap_recyitem)
    RecyclerView mBmCardwrapRecyitem;
    @BindView(R.id.bm_coupon_txt)
    TextView mBmCouponTxt;
    @BindView(R.id.bm_coupon_recycler)
    RecyclerView mBmCouponRecy;
    private BmBeanCardAdapter beanCardAdapter;
    private CashCouponAdapter couponAdapter;
    @BindView(R.id.linear_bmcard)
    LinearLayout linear_bmcard;
    @BindView(R.id.linear_bmcoupon)
    LinearLayout linear_bmcoupon;

    /**
     * Last accepted response. Item clicks read their rows from it, and once it is set, showLoading
     * sends a request even when the network check fails.
     */
    private CardWrapBean cardWrap;

    @BindView(R.id.view_cardwrap_status)
    View view_cardwrap_status;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews uses the RecyclerView fields without null checks, so it is called only after
        // super.onViewCreated.
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_canused;
    }


    public void showLoading() {
        if (progressBar != null) {
            progressBar.show();
        }

        // A request goes out when the network is reported available or an earlier response exists;
        // the offline view is shown only when neither holds.
        if (NetworkUtil.isNetworkAvailable(getContext()) || cardWrap != null) {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }

            // pageNum, a page size of 10 and flag=1 are signed together. The 1 passed as the last
            // argument is also the status that cardVoucher accepts.
            Map<String, String> signMap = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(), "pageNum=" + pageNum, "pageSize=10", "flag=1");
            cashFlowClient.cardVoucher(SystemUserCache.load().auth, signMap, String.valueOf(1));
        } else {
            // emptyView is hidden only when offlineView exists, so in the offline case the two are
            // not shown together.
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    }

    public void initViews() {
        beanCardAdapter = new BmBeanCardAdapter(getActivity(), 0, true);
        couponAdapter = new CashCouponAdapter(getActivity(), 0, true);

        // Each RecyclerView needs its own LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager couponmanager = new LinearLayoutManager(getActivity());
        couponmanager.setOrientation(LinearLayoutManager.VERTICAL);

        mBmCardwrapRecyitem.setLayoutManager(manager);
        mBmCouponRecy.setLayoutManager(couponmanager);
        // The adapters are not attached to the RecyclerViews here; cardVoucher attaches them when
        // data arrives.
        showLoading();

        beanCardAdapter.setOnItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // position indexes cardWrap's card list; cardVoucher gives the adapter that same
                // list, so the adapter's rows line up with it.
                BmCardBean card = cardWrap.getBmbCards().get(positon);
                startActivity(new Intent(getContext(), BmbeanCardDetailsActivity.class).putExtra("relationId", card.getRelationId()));
            }
        });

        // The coupon adapter takes BmBeanCardAdapter's listener interface as its click callback.
        couponAdapter.setItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CashCouponBean item = cardWrap.getVouchers().get(position);
                startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                        .putExtra("id", String.valueOf(item.getId()))
                        .putExtra("flag", String.valueOf(1))
                        .putExtra("relationId", String.valueOf(item.getRelationId())));
            }
        });

    }


    @Subscribe
    public void cardVoucher(CardWrapBean dataMap) {
        // The progress bar is hidden for every event, including one that is failed or carries
        // another status.
        progressBar.hide();
        // Only a successful response with status "1" is applied, so a CardWrapBean posted for
        // another flag leaves this tab unchanged.
        if (dataMap.isRequestStatus() && dataMap.getStatus().equals("1")) {
            cardWrap = dataMap;
            if (cardWrap == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            mBmCardwrapCount.setText(dataMap.getBmbCardTotal() + "张>>");
            // Each full-list row is hidden when its total is 0; with 0 cards and 3 vouchers, the
            // card row is hidden and the coupon row shown.
            linear_bmcard.setVisibility(dataMap.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);
            beanCardAdapter.setCards(dataMap.getBmbCards());
            mBmCardwrapRecyitem.setAdapter(beanCardAdapter);
            mBmCardwrapRecyitem.setHasFixedSize(false);
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);//禁止滑动
            mBmCouponTxt.setText(dataMap.getVoucherTotal() + "张>>");
            linear_bmcoupon.setVisibility(dataMap.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            // The status view shows only when both totals are nonzero; with 0 cards and 3 vouchers
            // it stays hidden.
            view_cardwrap_status.setVisibility(dataMap.getVoucherTotal() == 0 || dataMap.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);
            couponAdapter.setItems(dataMap.getVouchers());
            mBmCouponRecy.setAdapter(couponAdapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);//禁止滑动

            // This last setting replaces the one made above. The empty view shows only when both
            // returned lists have size 0, judged by list size and not by the totals.
            emptyView.setVisibility(dataMap.getBmbCards().size() == 0 && dataMap.getVouchers().size() == 0 ? View.VISIBLE : View.GONE);
        }
    }


    @OnClick({R.id.linear_bmcard, R.id.linear_bmcoupon, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_bmcard://全部币卡
                // Logs an analytics event through TCAgent, with the event name prefixed by the
                // channel name.
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "卡券包", "可使用-游戏币卡全部点击");
                // Passes this tab's flag 1 and status true on to the full-list screen.
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class).putExtra("flag", String.valueOf(1)).putExtra("status", true));
                break;
            case R.id.linear_bmcoupon://全部优惠券
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "卡券包", "可使用-代金券全部点击");
                startActivity(new Intent(getActivity(), AllCashcouponActivity.class).putExtra("flag", String.valueOf(1)).putExtra("status", true));
                break;
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry://重试
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // Sleeps 100 ms on an io thread, emits one item and switches to the main thread.
                // showLoading, which touches views, therefore runs on the main thread after a
                // short pause, while the progress bar is already showing.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<String>() {
                    @Override
                    public void onResult(String s) {
                        // Resets to the first page, so the retried request asks for page 1.
                        pageNum = 1;
                        showLoading();
                    }
                });
                break;
        }
    }
}
