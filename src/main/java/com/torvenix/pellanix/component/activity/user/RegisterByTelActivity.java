/*
 * Runs a two-step phone sign-up screen: the user first requests an SMS code, then submits phone,
 * password and code. Clicks start the steps. Server replies arrive as DataObjectEvent on
 * onResponse, which either chains the next request or shows a result. Checking the phone number
 * leads to sending the code and starting a resend countdown. Checking the code leads to
 * registering, and success posts the credentials as a sticky RegisterEvent before the screen
 * closes. telNumber, password and identifyingCode carry values between the click handlers and the
 * replies.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.TelIsRegisteredDialog;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 电话号码注册页面
 */

public class RegisterByTelActivity extends InjectActivity {

    @BindView(R.id.id_bab_activity_registerByTel_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_et_activity_registerByTel_inputTel)
    TextInputEditText inputTelEt;
    @BindView(R.id.id_til_activity_registerByTel_inputTelContainer)
    TextInputLayout inputTelContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showTelErr)
    TextView showTelErrTv;
    @BindView(R.id.id_rb_activity_registerByTel_viewProtocols)
    RadioButton viewProtocolsRb;
    @BindView(R.id.id_tv_activity_registerByTel_protocols)
    TextView protocolsTv;
    @BindView(R.id.id_btn_activity_registerByTel_nextStep)
    Button nextStepBtn;
    @BindView(R.id.id_TV_activity_registerByTel_useUsername)
    TextView useUsernameTv;
    @BindView(R.id.id_btn_activity_registerByTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;
    @BindView(R.id.id_et_activity_registerByTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;
    @BindView(R.id.id_et_activity_registerByTel_inputPassword)
    TextInputEditText inputPassword;
    @BindView(R.id.id_til_activity_registerByTel_inputPasswordContainer)
    TextInputLayout inputPasswordContainer;
    @BindView(R.id.id_tv_activity_registerByTel_showPasswordErr)
    TextView showPasswordErrTv;

    /**
     * Seconds left before the get-code button is enabled again. The handler decrements it and puts
     * it back to 60 when it reaches zero.
     */
    private int countdownSeconds = 60;
    /**
     * Set when the get-code button is clicked. Read later by the send-code step and by the
     * analytics and RegisterEvent after registration.
     */
    private String telNumber;
    private String password;
    private String identifyingCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_by_tel;
    }

    @Override
    public void initViews() {
        // Styling runs before the listeners are attached. Both use fields that ButterKnife has
        // already bound.
        initGraph();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same channel-prefixed label, so the analytics tool can
        // pair them.
        TCAgent.onPageStart(this, ChannelUtil.getChannelName(this)+"进入手机号注册界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this)+"离开手机号注册界面");
    }

    private void initGraph() {
        String protocols = resources.getString(R.string.user_agreement);
        String content = resources.getString(R.string.protocols);
        // Html.fromHtml colours the two strings differently, so the agreement label shows grey and
        // the clickable protocol text shows blue.
        protocolsTv.setText(Html.fromHtml("<font color='#4d4d4d'>" + protocols
                + "</font>" + "<font color='#00b6ec'>" + content + "</font>"));
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.register_by_tel, "#fafafa");
    }

    private void setupListeners() {
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgent.onPageEnd(RegisterByTelActivity.this, ChannelUtil.getChannelName(RegisterByTelActivity.this)+"电话注册界面顶部返回按钮被点击了");
                finish();
            }
        });
        // Any edit hides the matching error line. INVISIBLE keeps its space, so the form does not
        // jump when the error appears or disappears.
        inputTelEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                super.beforeTextChanged(charSequence, start, count, after);
                showTelErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });
        inputIdentifyingCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.id_btn_activity_registerByTel_getIdentifyingCode, R.id.id_tv_activity_registerByTel_protocols, R.id.id_TV_activity_registerByTel_useUsername, R.id.id_btn_activity_registerByTel_nextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_TV_activity_registerByTel_useUsername:
                TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "使用用户名注册被点击了");
                // This activity finishes after starting the username sign-up screen, so pressing
                // back from there does not return here. The protocol screen below does not finish
                // it, and the typed input stays.
                startActivity(new Intent(RegisterByTelActivity.this, RegisterByUserNameActivity.class));
                finish();
                break;
            case R.id.id_tv_activity_registerByTel_protocols:
                TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "八门用户实用协议被点击了");
                startActivity(new Intent(RegisterByTelActivity.this, ProtocolActivity.class));
                break;
            case R.id.id_btn_activity_registerByTel_getIdentifyingCode:
                TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "获取验证码按钮被点击了");
                telNumber = inputTelEt.getText().toString().trim();
                if (TextUtils.isEmpty(telNumber)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                } else if (!PhoneUtils.isValidTel(telNumber)) {
                    showTelErrTv.setText(R.string.err_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                } else {
                    // A valid number starts only the existence check, with type 4. The SMS is
                    // requested from onResponse once that check reports the number is free.
                    userRequestManager.checkUsernameOrTelIsExist(telNumber, "tel");
                    showLoadingDialog(resources.getString(R.string.loading));
                }
                break;
            case R.id.id_btn_activity_registerByTel_nextStep:
                TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "下一步按钮被点击了");
                String tel = inputTelEt.getText().toString().trim();
                password = inputPassword.getText().toString().trim();
                identifyingCode = inputIdentifyingCodeEt.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one error line
                // appears per click. For example, an empty password hides any problem with the
                // code.
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(password)) {
                    showPasswordErrTv.setText(R.string.empty_password);
                    showPasswordErrTv.setVisibility(View.VISIBLE);
                } else if (!PhoneUtils.isValidPassword(password)) {
                    showPasswordErrTv.setText(R.string.password_rule);
                    showPasswordErrTv.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                } else {
                    // The code is verified first. Registration itself happens in onResponse once
                    // the type 2 reply reports success.
                    userRequestManager.checkIdentifyingCode(tel, identifyingCode);
                    showLoadingDialog(resources.getString(R.string.loading));
                }
                break;
        }
    }

    /**
     * Each message drives one countdown tick. The first tick, sent with no delay, lowers the count
     * from 60 to 59 and disables the button. Each later tick is posted 1000 ms after the previous
     * one.
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdownSeconds--;
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + countdownSeconds + "s后" + "</font>" +
                    "<font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);
            // Ticks continue from 59 down to 1 once a second. When the count reaches 0, the else
            // branch replaces the "0s" text at once, restores 60 and re-enables the button.
            if (countdownSeconds > 0) {
                Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            } else {
                countdownSeconds = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    // type: 1 发送验证码, 4 检查手机号是否已注册, 2 校验验证码, 3 注册
    // status: 1 成功, 0 失败, -1 和 2 网络错误
    @Subscribe
    public void onResponse(DataObjectEvent dataObjectEvent) {
        // Every reply closes the loading dialog first, whatever its type or status.
        dismissLoading();
        if (dataObjectEvent.type == 1) {
            switch (dataObjectEvent.status) {
                case 1:
                    TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "验证码成功发送到手机号码上");
                    ToastUtil.showToastRes(RegisterByTelActivity.this, R.string.send_identifying_code_to_tel_success);
                    break;
                case 0:
                    TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "验证码发送到手机上失败");
                    break;
            }
        } else if (dataObjectEvent.type == 4) {
            switch (dataObjectEvent.status) {
                case 1:
                    //发送验证码
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());
                    userRequestManager.send2Mobile(telNumber);
                    break;
                case 0:
                    //用户已存在，提示用户已存在
                    new TelIsRegisteredDialog(RegisterByTelActivity.this).show();
                    break;
                case -1:
                case 2:
                    ToastUtil.showToastRes(this, R.string.network_err);
                    break;
            }

        } else if (dataObjectEvent.type == 2) {
            switch (dataObjectEvent.status) {
                case 1:
                    // Phone and password are read again from the inputs at this point.
                    // identifyingCode keeps the value stored when next-step was clicked.
                    telNumber = inputTelEt.getText().toString().trim();
                    password = inputPassword.getText().toString().trim();
                    userRequestManager.register(telNumber, null, password, identifyingCode, getApplicationContext());
                    break;
                case 0:
                    ToastUtil.showToastRes(this, R.string.err_identifying_code);
                    break;
                case -1:
                case 2:
                    ToastUtil.showToastRes(this, R.string.network_err);
                    break;
            }
        } else if (dataObjectEvent.type == 3) {
            switch (dataObjectEvent.status) {
                case 1:
                    Log.d("gl", "注册成功");
                    // 数据统计
                    TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"变态游戏盒子_用户注册", telNumber);
                    ToastUtil.showToast(this, "注册成功");
                    // A sticky post keeps the event on the bus, so a subscriber that registers
                    // after this screen finishes still receives the phone number and password.
                    eventBus.postSticky(new RegisterEvent(telNumber, password));
                    finish();
                    break;
                case 0:
                    TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"电话注册页面条目被点击了", "手机号码为" + telNumber + "的用户注册失败");
                    ToastUtil.showToast(this, "注册失败");
                    break;
                case -1:
                case 2:
                    ToastUtil.showToastRes(this, R.string.network_err);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops countdown ticks from reaching the button after the
        // activity is destroyed.
        if (countdownHandler != null)
            countdownHandler.removeCallbacksAndMessages(null);
    }
}
