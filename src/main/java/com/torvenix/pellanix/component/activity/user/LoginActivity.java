/*
 * Drives the login screen: it reads a username and password, validates them, sends the login
 * request and then completes sign-in once the server answers. Requests go out through loginClient
 * and commonClient, and their results come back as EventBus events handled by the @Subscribe
 * methods, so control flows from the click to attemptLogin, then onLoginResult, then
 * onGetUserInfo. A successful login caches the user's profile and token in SystemUserCache, saves
 * the credentials to AccountStore, posts a sticky LoginComplete and closes the activity. The
 * username and password fields carry the last attempted credentials across these callbacks. The
 * one-key-register, register-complete and Close events all feed credentials back into the same
 * attemptLogin path.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.RegisterEvent;
import com.torvenix.pellanix.data.model.userinfo.Close;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends InjectActivity {

    /**
     * These hold the trimmed credentials of the latest attempt; onGetUserInfo reuses them to cache
     * and save the account, so they must still match the request when its result arrives.
     */
    private String username;
    private String password;
    /**
     * This is the token from a successful login, kept until onGetUserInfo stores it in
     * SystemUserCache.
     */
    private String accessToken;

    @BindView(R.id.id_bab_activity_login_actionBar)
    BamenActionBar backActionBar;
    @BindView(R.id.id_et_activity_login_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_et_activity_login_inputPassword)
    TextInputEditText inputPasswordEt;
    @BindView(R.id.id_tv_activity_login_goRegister)
    TextView goRegisterTv;
    @BindView(R.id.id_tv_activity_login_findPassword)
    TextView findPasswordTv;

    @BindView(R.id.id_btn_activity_login_login)
    Button loginBtn;
    @BindView(R.id.id_til_activity_login_inputUsernameContainer)
    TextInputLayout inputUsernameContainer;
    @BindView(R.id.id_til_activity_login_inputPasswordContainer)
    TextInputLayout inputPasswordContainer;
    @BindView(R.id.id_tv_activity_login_showUsernameErr)
    TextView showUsernameErrTv;
    @BindView(R.id.id_tv_activity_login_showPasswordErr)
    TextView showPasswordErrTv;

    @BindView(R.id.iv_activity_login_password_toggle)
    CheckBox passwordToggle;

    @Override
    public void initViews() {
        initGraph();
        setupListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Builds the register link from two HTML font spans so the prompt and the call to action show
     * in different colours within one TextView.
     */
    private void initGraph() {
        String have_not_account = resources.getString(R.string.have_not_account);
        String register_now = resources.getString(R.string.register_now);
        goRegisterTv.setText(Html.fromHtml("<font color='#4d4d4d'>" + have_not_account + "</font>" + "<font color='#00b6ec'>" + register_now + "</font>"));

        backActionBar.setBackBtnResource(R.drawable.back_blue);
        backActionBar.setActionBarBackgroundColor("#fafafa");
    }

    private void setupListeners() {
        // Hides the username error as soon as the user starts editing, so a stale message from
        // attemptLogin does not linger; the password watcher below does the same for its field.
        inputUsernameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });

        inputPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                showPasswordErrTv.setVisibility(View.INVISIBLE);
            }
        });

        // Replaces the action bar's back action with one that reports the tap through TCAgent
        // before finishing the activity.
        backActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(LoginActivity.this, ChannelUtil.getEventPrefix(LoginActivity.this)+"登录界面的顶部返回箭头按钮被点击了");
                finish();
            }
        });
    }

    /**
     * Every branch except the password toggle checks connectivity first, and shows a network error
     * toast instead of acting when offline.
     */
    @OnClick({R.id.iv_activity_login_password_toggle, R.id.id_tv_activity_login_goRegister, R.id.id_tv_activity_login_findPassword, R.id.id_btn_activity_login_login, R.id.id_tv_activity_login_oneKeyRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_login_password_toggle:
                // A checked toggle shows the password as plain text; an unchecked one masks it
                // again.
                if (passwordToggle.isChecked()) {
                    inputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.id_tv_activity_login_goRegister:
                if (NetworkUtil.isConnected(this))
                    goToRegister();
                else
                    ToastUtil.showToast(this, resources.getString(R.string.network_err));
                break;
            case R.id.id_tv_activity_login_findPassword:
                if (NetworkUtil.isConnected(this))
                    goToFindPassword();
                else
                    ToastUtil.showToast(this, resources.getString(R.string.network_err));
                break;
            case R.id.id_btn_activity_login_login:
                // Example: with loginFlag 2 and both fields non-empty, the click only calls
                // logout, and onLogoutResult logs in once a logout event with type 10 and status 1
                // arrives. With any other flag, or with an empty field, the click goes straight to
                // attemptLogin, which reports the empty field.
                if (NetworkUtil.isConnected(this) && getIntent().getIntExtra("loginFlag", 0) == 2
                        && !TextUtils.isEmpty(inputUsernameEt.getText().toString().trim())
                        && !TextUtils.isEmpty(inputPasswordEt.getText().toString().trim()))
                    //切换账号：先注销当前账号，注销成功后再登录（onLogoutResult）
                    loginClient.logout();
                else if (NetworkUtil.isConnected(this))
                    attemptLogin();
                else
                    ToastUtil.showToast(this, resources.getString(R.string.network_err));
                break;
            case R.id.id_tv_activity_login_oneKeyRegister:
                if (NetworkUtil.isConnected(this))
                    oneKeyRegister();
                else
                    ToastUtil.showToast(this, resources.getString(R.string.network_err));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prefills the form from the saved account; the bound fields must already be set here, or
        // these calls throw NullPointerException.
        SimpleUserLocalRecord simpleUserLocalRecord = AccountStore.loadAccount();
        inputUsernameEt.setText(simpleUserLocalRecord.getUsername());
        inputPasswordEt.setText(simpleUserLocalRecord.getPassword());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void goToRegister() {

        TCAgent.onEvent(LoginActivity.this, ChannelUtil.getEventPrefix(this)+"登录界面的立即注册按钮被点击了");
        //进入注册模块
        startActivity(new Intent(this, RegisterByTelActivity.class));
    }

    private void goToFindPassword() {
        TCAgent.onEvent(LoginActivity.this, ChannelUtil.getEventPrefix(this)+"登录界面的找回密码按钮被点击了");
        //进入找回密码模块
        startActivity(new Intent(this, InputUserInfoForFindPasswordActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getEventPrefix(this)+"进入了登录页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getEventPrefix(this)+"离开了登录页面");
    }

    /**
     * 尝试登录,如果所有输入是有效的,
     * 就开始登录和展示loading动画.
     * 如果有错误,那么输入框就显示错误.
     */
    private void attemptLogin() {

        // Store values at the time of the login attempt.
        username = inputUsernameEt.getText().toString().trim();
        password = inputPasswordEt.getText().toString().trim();

        // Only the first empty field is reported: an empty username skips the password check, so
        // both errors never show at once.
        if (TextUtils.isEmpty(username)) {
            //输入用户名为空
            showUsernameErrTv.setText(resources.getString(R.string.empty_username_or_tel));
            showUsernameErrTv.setVisibility(View.VISIBLE);

        } else if (TextUtils.isEmpty(password)) {
            //输入密码为空
            showPasswordErrTv.setVisibility(View.VISIBLE);
            showPasswordErrTv.setText(resources.getString(R.string.empty_password));

        } else {

            //执行登录请求
            TCAgent.onEvent(LoginActivity.this, ChannelUtil.getEventPrefix(this)+"登录界面的登录按钮被点击了");

            // The loading dialog stays up until onLoginResult reports a failure or onGetUserInfo
            // runs, since a successful login result leaves it showing.
            showLoadingDialog(getString(R.string.loging_ing));

            loginClient.login(username, password, this);

        }

    }

    /**
     * 一键注册
     */
    private void oneKeyRegister() {

        TCAgent.onEvent(LoginActivity.this, ChannelUtil.getEventPrefix(this)+"登录界面的一键注册被点击了");

        showLoadingDialog(getString(R.string.onekey_register_ing));
        // The result arrives as an OnekeyRegisterEvent, and onOnekeyRegister dismisses this
        // dialog.
        commonClient.onekeyRegister(getApplicationContext());
    }

    @Subscribe
    public void onOnekeyRegister(OnekeyRegisterEvent event) {
        // Status 1 carries the generated credentials; any other status only hides the loading
        // dialog.
        dismissLoading();
        switch (event.status) {
            case 1:
                password = event.onekeyRegisterEntity.getPassword();
                username = event.onekeyRegisterEntity.getUsername();
                Bundle bundle = new Bundle();
                bundle.putString("key_username", username);
                bundle.putString("key_password", password);
                OnekeyRegisterDialog dialog = new OnekeyRegisterDialog(this, bundle);
                // Login waits until the user dismisses the dialog that shows the new credentials.
                // The inputs are filled first because attemptLogin reads the credentials from
                // them, not from username and password.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inputUsernameEt.setText(username);
                        inputPasswordEt.setText(password);
                        attemptLogin();
                        showLoadingDialog(resources.getString(R.string.loging_ing));
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    //Eventbus start

    @Subscribe
    public void onLogoutResult(DataObjectEvent event) {
        // Only DataObjectEvents of type 10 are treated as the logout result. After a successful
        // logout the cached user is cleared and the typed credentials are used to log in; statuses
        // 2 and -1 show a network error, and other statuses do nothing.
        if (event.type == 10) {
            switch (event.status) {
                case 1:
                    //执行注销操作成功
                    SystemUserCache.clear();
                    attemptLogin();
                    break;
                case 2:
                case -1:
                    ToastUtil.showToastRes(this, R.string.network_err);
                    break;
            }
        }
    }

    @Subscribe
    public void onLoginResult(LoginResultEvent event) {
        switch (event.status) {
            // Status 1 sets the token before requesting the user info by token, and the loading
            // dialog stays up for that second request.
            case 1:
                //登录成功
                accessToken = event.result.getAccessToken();
                AppConstants.emptyString = accessToken;
                // 执行下一层请求
                commonClient.getUserInfoByToken();
                break;
            // Status 0 shows the server's message, while statuses 2 and -1 show a generic failure
            // text; both dismiss the loading dialog.
            case 0:
                dismissLoading();
                ToastUtil.showToast(this, event.msg);
                break;
            case 2:
            case -1:
                dismissLoading();
                ToastUtil.showToast(this, "登录失败");
                break;
        }
    }

    @Subscribe
    public void onGetUserInfo(SysUserEvent event) {
        // The loading dialog is dismissed for every status, ending the wait begun in attemptLogin.
        dismissLoading();
        switch (event.status) {
            case 0:
                ToastUtil.showToast(this, event.msg);
                LogUtil.logInfo("retrofit", "sysuser = " + event.user);
                break;
            case 1:
                TCAgent.onEvent(LoginActivity.this, ChannelUtil.getEventPrefix(this)+"变态游戏盒子_用户登录", event.user.getUserName());
                Logger2.info("loginAc test_user id: " + event.user.getId());
                ToastUtil.showToast(this, getString(R.string.login_success));
                // Copies the fetched profile into a new SystemUserCache, adds the token from the
                // login step and the password from the attempt, and marks it logged in before
                // saving.
                SystemUserCache systemUserCache = new SystemUserCache();
                systemUserCache.id = event.user.getId();
                systemUserCache.token = accessToken;
                AppConstants.emptyString = accessToken;
                systemUserCache.userName = event.user.getUserName();
                systemUserCache.password = password;
                systemUserCache.birthday = event.user.getBirthday();
                systemUserCache.boxChannel = event.user.getBoxchannel();
                systemUserCache.email = event.user.getEmail();
                systemUserCache.headPortrait = event.user.getHeadPortrait();
                systemUserCache.money = event.user.getMoney();
                systemUserCache.nickname = event.user.getNikeName();
                systemUserCache.platformId = event.user.getPlatformid();
                systemUserCache.sex = event.user.getSex();
                systemUserCache.tel = event.user.getTel();
                systemUserCache.updUsername = event.user.getUpdUsername();
                systemUserCache.loginStatus = true;
                SystemUserCache.save(systemUserCache);
                // Saves the credentials with the channel tag, then posts a sticky LoginComplete,
                // which EventBus keeps so that a subscriber registered after this activity
                // finishes still receives it.
                AccountStore.saveAccount(username, password, ChannelUtil.getChannelTag(LoginActivity.this));
                //发送登录成功消息
                eventBus.postSticky(new LoginComplete(true));

                // The stored pushId is the user id with "true" appended, so user 42 is recorded as
                // "42true". The client id is uploaded only when that marker differs for the
                // current user and a pushClientId has been saved, so the same user's upload is not
                // repeated on later logins.
                String pushId = PrefsStore.getStringWithDefault("pushId", "false");
                if (!pushId.equals(event.user.getId() + "true")) {
                    if (!TextUtils.isEmpty(PrefsStore.getStringWithDefault("pushClientId", ""))) {
                        Log.i("janus_test", " 4 onEventPushService: pushId " + pushId + " current userId " + SystemUserCache.load().id + "true");
                        PrefsStore.putString("pushId", SystemUserCache.load().id + "true");
                        // 上传推送信息
                        commonClient.sendPushClientId(String.valueOf(SystemUserCache.load().id),
                                PrefsStore.getString("pushClientId"));
                    }
                }
                // The activity finishes only on status 1, so a status 0 failure leaves the screen
                // open.
                finish();
                break;
        }
    }

    //Eventbus end


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRegisterComplete(RegisterEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, which these view updates need.
        // Removing the sticky event after logging in stops it from triggering another login when a
        // subscriber registers again.
        inputUsernameEt.setText(event.account);
        inputPasswordEt.setText(event.password);
        attemptLogin();
        eventBus.removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void login(Close close) {
        // Only a Close with close set logs in with its credentials, but the sticky event is
        // removed either way, so it is consumed once.
        if(close.close){
            inputUsernameEt.setText(close.username);
            inputPasswordEt.setText(close.password);
            attemptLogin();

        }
        eventBus.removeStickyEvent(close);
    }


}
