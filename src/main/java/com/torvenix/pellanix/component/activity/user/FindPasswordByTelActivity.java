/*
 * Lets the user recover a password through a phone number: it shows the number from the launching
 * Intent, sends a code on request behind a 60-second resend countdown, and checks the code the
 * user types. Clicks start requests on userRequestManager, and DataObjectEvent results arrive in
 * onResponse through the event bus. A successful check opens ResetPasswordActivity with the code
 * and number, then finishes. tel and identifyingCode are shared between onClick, initViews2 and
 * onResponse, and a Close event can also finish the screen.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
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
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

public class FindPasswordByTelActivity extends InjectActivity {
    @BindView(R.id.id_bab_activity_findByTel_actionBar)
    BamenActionBar actionBar;

    @Override
    public void initViews() {
        // initViews2 styles the action bar and loads tel from the Intent; initGraph then attaches
        // the listeners.
        initViews2();
        initGraph();
    }

    @BindView(R.id.id_et_activity_findByTel_inputTel)
    TextInputEditText inputTelEt;

    @BindView(R.id.id_til_activity_findByTel_inputTelContainer)
    TextInputLayout inputTelContainer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_findpassword_by_tel;
    }

    @BindView(R.id.id_et_activity_findByTel_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;

    @BindView(R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer)
    TextInputLayout inputIdentifyingCodeContainer;

    @BindView(R.id.id_btn_activity_findByTel_getIdentifyingCode)
    Button getIdentifyingCodeBtn;

    /**
     * Seconds remaining before another code can be requested: it is decremented before display and
     * reset to 60 when it reaches zero.
     */
    private int i = 60;

    // Counts the resend timer down once per second and re-enables the button at zero
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            i--;
            // Example: a tick that lowers i from 12 to 11 shows 11 in red before the fixed black
            // text, keeping the button disabled.
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>"+i + "s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn
                    .setEnabled(false);
            // Ticks chain themselves one second apart until i reaches 0. The last tick restores
            // the label and enables the button, so one press gives 60 ticks over about 59 seconds.
            if (i > 0) {
                Message msg = handler.obtainMessage();
                handler.sendMessageDelayed(msg, 1000);
            } else {
                i = 60;
                getIdentifyingCodeBtn.setText(R.string.get_identifying_code);
                getIdentifyingCodeBtn
                        .setEnabled(true);
            }

        }

    };



    @OnClick({R.id.id_btn_activity_findByTel_getIdentifyingCode, R.id.id_btn_activity_findByTel_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_activity_findByTel_getIdentifyingCode:
                // The countdown begins before the send result is known and is not cancelled if
                // sending fails.
                handler.sendMessage(handler.obtainMessage());
                // The request uses the number from the Intent, not text edited in inputTelEt.
                userRequestManager.send2Mobile(tel);
                break;

            case R.id.id_btn_activity_findByTel_confirm:
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                // An empty code shows the inline error and stops. The number check that follows
                // reads the formatted text in inputTelEt, while the request sends the raw tel. The
                // loading dialog appears only when both checks pass.
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                } else if(TextUtils.isEmpty(inputTelEt.getText().toString())) {
                    ToastUtil.showToastRes(this, R.string.empty_tel);
                } else {
                    userRequestManager.checkIdentifyingCode(tel,identifyingCode);
                showLoadingDialog(resources.getString(R.string.loading));
                }
                break;
        }
    }

    private void initGraph() {
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // The code watcher hides the empty-code error as soon as the user starts editing the
        // field.
        inputIdentifyingCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // INVISIBLE keeps the error's layout space, so nothing moves when it hides.
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initViews2() {
        actionBar.setMiddleTitleRes( R.string.find_by_tel_only, "#fafafa");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setActionBarBackgroundColor("#00b6ec");
        // A missing extra leaves tel null, and inputTelEt then shows whatever PhoneUtils.formatTel
        // returns for null.
        tel = this.getIntent().getStringExtra("key_tel");
        inputTelEt.setText(PhoneUtils.formatTel(tel));
    }

    @BindView(R.id.id_tv_activity_findByTel_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;

    @BindView(R.id.id_btn_activity_findByTel_confirm)
    Button confirmBtn;

    private String tel;
    private String identifyingCode;

    @Subscribe()
    public void onResponse(DataObjectEvent event) {
        dismissLoading();

        if (event.type == 1) {
            switch (event.status) {
                case 1:
                    ToastUtil.showToastRes(this, R.string.send_identifying_code_to_tel_success);

                    break;

                case 0:
                    ToastUtil.showToastRes(this, R.string.send_identifying_code_failure);

                    break;
                case -1:
                case 2:
                    ToastUtil.showToastRes(this, R.string.network_err);
                    break;
            }
        } else if (event.type == 2) {
            switch (event.status) {
                case 1:
                    // The code and the raw number go to the reset screen; the activity finishes
                    // right after, so Back skips this screen.
                    Intent intent = new Intent(this, ResetPasswordActivity.class);
                    intent.putExtra("key_identifying_code", identifyingCode);
                    intent.putExtra("key_identifying_tel", tel);
                    startActivity(intent);

                    finish();
                    break;

                case 0:
                    ToastUtil.showToastRes(this, R.string.err_identifying_code);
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
        // Clears the queued countdown messages so no tick touches the button once the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
    @Subscribe
    public void close(Close close){
        if (close.close)finish();
    }
}
