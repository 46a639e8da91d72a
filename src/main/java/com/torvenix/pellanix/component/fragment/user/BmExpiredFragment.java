/*
 * Shows expired vouchers in a single list, with a total and a row that opens the full list.
 * initViews attaches the adapter up front and then calls showLoading. showLoading sends a signed
 * cardVoucher request with flag 3, or shows the offline view when there is no network and no
 * earlier data. The CardWrapBean event arrives at cardVoucher, which applies it only when its
 * status is 3 and keeps it in cardWrap for item clicks. The retry click pauses briefly on an io
 * thread, then reloads page 1 on the main thread.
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
import com.torvenix.pellanix.component.activity.user.AllCashcouponActivity;
import com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.component.adapter.task.BmYiGuoQiAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description : //已过期
 */
public class BmExpiredFragment extends InjectFragment {


    @BindView(R.id.id_cpb_activity_expired_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.linear_bmcoupon_expired)
    LinearLayout linear_bmcoupon;

    @BindView(R.id.id_bab_activity_card_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_bab_activity_expired_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_bab_activity_expired_offline)
    LinearLayout offlineView;

    /**
     * Page number sent with each request; it is only ever reset to 1, on retry.
     */
    private int pageNum = 1;
    /**
     * Last accepted response. Item clicks index its voucher list, and once it is set, showLoading
     * sends requests even when the network check fails.
     */
    private CardWrapBean cardWrap;
    private BmYiGuoQiAdapter yiGuoQiAdapter;
    @BindView(R.id.bm_expired_txt_two)
    TextView bm_expired_txt_two;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_expired;
    }


    public void showLoading() {
        if (progressBar != null) {
            progressBar.show();
        }
        // Sends the request when the network is reported available or an earlier response exists;
        // with neither, it shows the offline view and hides the progress bar.
        if (NetworkUtil.isNetworkAvailable(getContext()) || cardWrap != null) {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }

            // The signed parameters and the last argument both carry flag 3, the status that
            // cardVoucher accepts.
            Map<String, String> signMap = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(), "pageNum=" + pageNum, "pageSize=10", "flag=3");
            cashFlowClient.cardVoucher(SystemUserCache.load().auth, signMap, String.valueOf(3));
        } else {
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
        yiGuoQiAdapter = new BmYiGuoQiAdapter(getActivity(), false);
        LinearLayoutManager couponlm = new LinearLayoutManager(getActivity());
        couponlm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(couponlm);
        // Unlike the usable tab, the adapter is attached here once; cardVoucher only replaces its
        // data.
        recyclerView.setAdapter(yiGuoQiAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        showLoading();

        yiGuoQiAdapter.setOnItemClickListener(new BmYiGuoQiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes cardWrap's voucher list, the same list cardVoucher gives the
                // adapter.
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
        // Hidden for every event, including failed ones and those carrying another status.
        progressBar.hide();
        // Only status "3" is applied, so a CardWrapBean posted for the usable tab's flag 1 leaves
        // this tab unchanged.
        if (dataMap.isRequestStatus() && dataMap.getStatus().equals("3")) {
            this.cardWrap = dataMap;
            // The full-list row is hidden when the voucher total is 0.
            linear_bmcoupon.setVisibility(dataMap.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            yiGuoQiAdapter.setData(dataMap.getVouchers());
            // Both lists count here, cards included, though only vouchers are listed; with 2 cards
            // and 0 vouchers, the empty view stays hidden.
            emptyView.setVisibility(dataMap.getBmbCards().size() == 0 && dataMap.getVouchers().size() == 0 ? View.VISIBLE : View.GONE);
            bm_expired_txt_two.setText(dataMap.getVoucherTotal() + "张>>");
        }
    }


    @OnClick({R.id.linear_bmcoupon_expired, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_bmcoupon_expired://全部优惠券
                // Opens the full voucher list with this tab's flag 3 and status false.
                startActivity(new Intent(getActivity(), AllCashcouponActivity.class).putExtra("flag", String.valueOf(3)).putExtra("status", false));
                break;
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry://重试
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // Sleeps 100 ms on an io thread, emits once, then switches to the main thread, so
                // showLoading updates views on the main thread after the progress bar is already
                // showing.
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
                        pageNum = 1;
                        showLoading();
                    }
                });
                break;
        }
    }
}
