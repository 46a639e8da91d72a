/*
 * Keeps the app signed in without user input. Each start command runs injectDependencies, which
 * logs in with the account from AccountStore, or does a one-key registration when there is no
 * account or after ten wrong-credential failures. Responses arrive as events on the private
 * loginEventBus, which every client call is given. A successful login stores the token and its
 * expiry, starts token refresh and fetches the profile; the profile is then saved to
 * SystemUserCache and a sticky LoginComplete is posted on the inherited eventBus. Every failure
 * status schedules a retry of the whole flow on the handler, and username, password and
 * accessToken carry values from one step to the next.
 */
package com.torvenix.pellanix.component.service;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.service.base.BaseService;
import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshTokenInfo;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.TimeUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自动登录服务：使用本地保存的账号登录，没有账号或失败过多时一键注册，登录后启动token刷新
 */
public class LoginService extends BaseService {

    /**
     * True only between a successful one-key registration and the profile save that follows it, so
     * the new credentials are published once.
     */
    private boolean isOnekeyRegister = false;
    private static final String TAG = "LoginService";
    /**
     * All delayed retries go through this handler; onDestroy clears its queue so that no retry
     * runs after the service is gone.
     */
    private Handler handler = new Handler();
    private String username;
    private String password;
    private String accessToken;
    /**
     * Created in onCreate and handed to every client call and to token refresh, so the handlers
     * below listen on it; it is set to null in onDestroy.
     */
    private EventBus loginEventBus;
    /**
     * 因用户名或密码错误而登录失败的次数，达到上限后改为一键注册
     */
    private int failureCount = 0;
    /**
     * 失败次数上限
     */
    private static final int MAX_FAILURE_COUNT = 10;
    /**
     * 失败后重试的延迟时间
     */
    private static final int FAILURE_RETRY_DELAY_MS = 2000;
    /**
     * 一键注册失败后重试的延迟时间
     */
    private static final int ONEKEY_RETRY_DELAY_MS = 3000;
    //登陆结果错误,用户名或密码错误
    private static final String WRONG_CREDENTIALS_MSG = "用户名或密码错误";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        injectDependencies();
        // START_STICKY lets the system recreate the service after it is killed, and the next
        // onStartCommand starts the login flow again.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loginEventBus = new EventBus();
        loginEventBus.register(this);
    }

    /**
     * 一键注册的结果：成功则保存账号并登录，失败则延迟后重新注册
     *
     * @param onekeyRegisterEvent
     */
    @Subscribe
    public void onOnekeyRegisterResponse(OnekeyRegisterEvent onekeyRegisterEvent) {
        // Status 1 is success; -1, 0 and 2 all mean failure and retry the registration after 3 s;
        // any other value is ignored.
        switch (onekeyRegisterEvent.status) {
            case -1:
            case 0:
            case 2:
                if (handler != null) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isOnekeyRegister = false;
                            onekeyRegister();
                        }
                    }, ONEKEY_RETRY_DELAY_MS);
                }
                break;
            case 1:
                password = onekeyRegisterEvent.onekeyRegisterEntity.getPassword();
                username = onekeyRegisterEvent.onekeyRegisterEntity.getUsername();

                //one key register success, so, save account info
                AccountStore.saveAccount(username, password, ChannelUtil.getChannelId(this));

                // Marks that the profile fetched after this login must also publish the new
                // username and password.
                isOnekeyRegister = true;
                //reset failure count
                failureCount = 0;

                TCAgent.onEvent(this, ChannelUtil.getChannelName(this) + "变态游戏盒子_自动注册", username);
                //再一次尝试登录
                login(username, password);
                break;
        }
    }

    @Subscribe
    public void onEventPushService(PushInfo pushClientIdInfo) {
        // pushId holds the id of the last user whose push client id was sent, with true appended,
        // and defaults to false, which never matches. For user 42 the stored value becomes 42true,
        // so the id is sent again only when a different user is cached.
        String pushId = PrefsStore.getStringWithDefault("pushId", "false");

        long userId = SystemUserCache.load().id;
        if (!pushId.equals(userId + "true")) {
            // A cached id of -1 sends nothing and leaves the marker unchanged.
            if (userId != -1) {
                Log.i("janus_test", " 1 onEventPushService: pushId " + pushId + " current userId " + (SystemUserCache.load().id + "true"));
                PrefsStore.putString("pushId", SystemUserCache.load().id + "true");
                commonClient.sendPushClientId(String.valueOf(SystemUserCache.load().id), pushClientIdInfo.pushClientId);
            }
        }
    }

    @Subscribe
    public void onRefreshToken(RefreshTokenInfo refreshTokenInfo) {
        Log.i("janus_test", "refreshToken: 刷新结果 " + refreshTokenInfo.getExpires());
        SystemUserCache systemUserCache = SystemUserCache.load();
        Logger logger = Logger.getLogger("tokenRefresh_Log");
        logger.info(TimeUtil.now().getTime().toString() + " 刷新结果 userName：" + systemUserCache.userName + " userId：" + systemUserCache.id);
        // The refreshed token replaces the value in both AppConstants.emptyString and
        // SystemUserCache, the same pair the login path writes.
        AppConstants.emptyString = refreshTokenInfo.getAccessToken();
        SystemUserCache.setToken(refreshTokenInfo.getAccessToken());
        AppConstants.currentState = refreshTokenInfo.getExpires();
        // Makes the same startTokenRefresh call as a successful login, with the new expiry and the
        // same bus.
        NetworkUtils.startTokenRefresh(LoginService.this, AppConstants.currentState,
                loginClient, loginEventBus);
    }

    /**
     * 根据登录的返回结果，对token进行管理
     */
    @Subscribe
    public void onLoginResponse(final LoginResultEvent loginResultEvent) {
        // Same status codes as registration: 1 is success, and -1, 0 and 2 retry after 2 s.
        switch (loginResultEvent.status) {
            case -1:
            case 0:
            case 2:

                // 延迟后重新尝试登录
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only this exact server message counts toward MAX_FAILURE_COUNT; network
                        // and other errors retry indefinitely without being counted.
                        if (TextUtils.equals(WRONG_CREDENTIALS_MSG, loginResultEvent.msg)) {
                            //用户名或密码错误,次数累计加加,再次登录时会重新读取本地的配置信息,然后尝试去登录
                            failureCount++;
                        }

                        // Restarts the whole flow and reloads the stored account. For example,
                        // failureCount goes from 9 to 10 here, then injectDependencies sees 10 >=
                        // 10 and registers instead of logging in.
                        injectDependencies();
                    }

                }, FAILURE_RETRY_DELAY_MS);
                break;
            case 1:
                accessToken = loginResultEvent.result.getAccessToken();
                //保存应用token
                AppConstants.emptyString = accessToken;
                //token有效期
                AppConstants.currentState = loginResultEvent.result.getExpires();

                SystemUserCache.setToken(accessToken);
                //保存当前用户名
                SystemUserCache.setUserName(username);
                // The cache is reloaded after setToken and setUserName, so the log line shows the
                // values just written.
                SystemUserCache systemUserCache = SystemUserCache.load();
                Logger logger = Logger.getLogger("tokenRefresh_Log");
                logger.info(TimeUtil.now().getTime().toString() + " 登陆 userName："+ systemUserCache.userName + " userId："+ systemUserCache.id);
                //启动token刷新机制
                NetworkUtils.startTokenRefresh(LoginService.this, AppConstants.currentState,
                        loginClient, loginEventBus);
                //fetch user information
                fetchUserInfo();
                break;
        }
    }

    /**
     * 获取用户信息的结果：成功则保存到本地缓存
     *
     * @param sysUserEvent
     */
    @Subscribe
    public void onGetUserInfoResponse(SysUserEvent sysUserEvent) {
        // Any failure here restarts login from the stored account instead of retrying only the
        // profile fetch.
        switch (sysUserEvent.status) {
            case -1:
            case 0:
            case 2:
                // 延迟后重新尝试登录
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        injectDependencies();
                    }
                }, FAILURE_RETRY_DELAY_MS);
                break;
            case 1:
                // Builds the cache record from the profile plus the token and password this
                // service used for the current login.
                SystemUserCache systemUserCache = new SystemUserCache();
                systemUserCache.id = sysUserEvent.user.getId();
                systemUserCache.token = accessToken;
                AppConstants.emptyString = accessToken;
                systemUserCache.userName = sysUserEvent.user.getUserName();
                systemUserCache.password = password;
                systemUserCache.birthday = sysUserEvent.user.getBirthday();
                systemUserCache.boxChannel = sysUserEvent.user.getBoxchannel();
                systemUserCache.email = sysUserEvent.user.getEmail();
                systemUserCache.headPortrait = sysUserEvent.user.getHeadPortrait();
                systemUserCache.money = sysUserEvent.user.getMoney();
                systemUserCache.nickname = sysUserEvent.user.getNikeName();
                systemUserCache.platformId = sysUserEvent.user.getPlatformid();
                systemUserCache.sex = sysUserEvent.user.getSex();
                systemUserCache.tel = sysUserEvent.user.getTel();
                systemUserCache.updUsername = sysUserEvent.user.getUpdUsername();
                systemUserCache.loginStatus = true;
                systemUserCache.headPortrait = sysUserEvent.user.getHeadPortrait();

                SystemUserCache.save(systemUserCache);

                TCAgent.onEvent(this, ChannelUtil.getChannelName(this) + "变态游戏盒子_用户登录", systemUserCache.userName);
                // Sticky, so subscribers that register after login still receive LoginComplete.
                eventBus.postSticky(new LoginComplete(true));

                if (isOnekeyRegister) {
                    // Also sticky, so a screen opened later can still read the auto-registered
                    // username and password.
                    eventBus.postSticky(new OnekeyRegisterEntity(username, password));
                    isOnekeyRegister = false;
                }

                String pushId = PrefsStore.getStringWithDefault("pushId", "false");
                // Uses the same per-user marker as onEventPushService, but sends only when a push
                // client id has already been stored in preferences.
                if (!pushId.equals(sysUserEvent.user.getId() + "true") && (!TextUtils.isEmpty(PrefsStore.getStringWithDefault("pushClientId", "")))) {
                    Log.i("janus_test",
                            " 2 onEventPushService: pushId " + pushId + " current userId " + (SystemUserCache.load().id + "true"));
                    // The marker uses SystemUserCache.load().id, which is the id saved just above.
                    PrefsStore.putString("pushId", SystemUserCache.load().id + "true");
                    commonClient.sendPushClientId(String.valueOf(SystemUserCache.load().id), PrefsStore.getString("pushClientId"));

                }

                break;
        }
    }

    /**
     * 读取本地保存的账号并登录，没有账号或失败次数达到上限时一键注册
     */
    private void injectDependencies() {
        LogUtil.error(TAG, "current failure times = " + failureCount);

        // Once failureCount reaches 10, registration replaces login; the count goes back to 0 only
        // after a successful registration.
        if (failureCount >= MAX_FAILURE_COUNT) {
            //失败次数达到上限后改为一键注册
            onekeyRegister();
        } else {
            SimpleUserLocalRecord account = AccountStore.loadAccount();
            // A missing record, or an empty username or password, is treated as no account.
            if (account == null || TextUtils.isEmpty(account.getUsername()) || TextUtils.isEmpty(account.getPassword())) {
                //do one key register
                onekeyRegister();
            } else {
                username = account.getUsername();
                password = account.getPassword();

                LogUtil.error(TAG, "current username  = " + username);

                //执行登录逻辑
                login(username, password);
            }
        }
    }

    /**
     * 执行登录
     *
     * @param username 用户名
     * @param password 密码
     */
    private void login(String username, String password) {
        String pushClientId = PrefsStore.getString("pushClientId");

        // Passes loginEventBus, the bus that onLoginResponse listens on.
        loginClient.login(username, password, getApplicationContext(), loginEventBus);
    }

    /**
     * 执行注册
     */
    private void onekeyRegister() {
        // Passes loginEventBus, the bus that onOnekeyRegisterResponse listens on.
        commonClient.onekeyRegister(loginEventBus, getApplicationContext());
    }

    /**
     * 根据token，获取用户信息
     */
    private void fetchUserInfo() {
        // Called only after a successful login, once the new token has been stored.
        commonClient.getUserInfoByToken(loginEventBus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler queue is cleared as well, so a pending retry cannot call into the destroyed
        // service.
        loginEventBus.unregister(this);
        loginEventBus = null;
        handler.removeCallbacksAndMessages(null);
    }
}
