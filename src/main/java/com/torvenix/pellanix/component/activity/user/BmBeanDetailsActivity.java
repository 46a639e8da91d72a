/*
 * Shows one cash-flow record passed in by intent: a header with a back button, then the type,
 * signed amount, name, flag text, time and number of the transaction.
 */
package com.torvenix.pellanix.component.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.widget.BamenActionBar;

public class BmBeanDetailsActivity extends BamenActivity{
    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.txt_detailstype)
    TextView mTxtDetailstype;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.txt_tradename)
    TextView mTxtTradename;
    @BindView(R.id.txt_rechargetype)
    TextView mTxtRechargetype;
    @BindView(R.id.txt_tradetime)
    TextView mTxtTradetime;
    @BindView(R.id.txt_tradeno)
    TextView mTxtTradeno;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmbeandetails;
    }

    @Override
    public void initViews() {
        initActionBar();
        initData();
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.expenditure_details_title, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without setting a result.
                finish();
            }
        });
    }

    public void initData() {
        // The caller must put a non-null FlowingInfo under the "flowing" key, because its getters
        // are called right away.
        FlowingInfo flow = (FlowingInfo) getIntent().getSerializableExtra("flowing");
        // Flags 1 and 3 count as incoming, so the amount gets a plus sign and the green color. Any
        // other flag, for example 2, is shown as outgoing with a minus sign and dark gray.
        if (flow.getTransFlag() == 1 || flow.getTransFlag() == 3) {
            mTxtDetailstype.setText("入账游戏币");
            mTxtMoney.setText("+" + flow.getTransAmountStr());
            mTxtMoney.setTextColor(getResources().getColor(R.color.green_00b6ec));
        }else {
            mTxtDetailstype.setText("出账游戏币");
            mTxtMoney.setText("-" + flow.getTransAmountStr());
            mTxtMoney.setTextColor(getResources().getColor(R.color.black_4d4d4d));
        }
        // isEmpty is true for null as well as for empty text, so a missing value shows as a blank
        // field instead of being passed to setText as null.
        mTxtTradename.setText(TextUtils.isEmpty(flow.getTransName()) ? "" : flow.getTransName());
        mTxtRechargetype.setText(TextUtils.isEmpty(flow.getTransFlagStr()) ? "" : flow.getTransFlagStr());
        mTxtTradetime.setText(TextUtils.isEmpty(flow.getCreateTime()) ? "" : flow.getCreateTime());
        mTxtTradeno.setText(TextUtils.isEmpty(flow.getTransNo()) ? "" : flow.getTransNo());
    }
}
