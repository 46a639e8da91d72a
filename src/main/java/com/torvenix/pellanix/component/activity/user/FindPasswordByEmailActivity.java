/*
 * Lets the user recover a password through an email address: it shows the address passed in the
 * launching Intent, sends a code on request with a 60-second resend countdown, and checks the code
 * the user types. Button clicks start requests on userRequestManager, and the results come back to
 * onResponse as DataObjectEvent objects through the event bus. After a successful check it opens
 * ResetPasswordActivity with the code and address, then closes itself. onClick and initViews write
 * identifyingCode and email, and onResponse reads them later, so the last confirmed code is the
 * one passed on.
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
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

public class FindPasswordByEmailActivity extends InjectActivity {
    @BindView(R.id.id_bab_activity_findByEmail_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.id_et_activity_findByEmail_inputIdentifyingCode)
    TextInputEditText inputIdentifyingCodeEt;
    /**
     * Set from the input field each time confirm passes the empty check, and read in onResponse to
     * hand to the reset screen.
     */
    private String identifyingCode;

    @BindView(R.id.id_btn_activity_findByEmail_getIdentifyingCode)
    Button getIdentifyingCodeBtn;
    /**
     * Seconds left in the resend countdown: it starts at 60, is decremented before it is shown,
     * and returns to 60 at zero so the next countdown starts fresh.
     */
    private int i = 60;

    // Counts the resend timer down once per second and re-enables the button at zero
    final Handler handler = new Handler() {
        // Runs on the thread that created the handler, so it can update the button directly.
        @Override
        public void handleMessage(Message message) {
            i--;
            // Example: the first message lowers i from 60 to 59, so the button shows 59 in red
            // followed by fixed text in black.
            getIdentifyingCodeBtn.setText(Html.fromHtml("<font color='#ff0000'>"+i + "s后</font><font color='#000000'>重新获取</font>"));
            getIdentifyingCodeBtn
                   .setEnabled(false);
            // Each tick queues the next one a second later until i reaches 0, so a full countdown
            // is 60 ticks: one at once, then 59 more at one-second intervals.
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

    @OnClick({R.id.id_btn_activity_findByEmail_getIdentifyingCode, R.id.id_btn_activity_findByEmail_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_activity_findByEmail_getIdentifyingCode:
                // The countdown starts straight away, whatever the send result, and the button
                // stays disabled until it ends.
                handler.sendMessage(handler.obtainMessage());
                // The code is sent to the address taken from the Intent, not to whatever is
                // currently typed in inputEmailEt.
                userRequestManager.send2Email(email);
                break;

            case R.id.id_btn_activity_findByEmail_confirm:
                identifyingCode = inputIdentifyingCodeEt.getText().toString();
                // Checks run in order: an empty code shows the inline error and stops, and an
                // empty address shows a toast. Only when both are present is the check requested
                // and the loading dialog shown; onResponse dismisses that dialog.
                if (TextUtils.isEmpty(identifyingCode)) {
                    showIdentifyingCodeErrTv.setText(R.string.empty_identifying_code);
                    showIdentifyingCodeErrTv.setVisibility(View.VISIBLE);
                } else if(TextUtils.isEmpty(email)) {
                    ToastUtil.showToastRes(this, R.string.emailisnull);
                } else {
                    userRequestManager.checkIdentifyingCode(email,identifyingCode);
                    showLoadingDialog(resources.getString(R.string.loading));
                }
                break;
        }
    }

    @BindView(R.id.id_til_activity_findByEmail_inputIdentifyingCodeContainer)
    TextInputLayout idTilActivityFindByEmailInputIdentifyingCodeContainer;

    @BindView(R.id.id_tv_activity_findByEmail_showIdentifyingCodeErr)
    TextView showIdentifyingCodeErrTv;

    @BindView(R.id.id_btn_activity_findByEmail_confirm)
    Button confirmBtn;

    @BindView(R.id.id_et_activity_findByEmail_inputEmail)
    TextInputEditText inputEmailEt;

    private String email;

    @Override
    public void initViews() {
        // Read before initGraph runs, because initGraph copies it into the email field. A missing
        // extra leaves email null, which the confirm branch rejects through TextUtils.isEmpty.
        email = this.getIntent().getStringExtra("key_email");
        initGraph();
        setListeners();
    }

    @BindView(R.id.id_til_activity_findByEmail_inputEmailContainer)
    TextInputLayout idTilActivityFindByEmailInputEmailContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpassword_by_email;
    }

    private void initGraph() {
        inputEmailEt.setText(email);
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.find_by_email, "#fafafa");
    }

    /**
     * The back button finishes the screen, and typing in the code field hides the error that an
     * empty confirm showed.
     */
    private void setListeners() {
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        inputIdentifyingCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // INVISIBLE rather than GONE keeps the error's space in the layout, so the form
                // does not shift when the error disappears.
                showIdentifyingCodeErrTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Subscribe
    public void onResponse(DataObjectEvent event) {
        dismissLoading();
        if (event.type == 1) {
            switch (event.status) {
                case 1:
                    ToastUtil.showToastRes(this, R.string.send_identifying_code_to_email_success);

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
                    // The address is passed under "key_identifying_tel", the same key the phone
                    // screen uses for its number.
                    Intent intent = new Intent(this, ResetPasswordActivity.class);
                    intent.putExtra("key_identifying_code", identifyingCode);
                    intent.putExtra("key_identifying_tel", email);
                    startActivity(intent);

                    // The activity finishes after starting the reset screen, so Back from there
                    // does not return to this one.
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
        // Drops any queued countdown messages so the handler does not update the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
