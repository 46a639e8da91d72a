/*
 * Screen for changing the signed-in user's phone number through a chain of server calls, each
 * answered by an EventBus event that onResponse handles by its type. Tapping get-code checks the
 * entered number locally and then passes it to commonClient.checkUsernameOrTelIsExist (type 4). On
 * status 1 a 60-second countdown starts and a code is sent to the number (type 1); on status 0 a
 * number-exists message shows. Tapping confirm sends the number and code for checking (type 2);
 * status 1 triggers the update call (type 8), whose success stores the number in SystemUserCache
 * and closes the activity. The tel and identifyingCode fields carry the entered values between
 * these steps.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 *    修改电话信息的界面
 */
public class UpdateTelFragment extends InjectFragment {

    @BindView(R.id.id_tv_fragment_updateTel_updateTips) TextView updateTipsTv;
    @BindView(R.id.id_et_fragment_updateTel_inputTel) TextInputEditText inputTelEt;
    @BindView(R.id.id_tv_fragment_updateTel_showTelErr) TextView showTelErrTv;
    @BindView(R.id.id_et_fragment_updateTel_inputIdentifyingCode) TextInputEditText inputIdentifyingCodeEt;
    @BindView(R.id.id_btn_fragment_updateTel_getIdentifyingCode) Button getIdentifyingCodeBtn;
    @BindView(R.id.id_tv_fragment_updateTel_showIdentifyingCodeErr) TextView showIdentifyingCodeErrTv;
    @BindView(R.id.id_btn_fragment_updateTell_confirm) Button confirmBtn;
    private String identifyingCode, tel;
    /**
     * Seconds left on the resend countdown; it counts down from 60 during a run and is set back to
     * 60 when it reaches zero.
     */
    private int countdownSeconds = 60;
    private Resources resources2;
    private BamenActionBar actionBar;
    /**
     * Handler() binds to the Looper of the thread that builds the fragment, and each message is
     * one countdown tick. Example: starting at 60, the first tick shows 59s and ticks repeat every
     * 1000 ms. The sixtieth tick reaches 0, which restores the label and re-enables the button
     * about 59 seconds after the start.
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdownSeconds --;
            // html type
            String text = "<font color='#ff0000'>" + countdownSeconds + "s后</font><font color='#000000'>重新获取</font>";
            getIdentifyingCodeBtn.setText(Html.fromHtml(text));
            // Set disabled on every tick, so get-code cannot be tapped while the countdown runs.
            getIdentifyingCodeBtn.setEnabled(false);
            if (countdownSeconds > 0) {
                Message newMsg = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(newMsg, 1000);
            } else {
                countdownSeconds = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn.setEnabled(true);
            }
        }
    };

    public static UpdateTelFragment showLoading() {
        Bundle args = new Bundle();
        UpdateTelFragment fragment = new UpdateTelFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_tel;
    }

    private void initView() {
        resources2 = activity.getResources();

        SystemUserCache user =SystemUserCache.load();
        // The tip string is formatted with the cached number after passing it through
        // PhoneUtils.getAllStarTel.
        updateTipsTv.setText(String.format(resources2.getString(R.string.update_tel_tips), PhoneUtils.getAllStarTel(user.tel)));

        // Hides the number's error as soon as the user edits the field; INVISIBLE keeps the row's
        // space so the layout does not shift.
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

        // Only an UpdateUserInfoActivity host gets the themed title bar and back handling; this
        // screen sets no right-side action.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitleRes(R.string.update_tel, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }


    @OnClick({R.id.id_btn_fragment_updateTel_getIdentifyingCode, R.id.id_btn_fragment_updateTell_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_fragment_updateTel_getIdentifyingCode: {
                // The number is checked locally first, for empty and then with
                // PhoneUtils.isValidTel; each failure shows its own message under the field and
                // sends nothing.
                tel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    break;
                }

                if (!PhoneUtils.isValidTel(tel)) {
                    showTelErrTv.setText(R.string.err_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    break;
                }

                // Existence check under the "tel" kind; its reply arrives as a type 4 event.
                commonClient.checkUsernameOrTelIsExist(tel, "tel");
                showLoadingDialog(resources.getString(R.string.loading));

                break;
            }
            case R.id.id_btn_fragment_updateTell_confirm: {
                // Confirm checks the code before the number, so when both are empty only the code
                // error shows.
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                    break;
                }

                tel = inputTelEt.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    showTelErrTv.setText(R.string.empty_tel);
                    showTelErrTv.setVisibility(View.VISIBLE);
                    break;
                }

                // The reply arrives as a type 2 event; on status 1, onResponse issues the actual
                // update.
                commonClient.checkIdentifyingCode(tel, identifyingCode);
                showLoadingDialog(resources.getString(R.string.loading));

                break;
            }

        }
    }

    @Subscribe
    public void onResponse(DataObjectEvent data){
        // Dismissed first for every event, so the dialog closes even for types or statuses with no
        // branch here.
        dismissLoadingDialog();

        // Type 1 answers send2Mobile; only status 1 is shown, and other statuses are silent.
        if (data.type == 1){
            switch (data.status){
                case 1:{
                    ToastUtil.showToastRes(activity,R.string.send_identifying_code_to_tel_success);
                    break;
                }
            }
        }else if (data.type == 4) {
            switch (data.status){
                case -1:
                case 2:{
                    ToastUtil.showToastRes(activity,R.string.network_err);
                    break;
                }
                case 0:{
                    ToastUtil.showToastRes(activity,R.string.tel_is_exist_1);
                    break;
                }
                case 1:{
                    // The first tick runs at once, so the button shows 59s immediately, and then
                    // the code is requested; no loading dialog is shown for this call.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage());

                    //发送验证码到手机
                    commonClient.send2Mobile(tel);

                    break;
                }

            }
        }else if (data.type == 2) {
            switch (data.status){
                case -1:
                case 2:{
                    ToastUtil.showToastRes(activity,R.string.network_err);
                    break;
                }
                case 0:{
                    ToastUtil.showToastRes(activity,R.string.err_identifying_code);
                    break;
                }
                case 1:{
                    // Re-reads both inputs, so values edited after tapping confirm are the ones
                    // sent to updateTel.
                    tel = inputTelEt.getText().toString();
                    identifyingCode = inputIdentifyingCodeEt.getText().toString();
                    SystemUserCache user =SystemUserCache.load();
                    commonClient.updateTel(user.id,user.token,user.auth,tel,identifyingCode);
                    break;
                }

            }
        }else if (data.type == 8) {
            switch (data.status){
                case -1:
                case 2:{
                    ToastUtil.showToastRes(activity,R.string.network_err);
                    break;
                }
                case 0:{
                    ToastUtil.showToastRes(activity,R.string.update_tel_failure);
                    break;
                }
                case 1:{
                    ToastUtil.showToastRes(activity,R.string.update_tel_success);
                    // tel here is the value read in the type 2 branch.
                    SystemUserCache.setTel(tel);
                    activity.finish();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none runs after the fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
