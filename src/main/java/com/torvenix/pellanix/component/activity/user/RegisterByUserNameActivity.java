/*
 * Lets a user register with a username and password. The next-step click validates the username,
 * then the password, showing at most one inline error. Valid input goes through
 * userRequestManager.register while a loading dialog shows. The reply arrives as a DataObjectEvent
 * on the event bus. onResponse closes the loading dialog, then for the register type either opens
 * a dialog whose confirmation posts a sticky RegisterEvent and closes the screen, or shows an
 * error toast. Lifecycle and click handlers also report page and click events to TCAgent, each
 * prefixed with the channel name.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.Subscribe;

public class RegisterByUserNameActivity extends InjectActivity {

	@BindView(R.id.id_tv_activity_registerByUsername_protocols)
	TextView				protocolsTv;//协议label
	@BindView(R.id.id_bab_activity_registerByUsername_actionBar)
	BamenActionBar		actionBar;//标题栏
	@BindView(R.id.id_til_activity_registerByUsername_inputUsernameContainer)
	TextInputLayout		inputUsernameContainer;//用户名输入框容器
	@BindView(R.id.id_et_activity_registerByUsername_inputUsername)
	TextInputEditText		inputUsernameEt;//用户名输入框
	@BindView(R.id.id_tv_activity_registerByUsername_showUsernameErr)
	TextView				showUsernameErrTv;//用户名不合法
	@BindView(R.id.id_til_activity_registerByUsername_inputPasswordContainer)
	TextInputLayout		inputPasswordContainer;//密码输入框容器
	@BindView(R.id.id_et_activity_registerByUsername_inputPassword)
	TextInputEditText		inputPasswordEt;//密码输入框
	@BindView(R.id.id_tv_activity_registerByUsername_showPasswordErr)
	TextView				showPasswordErrTv;//密码不合法
	@BindView(R.id.id_btn_activity_registerByUsername_nextStep)
	Button					nextStepBtn;//下一步按钮
	@BindView(R.id.id_tv_activity_registerByUsername_useTel)
	TextView				useTelTv;//使用手机注册

	@Override
	public int getLayoutId() {
		return R.layout.activity_register_by_username;
	}

	@Override
	public void initViews() {
		initView();
		initGraph();
	}





	private void initView() {
		actionBar.setBackBtnResource(R.drawable.back_white);
		actionBar.setActionBarBackgroundColor("#00b6ec");
		actionBar.setMiddleTitleRes(R.string.register_by_username,"#fafafa");
		String prefix = resources.getString(R.string.user_agreement);
		String suffix = resources.getString(R.string.protocols);
		// Builds one label from two string resources by wrapping each in an HTML font tag: the
		// prefix gets its own color and the suffix gets the same color as the action bar
		// background.
		protocolsTv.setText(Html.fromHtml("<font color='#4d4d4d'>" + prefix + "</font>" + "<font color='#00b6ec'>" + suffix + "</font>"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause bracket the time the page is visible, and both
		// are tagged with the channel name.
		TCAgent.onPageStart(this, ChannelUtil.getChannelName(this) + "进入了使用用户名注册页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this) + "离开了使用用户名注册页面");
	}

	private void initGraph() {
		actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TCAgent.onEvent(RegisterByUserNameActivity.this,ChannelUtil.getChannelName(RegisterByUserNameActivity.this)+ "用户名注册页面被点击的条目","顶部的退出按钮被点击了");
				finish();
			}
		});

		inputPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				super.beforeTextChanged(s, start, count, after);
				// Any edit hides the error again; INVISIBLE rather than GONE keeps the view's
				// space, so the layout does not shift when the error appears or disappears.
				showPasswordErrTv.setVisibility(View.INVISIBLE);
			}
		});

		inputUsernameEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				super.beforeTextChanged(s, start, count, after);
				showUsernameErrTv.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Subscribe
	public void onResponse(DataObjectEvent event) {
		// The loading dialog is dismissed for every DataObjectEvent, before the type is checked.
		dismissLoading();
		// 3: response to the register request
		if (event.type != 3) {
			return;
		}
		// Status 1 opens the bind-tel dialog, 0 toasts the message carried by the event, and 2 and
		// -1 toast the network error resource; any other status does nothing.
		switch (event.status) {
			case 1:
				// The credentials are read from the inputs when the reply arrives, not taken from
				// the click that sent the request.
				final String username = inputUsernameEt.getText().toString();
				final String password = inputPasswordEt.getText().toString();
				TCAgent.onEvent(this,ChannelUtil.getChannelName(this)+"变态游戏盒子_用户注册", username);
				ShowBindTelTipsDialog showBindTelTipsDialog = new ShowBindTelTipsDialog(this);
				showBindTelTipsDialog.setListener(new ShowBindTelTipsDialog.OnConfirmListener() {
					@Override
					public void onConfirm() {
						// A sticky post keeps the RegisterEvent available to subscribers that
						// register after this activity finishes; the event is posted only from
						// onConfirm.
						eventBus.postSticky(new RegisterEvent(username, password));
						finish();
					}
				});
				showBindTelTipsDialog.show();
				break;
			case 0:
				ToastUtil.showToast(BamenApplication.getInstance(), event.msg);
				break;
			case 2:
			case -1:
				ToastUtil.showToastRes(this, R.string.network_err);
				break;
		}
	}

	@OnClick({R.id.id_btn_activity_registerByUsername_nextStep, R.id.id_tv_activity_registerByUsername_useTel, R.id.id_tv_activity_registerByUsername_protocols})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_btn_activity_registerByUsername_nextStep:
				TCAgent.onEvent(this,ChannelUtil.getChannelName(this)+ "用户名注册页面被点击的条目","下一步被点击");
				String username = inputUsernameEt.getText().toString();
				String password = inputPasswordEt.getText().toString();
				// The username is checked first, and when it fails the password is not checked at
				// all, so at most one error shows per click.
				if (!PhoneUtils.isValidUsername(username)) {
					showUsernameErrTv.setText(R.string.username_rule);
					showUsernameErrTv.setVisibility(View.VISIBLE);
				} else if (!PhoneUtils.isValidPassword(password)) {
					showPasswordErrTv.setText(R.string.password_rule);
					showPasswordErrTv.setVisibility(View.VISIBLE);
				} else {
					// The request is sent before the loading dialog appears; onResponse dismisses
					// the dialog when any DataObjectEvent arrives.
					userRequestManager.register(null, username, password, null, getApplicationContext());
					showLoadingDialog(resources.getString(R.string.loading));
				}
				break;
			case R.id.id_tv_activity_registerByUsername_useTel:
				TCAgent.onEvent(this,ChannelUtil.getChannelName(this)+ "用户名注册页面被点击的条目","手机号码注册被点击了");
				Intent intent = new Intent(this, RegisterByTelActivity.class);
				// This screen finishes after starting the phone registration screen, so back does
				// not return here; the protocol case below leaves this screen open.
				startActivity(intent);
				finish();
				break;
			case R.id.id_tv_activity_registerByUsername_protocols:
				TCAgent.onEvent(this,ChannelUtil.getChannelName(this)+ "用户名注册页面被点击的条目","变态游戏盒子用户使用协议被点击了");
				startActivity(new Intent(this, ProtocolActivity.class));
				break;
		}
	}
}
