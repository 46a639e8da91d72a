/*
 * Lets a user set a new password, using a code and a phone number passed in as intent extras.
 * Confirm first checks the password for emptiness, then against the password rule, showing one
 * inline error. Valid input goes through userRequestManager.resetPassword, along with a temporary
 * id from TempPreferences, while a loading dialog shows. onResponse handles the reply: for the
 * reset type it either stores the account, posts a sticky Close event and finishes, or toasts a
 * failure.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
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
import com.torvenix.pellanix.util.TempPreferences;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordActivity extends InjectActivity {
	/**
	 * These are intent extra keys a caller must set. initData reads them with getStringExtra,
	 * which yields null for a missing key, and the values are passed unchanged to resetPassword.
	 */
	public static final String 				KEY_IDENTIFYING_CODE = "key_identifying_code";
	public static final String 				KEY_IDENTIFYING_TEL = "key_identifying_tel";
	@BindView(R.id.id_bab_activity_resetPassword_actionBar)
	BamenActionBar actionBar;
	@BindView(R.id.id_til_activity_resetPassword_inputPasswordContainer)
	TextInputLayout inputPasswordContainer;
	@BindView(R.id.id_et_activity_resetPassword_inputPassword)
	TextInputEditText inputPasswordEt;
	@BindView(R.id.id_tv_activity_resetPassword_showPasswordErr)
	TextView showPasswordErrTv;
	@BindView(R.id.id_btn_activity_resetPassword_confirm)
	Button confirmBtn;
	private String identifyingCode;
	private String identifyingTel;
	/**
	 * Set on each confirm click, valid or not, and read again in onResponse, so it holds the text
	 * from the latest click.
	 */
	private String password;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reset_password;
	}

	@Override
	public void initViews() {
		initData();
		initGraph();
	}


	private void initGraph() {
		inputPasswordEt.addTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				super.beforeTextChanged(s, start, count, after);
				showPasswordErrTv.setVisibility(View.INVISIBLE);
			}
		});
		actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initData() {
		identifyingCode = getIntent().getStringExtra(KEY_IDENTIFYING_CODE);
		identifyingTel = getIntent().getStringExtra(KEY_IDENTIFYING_TEL);
		actionBar.setMiddleTitleRes(R.string.reset_password,"#fafafa");
		actionBar.setActionBarBackgroundColor("#00b6ec");
		actionBar.setBackBtnResource(R.drawable.back_white);
	}

	@Subscribe
	public void onResponse(DataObjectEvent event) {
		// Dismissed for any DataObjectEvent, before the type check.
		dismissLoading();
		// 6: response to the reset password request
		if(event.type != 6) {
			return;
		}
		switch(event.status) {
			case 1:
				ToastUtil.showToast(this, "密码重置成功");
				String username = TempPreferences.getTempUsername();
				// The saved account pairs the username from TempPreferences with the password
				// field set on the last click, plus the channel id.
				AccountStore.saveAccount(username, password, ChannelUtil.getChannelId(this));
				eventBus.postSticky(new Close(true, username, password));
				finish();
				break;
			case 0:
				ToastUtil.showToast(this, "密码重置失败");
				break;
			case 2:
			case -1:
				ToastUtil.showToastRes(this, R.string.network_err);
				break;
		}
	}

	@OnClick({R.id.id_btn_activity_resetPassword_confirm})
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.id_btn_activity_resetPassword_confirm:
				password = inputPasswordEt.getText().toString();
				// Emptiness is tested first so an empty field gets its own message instead of the
				// general password rule.
				if(TextUtils.isEmpty(password)) {
					showPasswordErrTv.setText(R.string.empty_password);
					showPasswordErrTv.setVisibility(View.VISIBLE);
				}else if(!PhoneUtils.isValidPassword(password)) {
					showPasswordErrTv.setText(R.string.password_rule);
					showPasswordErrTv.setVisibility(View.VISIBLE);
				}else {
					// The same text goes in both password arguments, since this screen has a
					// single password input.
					userRequestManager.resetPassword(TempPreferences.getTempId(), password, password, identifyingCode, identifyingTel);
					showLoadingDialog(resources.getString(R.string.loading));
				}
				break;
		}
	}
}
