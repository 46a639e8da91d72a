/*
 * Screen for binding a phone number with a verification code. The get-code button checks the
 * number and asks whether the number already exists, while the next-step button sends the entered
 * code for checking. onResponse receives DataObjectEvent results and acts on their type and
 * status. A status of 1 either chains the next request (sending the code, or updating the phone
 * number) or stores the number and closes the screen. Other statuses show a toast. The fields init
 * and identifyingCode carry the last entered values from a click into these later responses. A
 * Handler counts down from 60 and keeps the get-code button disabled during the count.
 */
package com.torvenix.pellanix.component.activity.user;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 绑定手机号界面
 */

public class BindTelActivity extends InjectActivity {

    @BindView(R.id.id_et_activity_bindTel_inputTel)
    TextInputEditText inputTelEt;

    @BindView(R.id.id_til_activity_bindTel_inputUsernameContainer)
    TextInputLayout usernameContainer;

    @BindView(R.id.id_tv_activity_bindTel_showTelErr)
    TextView showTelErrTv;

    @BindView(R.id.id_et_activity_bindTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;

    @BindView(R.id.id_til_activity_bindTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;

    @BindView(R.id.id_btn_activity_bindTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;

    @BindView(R.id.id_tv_activity_bindTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;

    @BindView(R.id.id_btn_activity_bindTel_nextStep)
    Button completeBtn;

    @BindView(R.id.id_bab_activity_bindTel_actionBar)
    BamenActionBar actionBar;




    /**
     * Shared by every countdown tick, and put back to 60 when it reaches 0 so the next countdown
     * starts fresh.
     */
    private int countdownSeconds = 60;  // 倒计时计数器
    /**
     * Phone number read at the most recent click. Later responses reuse it for send2Mobile,
     * updateTel and setTel, so they act on the value typed at that click and not on the current
     * field text.
     */
    private String init;
    /**
     * Code read at the last next-step click, passed on to updateTel once the code check succeeds.
     */
    private String identifyingCode;

    @Override
    public void initViews() {
        initGraph();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_tel;
    }

    /** 初始化标题栏 */
    private void initGraph(){
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.bind_tel, "#fafafa");
    }

    private void initListeners(){
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // beforeTextChanged runs before every edit, so an error under the phone field disappears
        // as soon as the user starts correcting it.
        inputTelEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showTelErrTv.setVisibility(View.INVISIBLE);
            }
        });

        inputIdentifyingCodeEt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /** view点击事件 */
    @OnClick({R.id.id_btn_activity_bindTel_nextStep, R.id.id_btn_activity_bindTel_getIdentifyingCode})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_btn_activity_bindTel_nextStep:
                // The code is checked before the phone number, so when both are empty only the
                // code error is shown.
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                if(TextUtils.isEmpty(identifyingCode)){
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                init = inputTelEt.getText().toString();
                if(TextUtils.isEmpty(init)){
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                // The loading dialog stays open until onResponse dismisses it.
                showLoadingDialog(resources.getString(R.string.loading));
                userRequestManager.checkIdentifyingCode(init, identifyingCode);
                break;
            case R.id.id_btn_activity_bindTel_getIdentifyingCode:
                init = inputTelEt.getText().toString();
                if(TextUtils.isEmpty(init)){
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                // Only the get-code path checks the number's format. The next-step path checks
                // only that it is not empty.
                if(!PhoneUtils.isMobileNumber(init)){
                    showTelErrTv.setText(R.string.err_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }

                showLoadingDialog(resources.getString(R.string.loading));
                userRequestManager.checkUsernameOrTelIsExist(init, "tel");
                break;
        }
    }

    /** 响应EventBus请求 */
    @Subscribe
    public void onResponse(DataObjectEvent event){
        // The dialog is dismissed on every event. Each branch that sends another request opens it
        // again.
        dismissLoading();
        if(event.type == 4){
            switch (event.status){
                // Status 0 for type 4 asks the user to enter a different number, and no code is
                // sent.
                case 0:
                    ToastUtil.showToastRes(BindTelActivity.this, R.string.reinput_tel);
                    break;
                case 1:
                    // One message is posted at once. The handler drops the count from 60 to 59,
                    // disables the button and schedules the next tick.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());
                    showLoadingDialog(resources.getString(R.string.loading));
                    // Sends the code to init, the number read at the last get-code click.
                    userRequestManager.send2Mobile(init);
                    break;
            }
        }else if(event.type == 1){
            switch (event.status){
                // Status -1 and status 2 are handled the same way, with a network error toast.
                case -1:
                case 2:
                    ToastUtil.showToastRes(BindTelActivity.this, R.string.network_err);
                    break;
                case 1:
                    ToastUtil.showToastRes(BindTelActivity.this, R.string.send_identifying_code_to_tel_success);
                    break;
            }
        }else if(event.type == 2){
            switch (event.status){
                case -1:
                case 2:
                    ToastUtil.showToastRes(BindTelActivity.this, R.string.network_err);
                    break;
                case 0:
                    ToastUtil.showToastRes(BindTelActivity.this, R.string.err_identifying_code);
                    break;
                case 1:
                    // The cached user supplies the id, token and auth that updateTel needs
                    // together with the number and code.
                    SystemUserCache user = SystemUserCache.load();
                    showLoadingDialog(resources.getString(R.string.loading));
                    userRequestManager.updateTel(user.id, user.token,
                            user.auth, init, identifyingCode);
                    break;
            }
        }else if(event.type == 8){
            switch (event.status){
                case -1:
                case 2:
                    ToastUtil.showToastRes(BindTelActivity.this, R.string.network_err);
                    break;
                case 0:
                    // For type 8 with status 0, the text in event.msg is shown as it is instead of
                    // a fixed resource string.
                    ToastUtil.showToast(BindTelActivity.this, event.msg);
                    break;
                case 1:
                    // The new number is saved to the user cache before the screen closes.
                    SystemUserCache.setTel(init);
                    finish();
                    break;
            }
        }
    }

    // 倒计时
    final Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            countdownSeconds--;
            // The label shows the remaining seconds and the retry text in two differently colored
            // font spans.
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>" + countdownSeconds +"s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn.setEnabled(false);
            // Another tick is scheduled only while seconds remain. At 0 the countdown stops and
            // the counter is reset.
            if(countdownSeconds > 0){
                Message msgxt = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(msgxt,1000);
            }else{
                countdownSeconds = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops queued ticks from updating the button after the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
