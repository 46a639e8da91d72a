/*
 * Lets the user choose or type a recharge amount, checks that recharging is switched on, asks for
 * an order and opens its payment page, then reports the outcome to the caller. The radio group and
 * the text field keep each other in step: picking a button copies its label into the field, and
 * typing anything else clears the selection. Pressing pay only requests the channel list; channel
 * and orderNo are EventBus subscribers that carry the flow on when those events arrive. The
 * payment page's reply updates payStatus, which is sent back with result code 1 when the user
 * leaves.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.util.ClipboardUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.util.PackageHelper;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.XRadioGroup;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值
 */
public class BmRechargeActivity extends InjectActivity {
    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.bm_app_pay_num)
    XRadioGroup mBmAppPayNum;
    @BindView(R.id.bm_app_input)
    EditText mBmAppInput;
    @BindView(R.id.bm_app_pay_select_money)
    TextView selectMoney;
    @BindView(R.id.rb_defaut)
    RadioButton rbDefaut;
    /**
     * The radio button whose label was last copied into the input; afterTextChanged compares the
     * current text against it.
     */
    private RadioButton checkedRadio;
    private int resultCode = 1;
    private int requestCode = 2;
    /**
     * Stays "requesting" until the payment page returns a value, and is what the caller receives
     * under "money".
     */
    private String payStatus = "requesting";
    /**
     * The amount text read when the order is requested, passed on to the payment page.
     */
    private String amount;

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_recharge;
    }

    @Override
    public void initViews() {
        initActionBar();
        initData();
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.bm_recharge_title,"#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("money", payStatus);
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    public void initData() {
        // The default text and the default button are set before any listener is attached below,
        // so neither change runs those listeners.
        mBmAppInput.setText("50");
        mBmAppPayNum.check(rbDefaut.getId());
        mBmAppInput.setSelection(mBmAppInput.getText().length());
        checkedRadio = (RadioButton) findViewById(R.id.rb_defaut);
        selectMoney.setText(Html.fromHtml("请选择金额<font color=#cccccc>&nbsp;&nbsp;&nbsp;&nbsp;(1元=1游戏币)</font>"));
        mBmAppPayNum.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                //获取到当前选中的RadioButton的实例
                checkedRadio = (RadioButton) findViewById(checkedId);
                // Copying the label runs the text watcher, and if the label passes through
                // onTextChanged unchanged, afterTextChanged finds it equal to this button's label
                // and keeps the selection.
                mBmAppInput.setText(checkedRadio.getText().toString());
                mBmAppInput.setSelection(mBmAppInput.length());
            }
        });
        mBmAppInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // Cuts every decimal digit after the second: "12.345" has three digits after
                    // the dot, so it is cut at index 2+3 to "12.34" and the caret moves to the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mBmAppInput.setText(s);
                        mBmAppInput.setSelection(s.length());
                    }
                }
                // A lone dot, ignoring spaces, becomes "0." with the caret after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(2);
                }

                // A leading zero followed by anything other than a dot collapses to "0", so "05"
                // becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mBmAppInput.setText(s.subSequence(0, 1));
                        mBmAppInput.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkedRadio != null) {
                    // checkedRadio is not reset here, so each later edit is compared against the
                    // last chosen label and clears the group again if it differs.
                    if (!s.toString().equals(checkedRadio.getText().toString())) {
                        // The listener is removed before clearCheck so that clearing does not run
                        // it and rewrite the input, and then an equivalent listener is attached
                        // again.
                        mBmAppPayNum.setOnCheckedChangeListener(null);
                        //取消所有RadioButton的选中状态
                        mBmAppPayNum.clearCheck();
                        //通过setOnCheckedChangeListener这个方法把事件监听传入进去
                        mBmAppPayNum.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                                checkedRadio = (RadioButton) findViewById(checkedId);
                                mBmAppInput.setText(checkedRadio.getText().toString());
                                mBmAppInput.setSelection(mBmAppInput.length());
                            }
                        });

                    }
                }
            }
        });
    }

    @OnClick(R.id.pay_pay)
    public void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(this, R.string.network_err);
            return;
        }
        // Only the channel list is requested here. The amount is read and checked later in
        // channel, so edits made before that event arrives are the ones used.
        SystemUserCache sysUser = SystemUserCache.load();
        Map<String, String> requestParams = RequestSigner.buildSignedParamsNoAuth(sysUser);
        cashFlowClient.channelSwitch(sysUser.auth, requestParams);
    }

    @Subscribe
    public void channel(List<ChannelBean> beans) {
        // Every bean with code "bmb_recharge" is handled and others are ignored; a null or empty
        // list does nothing.
        if (beans != null && beans.size() > 0) {
            for (ChannelBean item : beans) {
                if (TextUtils.equals("bmb_recharge", item.getCode())) {
                    // Switch flag "1" means recharging is enabled; any other value shows a message
                    // that recharge is not open.
                    if (TextUtils.equals("1", item.getSwitchFlag())) {
                        String boxChannelString = ChannelUtil.getChannel(BmRechargeActivity.this);
                        LogUtil.debug("-------" + boxChannelString);
                        amount = mBmAppInput.getText().toString();
                        String packgeName = PackageHelper.getCurrentProcessName(this);
                        if (!TextUtils.isEmpty(amount)) {
                            if (isValidAmount(amount)) {
                                SystemUserCache sysUser = SystemUserCache.load();
                                // The amount is sent in hundredths, so "50.5" becomes 5050, and
                                // Math.round removes the small error that double multiplication
                                // can leave.
                                Map<String, String> requestParams = RequestSigner.buildSignedParamsNoAuth(sysUser,
                                        "appId=" + AppConstants.CHANNEL_ID,
                                        "totalAmount=" + Math.round(Double.parseDouble(amount)*100),
                                        "boxChannel=" + boxChannelString,
                                        "packageName=" + packgeName,
                                        "serviceId=",
                                        "platformId=2",
                                        "serviceName=",
                                        "remark=");
                                cashFlowClient.orderNo(sysUser.auth, requestParams, this);
                            }
                        } else {
                            ToastUtil.showToast(this, "充值金额不能为空");
                        }
                    } else {
                        ToastUtil.showToast(this, "抱歉，充值暂未开放，如有问题，请联系客服");
                    }
                }
            }
        }
    }

    @Subscribe
    public void orderNo(OrderBean order) {
        if (order != null) {
            // Only a "WAP" order opens the payment page, and other types are ignored. The page is
            // started for a result with requestCode 2, and its reply arrives in onActivityResult.
            if (TextUtils.equals("WAP", order.getType())) {
                startActivityForResult(new Intent(BmRechargeActivity.this, WebActivity.class)
                        .putExtra("bm_sdk_web_url", order.getH5PayUrl())
                        .putExtra("money", amount), requestCode);
            }
        }
    }

    private boolean isValidAmount(String amount) {
        // The range check is inclusive: 10 and 10000 pass, 9.99 and 10000.01 fail, and zero gets
        // its own message before the range test.
        if (TextUtils.isEmpty(amount) || Float.parseFloat(amount) == 0) {
            ToastUtil.showToast(this, "充值金额不正确");
            return false;
        } else if (Float.parseFloat(amount) > 10000 || Float.parseFloat(amount) < 10) {
            ToastUtil.showToast(this, "请输入10~10000以内的金额");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends payStatus with result code 1 and finishes the activity before the key event
        // is handed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("money", payStatus);
            setResult(resultCode, intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameters shadow the fields, so this.requestCode is the field value 2 that was used
        // to launch the payment page.
        if (requestCode == this.requestCode) {
            if (data != null) {
                // A reply of "requesting", or no reply data, is treated as a cancelled payment and
                // "fail" as a failure. Any other status shows no message, but it is still stored
                // for the caller.
                payStatus = data.getStringExtra("money");
                if (TextUtils.equals("requesting", payStatus)) {
                    ToastUtil.showToast(BmRechargeActivity.this, "取消支付");
                } else if (TextUtils.equals("fail", payStatus)) {
                    ToastUtil.showToast(BmRechargeActivity.this, "支付失败");
                }
            } else {
                ToastUtil.showToast(BmRechargeActivity.this, "取消支付");
            }
        }
    }

    @OnClick(R.id.txt_contactcustomer_service)
    public void contactService(View view) {
        // Copies a fixed string to the clipboard, and nothing else is shown to the user.
        ClipboardUtil.copyText(BmRechargeActivity.this, "1234567890");
    }
}
