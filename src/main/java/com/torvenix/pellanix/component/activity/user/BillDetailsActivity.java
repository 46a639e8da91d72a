/*
 * Shows the details of one order, taken entirely from intent extras: title, creation time, order
 * number and amount, plus one or two payment lines. initViews sets up the action bar and then
 * calls initGraph. initGraph fills the fixed text, splits the "combination" extra by commas into
 * combinationParts, and then calls showFirstStatus and, for two or more parts, showSecondStatus.
 * Both of those read combinationParts, so they depend on initGraph having set it first.
 */
package com.torvenix.pellanix.component.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.widget.BamenActionBar;

/**
 * 订单详情
 */
public class BillDetailsActivity extends InjectActivity {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
//    详情标题
    @BindView(R.id.txt_bill_title)
    TextView mTxtBillTitle;
//    创建时间
    @BindView(R.id.txt_bill_creattime)
    TextView mTxtBillCreattime;
//    订单编号
    @BindView(R.id.txt_bill_number)
    TextView mTxtBillNumber;
//    订单金额
    @BindView(R.id.txt_bill_money)
    TextView mTxtBillMoney;
    @BindView(R.id.txt_bill_coupon)
    TextView mTxtBillCoupon;
    @BindView(R.id.txt_bill_bmbean)
    TextView mTxtBillBmbean;
    @BindView(R.id.txt_status1)
    TextView txtStatus1;
    @BindView(R.id.txt_status2)
    TextView txtStatus2;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.linear_mode)
    LinearLayout linearMode;

    /**
     * Set only in initGraph and only when "combination" is non-empty; each part is a code of "1",
     * "2" or "3" that chooses which amount extra a payment line shows.
     */
    private String [] combinationParts;
    @Override
    public int getLayoutId() {
        return R.layout.activity_billdetails;
    }

    @Override
    public void initViews() {
        initActionBar();
        initGraph();
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.bill_details, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void initGraph(){
        // Each line shows empty text when its extra is missing or empty; otherwise it shows a
        // label followed by the value, except the title, which shows the value alone.
        mTxtBillTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("transname")) ? "" : getIntent().getStringExtra("transname"));
        mTxtBillCreattime.setText(TextUtils.isEmpty(getIntent().getStringExtra("createtime")) ? "" : "创建时间："+getIntent().getStringExtra("createtime"));
        mTxtBillNumber.setText(TextUtils.isEmpty(getIntent().getStringExtra("orderno")) ? "" : "订单编号："+getIntent().getStringExtra("orderno"));
        mTxtBillMoney.setText(TextUtils.isEmpty(getIntent().getStringExtra("transamountstr")) ? "" : "订单金额："+getIntent().getStringExtra("transamountstr"));
        String combination=getIntent().getStringExtra("combination");
        // When "combination" is missing or empty, no payment line is filled and the separator and
        // second row keep their layout visibility.
        if (!TextUtils.isEmpty(combination)){
            combinationParts = combination.split(",");
            // For example, "3" yields one part: only the first line is set and the second row is
            // hidden. "1,3" yields two parts: both lines are set and the row is shown. Parts after
            // the second are ignored.
            if (combinationParts.length==1){
                showFirstStatus();
                view.setVisibility(View.GONE);
                linearMode.setVisibility(View.GONE);
            }else {
                showFirstStatus();
                showSecondStatus();
                view.setVisibility(View.VISIBLE);
                linearMode.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showFirstStatus(){
        // Code "1" shows bmbamountstr, "2" shows bmbcardamountstr and "3" shows voucheramountstr,
        // each prefixed with "-". Any other code leaves the label and amount unchanged.
        if (combinationParts[0].equals("1")){
            txtStatus1.setText("游戏币：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbamountstr")) ? "" : "-"+getIntent().getStringExtra("bmbamountstr"));
        }else if (combinationParts[0].equals("2")){
            txtStatus1.setText("游戏币卡：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbcardamountstr")) ? "" : "-"+getIntent().getStringExtra("bmbcardamountstr"));
        }else if(combinationParts[0].equals("3")){
            txtStatus1.setText("代金券：");
            mTxtBillCoupon.setText(TextUtils.isEmpty(getIntent().getStringExtra("voucheramountstr")) ? "" : "-"+getIntent().getStringExtra("voucheramountstr"));
        }
    }

    public void showSecondStatus(){
        // Uses the same code-to-extra mapping as showFirstStatus but writes to the second row. It
        // needs at least two parts, which holds because it is only called from the multi-part
        // branch.
        if (combinationParts[1].equals("1")){
            txtStatus2.setText("游戏币：");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbamountstr")) ? "" : "-"+getIntent().getStringExtra("bmbamountstr"));
        }else if(combinationParts[1].equals("2")){
            txtStatus2.setText("游戏币卡：");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbcardamountstr")) ? "" : "-"+getIntent().getStringExtra("bmbcardamountstr"));
        }else if (combinationParts[1].equals("3")){
            txtStatus2.setText("代金券：");
            mTxtBillBmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("voucheramountstr")) ? "" : "-"+getIntent().getStringExtra("voucheramountstr"));
        }
    }
}
