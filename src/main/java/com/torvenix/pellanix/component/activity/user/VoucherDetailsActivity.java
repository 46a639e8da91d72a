/*
 * Shows one voucher's details. On start it either shows an offline panel, when there is no network
 * and nothing has loaded yet, or sends a signed request through cashFlowClient using the
 * relationId and flag intent extras. voucherDetails is called by EventBus when a
 * CashCouponDetailsBean is posted; it stores the bean and fills or hides each row depending on
 * which fields are present. The retry button hides the panel, waits briefly on an IO thread and
 * reruns initGraph on the main thread. Two static helpers turn time strings into yyyy/MM/dd dates.
 */
package com.torvenix.pellanix.component.activity.user;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VoucherDetailsActivity extends InjectActivity{

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.voucher_total)
    TextView mVoucherTotal;
    @BindView(R.id.voucher_balance)
    TextView mVoucherBalance;
    @BindView(R.id.voucher_mang)
    TextView mVoucherMang;
    @BindView(R.id.voucher_usagetype)
    TextView mVoucherUsagetype;
    @BindView(R.id.voucher_time)
    TextView mVoucherTime;
    @BindView(R.id.voucher_gittime)
    TextView mVoucherGittime;
    @BindView(R.id.voucher_used)
    TextView mVoucherUsed;
    @BindView(R.id.voucher_leixing)
    TextView mVoucherLeixing;
    @BindView(R.id.voucher_source)
    TextView mVoucherSource;
    @BindView(R.id.voucher_introduce)
    TextView mVoucherIntroduce;

    @BindView(R.id.linear_used)
    LinearLayout linear_used;
    @BindView(R.id.linear_leixing)
    LinearLayout linear_leixing;
    @BindView(R.id.linear_source)
    LinearLayout linear_source;
    @BindView(R.id.linear_introduce)
    LinearLayout linear_introduce;
    @BindView(R.id.linear_termvalidity)
    LinearLayout linear_termvalidity;
    @BindView(R.id.linear_gettime)
    LinearLayout linear_gettime;
    @BindView(R.id.relat_voucher_title)
    RelativeLayout relat_voucher_title;
    @BindView(R.id.relat_voucher_futitle)
    RelativeLayout relat_voucher_futitle;

    @BindView(R.id.id_bab_activity_mybill_offline)
    LinearLayout           offlineView;
    @BindView(R.id.id_cpb_activity_mybill_progressBar)
    CommonProgressBar progressBar;

    /**
     * Null until voucherDetails first runs. initGraph reads it, so the offline panel appears only
     * while nothing has been shown; once it is set, a later initGraph call sends the request even
     * without network.
     */
    private CashCouponDetailsBean coupon;


    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_details;
    }

    @Override
    public void initViews() {
        initActionBar();
        initGraph();
    }

    private void initActionBar() {
        // Title text colour and bar colour are given as hex strings; the back button just finishes
        // this activity.
        actionBar.setMiddleTitleRes(R.string.voucher_details, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherDetailsActivity.this.finish();
            }
        });
    }

    public void initGraph() {
        // The bar is shown first on both branches: the offline branch hides it again at once,
        // while the request branch leaves it for voucherDetails to hide.
        if (progressBar != null) {
            progressBar.show();
        }
        //无网络&&无数据
        if (!NetworkUtil.isNetworkAvailable(this) && coupon == null) {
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

            // Both parameters come straight from the intent, and a missing extra is concatenated
            // as the text null. The signed map and the cached user's auth value go to
            // cashFlowClient; no result is read here.
            Map<String, String> map = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load(),"relationId="+getIntent().getStringExtra("relationId"),
                    "flag=" + getIntent().getStringExtra("flag"));
            cashFlowClient.voucherDetails(SystemUserCache.load().auth,map);
        }
    }

    @Subscribe
    public void voucherDetails(CashCouponDetailsBean coupon){
        // There is no null check here, unlike initGraph, so this relies on binding being done
        // before any event arrives.
        progressBar.hide();
        this.coupon = coupon;
        mVoucherTotal.setText(TextUtils.isEmpty(coupon.getName()) ? "" : coupon.getName());
        // The condition is compared as text, so a zero condition leaves this blank and any other
        // value shows the requirement amount; the linear_used row below follows the same rule.
        mVoucherMang.setText(TextUtils.equals("0",String.valueOf(coupon.getUseCondition())) ? "" : coupon.getRequirementAmountStr());
        mVoucherUsagetype.setText(TextUtils.isEmpty(coupon.getSuitScopeStr()) ? "" : coupon.getSuitScopeStr());
        // Both title blocks share one rule. With a face amount of 10, the label reads ¥10 and both
        // blocks are visible. With an empty amount, both are gone and mVoucherBalance keeps its
        // earlier text.
        if(!TextUtils.isEmpty(coupon.getFaceAmountStr())){
            relat_voucher_title.setVisibility(View.VISIBLE); //金额title
            relat_voucher_futitle.setVisibility(View.VISIBLE);//钱币金额
            mVoucherBalance.setText("¥"+coupon.getFaceAmountStr());
        }else{
            relat_voucher_title.setVisibility(View.GONE); //金额title
            relat_voucher_futitle.setVisibility(View.GONE);//钱币金额
        }


        // The validity row needs both ends. Each string is parsed as yyyy-MM-dd HH:mm:ss and
        // reformatted to its day, so the row shows two yyyy/MM/dd dates joined by a dash, with the
        // times dropped.
        if(!TextUtils.isEmpty(coupon.getValidStartTime()) && !TextUtils.isEmpty(coupon.getValidEndTime())){
            linear_termvalidity.setVisibility(View.VISIBLE);
            mVoucherTime.setText(formatDate(parseDateToMillis(coupon.getValidStartTime())) + "-" + formatDate(parseDateToMillis(coupon.getValidEndTime())));
        }else{
            linear_termvalidity.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(coupon.getCreateTime())){
            linear_gettime.setVisibility(View.GONE);
        }else{
            linear_gettime.setVisibility(View.VISIBLE);
            // Unlike the validity dates, the creation time is shown exactly as received.
            mVoucherGittime.setText(coupon.getCreateTime());
        }

        if(coupon.getUseCondition() == 0){
            linear_used.setVisibility(View.GONE);
        }else{
            linear_used.setVisibility(View.VISIBLE);
            mVoucherUsed.setText(coupon.getRequirementAmountStr());
        }

        if(TextUtils.isEmpty(coupon.getSuitScopeStr())){
            linear_leixing.setVisibility(View.GONE);
        }else{
            linear_leixing.setVisibility(View.VISIBLE);
            mVoucherLeixing.setText(coupon.getSuitScopeStr());
        }

        if(TextUtils.isEmpty(coupon.getSource())){
            linear_source.setVisibility(View.GONE);
        }else{
            linear_source.setVisibility(View.VISIBLE);
            mVoucherSource.setText(coupon.getSource());
        }



        if(TextUtils.isEmpty(coupon.getIntroduce())){
            linear_introduce.setVisibility(View.GONE);
        }else{
            linear_introduce.setVisibility(View.VISIBLE);
            // The introduction is rendered as HTML, so any tags in it become formatting rather
            // than visible text.
            mVoucherIntroduce.setText(Html.fromHtml(coupon.getIntroduce()));
        }

    }


    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                offlineView.setVisibility(View.GONE);
                progressBar.show();
                // emit once after a short delay, then reload on the main thread
                Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> e) throws Exception {
                                // subscribeOn puts this sleep on an IO thread, so the UI thread
                                // keeps drawing the progress bar. The single emission then runs
                                // initGraph, which rechecks the network and may show the offline
                                // panel again.
                                Thread.sleep(100);
                                e.onNext("");
                            }
                        }, BackpressureStrategy.BUFFER)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<String>() {
                            @Override
                            public void onResult(String s) {
                                initGraph();
                            }
                        });

                break;
        }
    }



    /**
     * 封装的一层由String转化为Long类型
     */
    public static Long parseDateToMillis(String datestr){
        // Any failure, including a null or mismatched string, is caught, logged and returned as
        // -1, so callers always get a non-null value.
        Long millis;
        try{
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
            // parses in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(datestr);
            millis = date.getTime();
        }catch(Exception e){
            e.printStackTrace();
            millis = -1L;
        }
        return millis;
    }
    /**
     * 实现将Long类型转为"yyyy/MM/dd"
     */
    public static String formatDate(Long millis) {
        // Formats in the default time zone, the same one the parse uses, so a parsed value maps
        // back to its calendar day; the -1 failure value still yields a date rather than an error.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd"); // 格式化时间
        Date curDate = new Date(millis);
        // pattern defined above
        String dateStr = formatter.format(curDate);
        return dateStr;
    }

}
