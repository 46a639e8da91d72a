/*
 * Shows the user's game-currency balance and starts the recharge flow. The balance is first taken
 * from the "bmbean" intent extra. It is then requested again on every onResume and replaced when a
 * BamenPeas event arrives. Tapping recharge sends a signed channelSwitch request. A ChannelBean
 * list event then decides whether to open BmRechargeActivity, show the bind-phone dialog, or show
 * a toast saying recharge is closed. The right title opens RevenueExpenditureActivity.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.GravityToast;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.util.ClipboardUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 我的游戏币的界面
 */

public class BmAppMybmbActivity extends InjectActivity{

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.txt_mybmbean)
    TextView mybmbean;

    @BindView(R.id.mybmbpay)
    Button mypay;



    @Override
    public void initViews() {
        initGraph();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_my_bmb;
    }



    /** click事件 */
    @OnClick({R.id.mybmbpay, R.id.txt_contactcustomer_service})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mybmbpay:
                // With no network, a toast is shown and no request is made.
                if(!NetworkUtils.isNetworkAvailable(this)){
                    GravityToast.showResId(this, R.string.network_err);
                    return;
                }
                // The analytics event name starts with the channel name, so counts are split by
                // channel.
                TCAgent.onEvent(this, ChannelUtil.getChannelName(this) + "游戏币", "我的游戏币-充值点击");
                SystemUserCache user = SystemUserCache.load();
                // Request parameters are built and signed from the cached user, and the user's
                // auth is sent with the call.
                Map<String, String> params = RequestSigner.buildSignedParamsNoAuth(user);
                cashFlowClient.channelSwitch(user.auth, params);
                break;
            case R.id.txt_contactcustomer_service:
                // Copies this fixed string to the clipboard. No message is shown here.
                ClipboardUtil.copyText(this, "1234567890");
                break;
        }
    }

    /** 初始化标题栏 */
    private void initGraph(){
        actionBar.setMiddleTitleRes(R.string.my_bamen_bean_title, "#fafafa");
        actionBar.setRightTitleRes(R.string.details_title, "#fafafa");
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
            public void onClick(View v) {
                TCAgent.onEvent(BmAppMybmbActivity.this, ChannelUtil.getChannelName(BmAppMybmbActivity.this) + "游戏币", "游戏币明细点击");
                Intent intent = new Intent(BmAppMybmbActivity.this, RevenueExpenditureActivity.class);
                startActivity(intent);
            }
        });


        // A missing or empty extra is shown as "0".
        mybmbean.setText(TextUtils.isEmpty(getIntent().getStringExtra("bmbean")) ? "0" : getIntent().getStringExtra("bmbean"));
        // The recharge button is shown only when the extra equals "1". A missing extra gives null,
        // which does not match, so the button is hidden.
        mypay.setVisibility(TextUtils.equals("1",getIntent().getStringExtra("rechargeBmb")) ?View.VISIBLE : View.GONE);
    }

    /** 回到界面时重新请求余额 */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so the balance is
        // refreshed each time the screen returns.
        SystemUserCache user = SystemUserCache.load();
        userRequestManager.getBamenPeas( user.id, user.token,user.auth);
    }


    /**
     * 信道标记如果关闭，则充值不开放
     */
    @Subscribe
    public void channel( List<ChannelBean> channelBeans){
        // A null or empty list does nothing.
        if(channelBeans!= null && channelBeans.size()>0){
              for(ChannelBean channelBean :channelBeans){
                  // Only entries with the code "bmb_recharge" are acted on. If there are several,
                  // each one triggers its own outcome.
                  if(TextUtils.equals("bmb_recharge",channelBean.getCode())){
                      // A switch flag of "1" allows recharge. Any other value shows the
                      // recharge-closed toast.
                      if(TextUtils.equals("1",channelBean.getSwitchFlag())){
                          // Recharge opens only when the cached user has a phone number. Otherwise
                          // the dialog asks the user to bind one and is flagged with
                          // setShouldRecharge(1).
                          if(!TextUtils.isEmpty(SystemUserCache.load().tel)){
                              Intent intent1 = new Intent(this, BmRechargeActivity.class);
                              startActivity(intent1);
                          }else{
                              ShowBindTelTipsDialog showBindTelTipsDialog = new ShowBindTelTipsDialog(this);
                              showBindTelTipsDialog.setShouldRecharge(1);
                              showBindTelTipsDialog.show();
                          }
                      }else  ToastUtil.showToast(this,"抱歉，充值暂未开放，如有问题，请联系客服");
                  }
              }
        }
    }

    /**
     * 数据请求成功后数据的填充
     */
    @Subscribe
    public void setBamenBeans(BamenPeas bamenPeas){
        if (bamenPeas.isRequestSuccess()) {
            // On success, the points are cached and the balance text is updated, with an empty
            // amount string shown as "0".
            SystemUserCache.setPoints( bamenPeas.getPoints());
            if(bamenPeas != null)mybmbean.setText(TextUtils.isEmpty(bamenPeas.getBmbAmountStr()) ? "0" : bamenPeas.getBmbAmountStr());
        } else {
            // On failure, a toast appears only when the network is down. Any other failure leaves
            // the screen unchanged.
            if(!NetworkUtils.isNetworkAvailable(BmAppMybmbActivity.this)){
                GravityToast.show(this, "网络断开了，请检查后重试");
            }
        }
    }
}
