/*
 * Shows the result of a top-up: the amount passed in the intent, the user's VIP badge and two
 * buttons. initViews styles the action bar, and then initGraph sends two requests whose results
 * arrive as event-bus events. setBamenBeans stores the new points, shows or hides the card offer
 * and sets the badge. myMine keeps the recharge figure that the privileges button forwards to
 * VipPrivilegeActivity.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TransactionDetailsActivity extends InjectActivity {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;   // 标题栏
    @BindView(R.id.txt_recharge_money)
    TextView mTxtRechargeMoney; //订单名称、充值金额
    @BindView(R.id.img_vip_grade)
    ImageView mImgVipGrade; //会员等级
    @BindView(R.id.btn_view_privileges)
    Button mBtnViewPrivileges;   // 查看特权
    @BindView(R.id.bay_bmbean_card)
    Button mBayBmbeanCard;   //购买会员卡
    @BindView(R.id.txt_bay_bmcard)
    TextView mTxtBayBmcard; //购买提示文字显隐
    @BindView(R.id.txt_congratulations)
    TextView mTxtCongratulations;   //恭喜文字显隐

    /**
     * Null until myMine receives a SwitchMineBean, so a tap on the privileges button before then
     * passes null.
     */
    private String rechargeBmb; //充值游戏币

    @Override
    public void initViews() {
        initActionBar();
        initGraph();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.transaction_details, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化界面
    public void initGraph(){
        // A missing extra is null, and string concatenation then shows the text "null".
        String money = this.getIntent().getStringExtra("money");
        mTxtRechargeMoney.setText("成功充值"+money+"游戏币");
        //发送查询当前拥有八门币接口
        SystemUserCache systemUserCache = SystemUserCache.load();
        userRequestManager.getNewBamenPeas(systemUserCache.id, systemUserCache.token, "1", systemUserCache.auth);
        // The parameters are built from the cached user with RequestSigner and sent together with
        // its auth value.
        Map<String, String> params = RequestSigner.buildSignedParamsNoAuth(systemUserCache);
        userRequestManager.myMine(systemUserCache.auth, params);
    }
    //点击事件
    @OnClick({R.id.btn_view_privileges, R.id.bay_bmbean_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_view_privileges:  //查看特权
                startActivity(new Intent(TransactionDetailsActivity.this,VipPrivilegeActivity.class).
                        putExtra("rechargeBmb",rechargeBmb));
                break;
            case R.id.bay_bmbean_card:  //购买会员卡
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.H5_BAMEN_DSC_URL);
                intent.putExtra("title", "游戏币商城");
                startActivity(intent);
                break;
        }
    }

    //刷新vip等级 及八门币
    @Subscribe
    public void setBamenBeans(BamenPeas b) {
        // Failed responses change nothing on screen.
        if (b.isRequestSuccess()) {
            SystemUserCache.setPoints(b.getPoints());
            // With no switch data the card views keep their current visibility. A value of "1"
            // shows both views, and any other value hides both.
            if (b.getSwitchVo()!=null){
                if(TextUtils.equals("1",b.getSwitchVo().getBmbCard())){
                    mTxtBayBmcard.setVisibility(View.VISIBLE);
                    mBayBmbeanCard.setVisibility(View.VISIBLE);
                }else{
                    mTxtBayBmcard.setVisibility(View.GONE);
                    mBayBmbeanCard.setVisibility(View.GONE);
                }
            }
            showVipGrade(b.getVipLevel());
        }
    }

    // 根据vip等级显示对应vip图片
    public void showVipGrade(int grade) {
        // grade must be at most 9: grade 3 reads grades[2], which is vip3, while 10 would index
        // past the array and throw.
        if (grade > 0) {
            int[] grades = new int[]{R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4, R.drawable.vip5,
                    R.drawable.vip6, R.drawable.vip7, R.drawable.vip8, R.drawable.vip9};
            mImgVipGrade.setImageDrawable(getResources().getDrawable(grades[grade - 1]));
            mTxtCongratulations.setVisibility(View.VISIBLE);
        } else {
            // Zero or a negative grade clears the badge and hides the congratulations text.
            mImgVipGrade.setImageDrawable(null);
            mTxtCongratulations.setVisibility(View.GONE);
        }
    }
    //获取充值游戏币
    @Subscribe
    public void myMine(SwitchMineBean s){
        rechargeBmb=s.getRechargeBmb();
    }
}
