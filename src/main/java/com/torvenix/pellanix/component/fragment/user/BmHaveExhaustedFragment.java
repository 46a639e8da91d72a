/*
 * Shows the user's bean cards and coupons for request flag "2", in two lists with count rows that
 * open the full lists and detail screens. onViewCreated runs initView, which builds adapters and
 * layout managers and then calls showLoading. showLoading either shows the offline page or sends a
 * signed cardVoucher request. The reply arrives as a CardWrapBean event in cardVoucher, which
 * stores it in cardWrap and fills both lists; the item click handlers index into those stored
 * lists. Retry waits briefly off the main thread and then calls showLoading again on the main
 * thread.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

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
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BmHaveExhaustedFragment extends InjectFragment {

    /**
     * Page sent by showLoading; the retry path sets it back to 1 before reloading.
     */
    private int pageNum = 1;

    private CashCouponAdapter cashCouponAdapter;
    private BmBeanCardAdapter bmCardAdapter;

    /**
     * Latest accepted response, null until cardVoucher accepts one; showLoading treats null as
     * nothing loaded yet, and the item click handlers read their rows from its lists.
     */
    private CardWrapBean cardWrap;

    @BindView(R.id.id_cpb_activity_haveexhausted_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_haveexhausted_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_bab_activity_haveexhausted_offline)
    LinearLayout offlineView;

    @BindView(R.id.bm_cardwrap_count_two)
    TextView mBmCardwrapCount;//豆卡数量
    @BindView(R.id.bm_cardwrap_recyitem_two)
    RecyclerView mBmCardwrapRecyitem;//豆卡

    @BindView(R.id.bm_coupon_txt_two)
    TextView mBmCouponTxt;//优惠券数量
    @BindView(R.id.bm_coupon_recycler_two)
    RecyclerView mBmCouponRecy;//优惠券

    @BindView(R.id.linear_bmcard_have)
    LinearLayout linear_bmcard;//豆卡的所有记录
    @BindView(R.id.linear_bmcoupon_have)
    LinearLayout linear_bmcoupon;//优惠券的所有记录
    @BindView(R.id.view_coupon_status)
    View view_coupon_status;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_haveexhausted;
    }


    /**
     * Called both from initView and from the retry callback, so each view is null-checked in case
     * the bindings were cleared.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.show();
        }
        // The offline page appears only when there is no network and no data yet; with data
        // already shown and the network down, the else branch still sends the request.
        if (!NetworkUtil.isNetworkConnected(getContext()) && cardWrap == null) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            if (progressBar != null) {
                progressBar.hide();
            }
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
            // pageSize is fixed at 10; the "2" passed to cardVoucher matches the status that the
            // cardVoucher event handler requires before it accepts a response.
            Map<String, String> cardwrap = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(), "pageNum=" + pageNum, "pageSize=10", "flag=2");
            cashFlowClient.cardVoucher(SystemUserCache.load().token, cardwrap, "2");
        }
    }

    /**
     * Layout managers are set here, but the adapters are attached to the lists only when data
     * arrives in cardVoucher.
     */
    public void initView() {

        bmCardAdapter = new BmBeanCardAdapter(getActivity(), 0, false);
        cashCouponAdapter = new CashCouponAdapter(getActivity(), 0, false);

        LinearLayoutManager LayoutManager = new LinearLayoutManager(getActivity());//豆卡
        LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//优惠券
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBmCardwrapRecyitem.setLayoutManager(LayoutManager);
        mBmCouponRecy.setLayoutManager(layoutManager);

        showLoading();

        // position indexes cardWrap.getBmbCards(), the same list handed to bmCardAdapter, so a
        // click maps to the card shown in that row.
        bmCardAdapter.setOnItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //豆卡
                startActivity(new Intent(getContext(), BmbeanCardDetailsActivity.class)
                        .putExtra("relationId", cardWrap.getBmbCards().get(position).getRelationId()));
            }
        });
        // The coupon adapter reuses the bean-card listener type; the detail screen receives the
        // voucher id and relationId as strings, with flag "1".
        cashCouponAdapter.setItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //优惠券
                startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                        .putExtra("id", String.valueOf(cardWrap.getVouchers().get(position).getId()))
                        .putExtra("flag", "1")
                        .putExtra("relationId", String.valueOf(cardWrap.getVouchers().get(position).getRelationId())));
            }
        });

    }

    /**
     * The progress bar is hidden for every CardWrapBean event, but the views are filled only when
     * status is "2" and the request succeeded, so events for other statuses change nothing else.
     */
    @Subscribe
    public void cardVoucher(CardWrapBean cardWrap) {
        progressBar.hide();
        if (cardWrap.getStatus().equals("2") && cardWrap.isRequestStatus()) {
            this.cardWrap = cardWrap;
            if (this.cardWrap == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // The total is shown with a fixed suffix, e.g. 3 becomes "3张>>".
            mBmCardwrapCount.setText(cardWrap.getBmbCardTotal() + "张>>");

            // With a total of 0 the row is GONE, so its click into the full list cannot be
            // reached.
            linear_bmcard.setVisibility(cardWrap.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);

            bmCardAdapter.setCards(cardWrap.getBmbCards());
            mBmCardwrapRecyitem.setAdapter(bmCardAdapter);
            mBmCardwrapRecyitem.setHasFixedSize(false);
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);


            mBmCouponTxt.setText(cardWrap.getVoucherTotal() + "张>>");

            linear_bmcoupon.setVisibility(cardWrap.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);

            cashCouponAdapter.setItems(cardWrap.getVouchers());
            mBmCouponRecy.setAdapter(cashCouponAdapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);

            // Shown only when both totals are nonzero, e.g. 2 cards and 0 coupons hides it.
            view_coupon_status.setVisibility(
                    cardWrap.getBmbCardTotal() == 0
                            || cardWrap.getVoucherTotal() == 0 ?
                            View.GONE :
                            View.VISIBLE);

            // This final check uses list sizes rather than totals and overrides the earlier
            // emptyView setting, e.g. totals of 5 with both lists empty still shows the empty
            // view.
            emptyView.setVisibility(
                    cardWrap.getBmbCards().size() != 0
                            || cardWrap.getVouchers().size() != 0 ?
                            View.GONE :
                            View.VISIBLE);
        }
    }

    /**
     * Receives clicks from the three views that the ViewBinder wires to onClick.
     */
    @OnClick({R.id.linear_bmcard_have, R.id.linear_bmcoupon_have, R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_bmcard_have://所有豆卡
                // Both full-list screens get flag "2" and status false, matching this fragment's
                // request flag.
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class)
                        .putExtra("flag", "2")
                        .putExtra("status", false));
                break;
            case R.id.linear_bmcoupon_have://所有优惠券
                startActivity(new Intent(getActivity(), AllCashcouponActivity.class)
                        .putExtra("flag", "2")
                        .putExtra("status", false));
                break;
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry://点击重试按钮
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // The offline page is hidden and the progress bar shown at once; one item is
                // emitted after a 100 ms sleep on an io thread and observed on the main thread,
                // where showLoading runs the network check again and may bring the offline page
                // back.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        //强行添加一个100ms的延时操作
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber() {
                    @Override
                    public void a_(Object o) {
                        // The emitted empty string is passed on but reload ignores it.
                        reload((String) o);
                    }

                    public void reload(String s) {
                        BmHaveExhaustedFragment.this.pageNum = 1;
                        BmHaveExhaustedFragment.this.showLoading();
                    }
                });
        }
    }
}
