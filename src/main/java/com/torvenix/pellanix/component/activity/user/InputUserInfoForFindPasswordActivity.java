/*
 * Lets a user enter a username or phone number to start password recovery, then picks the next
 * step from the lookup result. A confirm click stores the input, shows a loading dialog and asks
 * userRequestManager for the account; the reply arrives on the event bus as a SysUserEvent in
 * onResponse. If the stored input equals the account's phone number, the user goes straight to
 * FindPasswordByTelActivity. Otherwise a tips dialog receives the account's phone and email and
 * closes this screen when it is dismissed. The mQQ1 and mQQ2 views copy their own text to the
 * clipboard.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.FindPasswordTipsDialog;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.util.ClipboardUtil;
import com.torvenix.pellanix.util.TempPreferences;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

public class InputUserInfoForFindPasswordActivity extends InjectActivity {
    @BindView(R.id.id_bab_activity_inputUserInfo_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_et_activity_inputUserInfo_inputUsernameOrTel)
    TextInputEditText inputUsernameOrTelEt;
    @BindView(R.id.id_til_activity_inputUserInfo_inputUsernameOrTelContainer)
    TextInputLayout inputUsernameOrTelContainer;
    @BindView(R.id.id_tv_activity_inputUserInfo_showUsernameOrTelErr)
    TextView showUsernameOrTelErrTv;
    @BindView(R.id.id_btn_activity_inputUserInfo_confirm)
    Button confirmBtn;
    @BindView(R.id.qq_1)
    TextView mQQ1;
    @BindView(R.id.qq_2)
    TextView mQQ2;
    /**
     * Set on each confirm click and read again in onResponse, so a response is only matched
     * correctly after a confirm click has filled it.
     */
    private String usernameOrTel;

    @Override
    public void initViews() {

        // Action bar styling runs before initGraph attaches the back button and text listeners.
        initActionBar();
        initGraph();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputuserinfo_for_findpwd;
    }


    private void initGraph() {
        // 关闭
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 监听用户是否输入了手机号或用户名
        inputUsernameOrTelEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                super.beforeTextChanged(s, start, count, after);
                // Any edit hides the error label. INVISIBLE keeps the label's space in the layout,
                // so the form does not shift when the error is shown again.
                showUsernameOrTelErrTv.setVisibility(View.INVISIBLE);
            }
        });

    }

    private void initActionBar(){

        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.forget_pwd_1, "#fafafa");
    }
    @OnClick({R.id.qq_1,R.id.qq_2,R.id.id_btn_activity_inputUserInfo_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qq_1:
                // Copies whatever text the view currently displays.
                ClipboardUtil.copyText(this, mQQ1.getText().toString());
                break;
            case R.id.qq_2:
                ClipboardUtil.copyText(this, mQQ2.getText().toString());
                break;

            case R.id.id_btn_activity_inputUserInfo_confirm:
                usernameOrTel = inputUsernameOrTelEt.getText().toString();
                // isEmpty is only true for null or zero-length text, so whitespace-only input such
                // as " " passes and is sent as is.
                if (TextUtils.isEmpty(usernameOrTel)) {
                    showUsernameOrTelErrTv.setText(R.string.empty_username_or_tel);
                    showUsernameOrTelErrTv.setVisibility(View.VISIBLE);
                    return;
                }
                showLoadingDialog(resources.getString(R.string.loading));
                // No result is returned here; the answer comes back later through onResponse.
                userRequestManager.getUserInfoByNameOrTel(usernameOrTel);
                break;
        }
    }

    @Subscribe
    public void onResponse(SysUserEvent event) {
        // The loading dialog is dismissed for every status, including unknown ones that the
        // default branch ignores.
        dismissLoading();
        switch (event.status) {
            case 1:
                // The found account's name and id are stored in TempPreferences before either
                // branch runs.
                TempPreferences.setTempUsername(event.user.getUserName());
                TempPreferences.setTempId(event.user.getId());
                // This is an exact string comparison. Input equal to getTel() opens the phone
                // flow; a username, or a number written differently, takes the dialog path.
                if (usernameOrTel.equals(event.user.getTel())) {
                    Intent i = new Intent(InputUserInfoForFindPasswordActivity.this, FindPasswordByTelActivity.class);
                    i.putExtra("key_tel", usernameOrTel);
                    startActivity(i);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_tel", event.user.getTel());
                    bundle.putString("key_email", event.user.getEmail());
                    FindPasswordTipsDialog dialog = new FindPasswordTipsDialog(this, bundle);
                    // Finishing on dismiss means that closing the dialog by any route also leaves
                    // this screen.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                    dialog.show();
                }
                break;
            case 0:
                // Status 0 shows the server's own message text and logs it.
                ToastUtil.showToast(InputUserInfoForFindPasswordActivity.this, event.msg);
                Log.d("gl", "message = " + event.msg);
                break;
            // Statuses -1 and 2 share the generic network error toast.
            case -1:
            case 2:
                ToastUtil.showToast(this, resources.getString(R.string.network_err));
                break;
            default:
                break;
        }
    }

}
