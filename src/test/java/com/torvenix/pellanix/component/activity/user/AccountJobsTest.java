package com.torvenix.pellanix.component.activity.user;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.apks.btgame.R;
import com.apks.btgame.ScreenStack;
import com.apks.btgame.Screens;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.dialog.FindPasswordTipsDialog;
import com.torvenix.pellanix.component.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.component.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.widget.DialogBottomView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Log in, register, one-key register, the login service and password recovery. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Fresh for each test, since JUnit builds a new instance of the class for every test method.
     */
    private final ScreenStack screens = new ScreenStack();
    private Map<String, String> codes;

    @Before
    public void setUp() throws Exception {
        codes = StandInServer.start().platform.accounts.codes;
        SystemUserCache.clear();
        // the account table the splash screen sets up
        AccountStore.initTable();
    }

    /**
     * Explicit intent for the screen class, built on the application context because a test has no
     * calling activity.
     */
    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Sets the text directly, as if typed; the view is looked up by resource-entry name and must
     * be a TextView or a subclass such as EditText, or the cast fails.
     */
    static void type(Activity screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    /** The dialog shown last, once it is of the given kind. */
    static DialogBottomView dialogButtons(Class<? extends Dialog> kind, int bottomView) {
        // The dialog only appears after a request returns, so this waits until the latest dialog
        // is both of the wanted class and showing, then finds the bottom bar by id inside that
        // dialog.
        await(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(bottomView);
    }

    /**
     * Registers by user name through the phone screen's switch link, taps the left button of the
     * bind-phone tips dialog, and checks the cached user and the stored credentials before
     * starting LoginService.
     */
    @Test
    public void aRegisteredNameLogsInIsStoredAndTheLoginServiceLogsInAgainAndRefreshesTheToken() {
        LoginActivity login = screens.start(LoginActivity.class, intent(LoginActivity.class));
        tap(view(login, "id_tv_activity_login_goRegister"));
        RegisterByTelActivity byTel = screens.next(RegisterByTelActivity.class);
        tap(view(byTel, "id_TV_activity_registerByTel_useUsername"));
        RegisterByUserNameActivity byName = screens.next(RegisterByUserNameActivity.class);
        type(byName, "id_et_activity_registerByUsername_inputUsername", "pilot_one");
        type(byName, "id_et_activity_registerByUsername_inputPassword", "Secret01");
        tap(view(byName, "id_btn_activity_registerByUsername_nextStep"));
        tap(dialogButtons(ShowBindTelTipsDialog.class, R.id.id_dbv_dialog_bindTelTips_bottomView).getLeftBtn());
        // After back, the login screen is expected to finish because the registration has already
        // logged the user in.
        screens.back();
        await(login::isFinishing);

        assertEquals("pilot_one", SystemUserCache.load().userName);
        SimpleUserLocalRecord stored = AccountStore.loadAccount();
        assertEquals(asList("pilot_one", "Secret01"), asList(stored.getUsername(), stored.getPassword()));

        // The service MainActivity starts logs in from the stored account, then refreshes the token
        // five minutes before it runs out.
        SystemUserCache.clear();
        // Clearing the cache first means any loginStatus seen next can only come from the service
        // logging in from the stored account; startCommand(0, 1) delivers one start with no flags
        // and start id 1.
        ServiceController<LoginService> service = Robolectric.buildService(LoginService.class).create().startCommand(0, 1);
        await(() -> SystemUserCache.load().loginStatus);
        assertEquals("pilot_one", SystemUserCache.load().userName);
        String token = SystemUserCache.load().token;
        // Moves the main looper on by 7200 - 300 = 6900 seconds, the moment a refresh is due if a
        // token lasts 7200 s; the old token was captured first so the await can see it change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7200 - 300));
        await(() -> !token.equals(SystemUserCache.load().token));
        service.destroy();
    }

    @Test
    public void oneKeyRegisterShowsTheNewAccountAndLogsIn() {
        LoginActivity login = screens.start(LoginActivity.class, intent(LoginActivity.class));
        tap(view(login, "id_tv_activity_login_oneKeyRegister"));
        DialogBottomView buttons = dialogButtons(OnekeyRegisterDialog.class, R.id.id_dbv_dialog_onekeyRegister_bottomView);
        // The dialog's first text is a label prefix followed by the generated user name; cutting
        // off the prefix's length leaves the name, which must match the cached user after the
        // right button confirms.
        String name = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).substring("用户名：".length());
        tap(buttons.getRightBtn());
        await(login::isFinishing);
        assertEquals(name, SystemUserCache.load().userName);
    }

    @Test
    public void aPhoneNumberRegistersWithTheSmsCodeAndLogsIn() throws Exception {
        LoginActivity login = screens.start(LoginActivity.class, intent(LoginActivity.class));
        tap(view(login, "id_tv_activity_login_goRegister"));
        RegisterByTelActivity byTel = screens.next(RegisterByTelActivity.class);
        type(byTel, "id_et_activity_registerByTel_inputTel", "13700137003");
        tap(view(byTel, "id_btn_activity_registerByTel_getIdentifyingCode"));
        await(() -> codes.containsKey("13700137003"));
        type(byTel, "id_et_activity_registerByTel_inputIdentifyingCode", codes.get("13700137003"));
        // The space typed after the password goes, as on the login screen.
        type(byTel, "id_et_activity_registerByTel_inputPassword", "Secret03 ");
        tap(view(byTel, "id_btn_activity_registerByTel_nextStep"));
        // The phone-register screen closes itself on success; back then leaves the login screen,
        // which must finish as well.
        await(byTel::isFinishing);
        screens.back();
        await(login::isFinishing);
        assertEquals("13700137003", SystemUserCache.load().tel);
        assertEquals("Secret03", StandInServer.start().platform.accounts.find("13700137003").get("password").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetByEmailCodeAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = screens.start(LoginActivity.class, intent(LoginActivity.class));
        tap(view(login, "id_tv_activity_login_findPassword"));
        InputUserInfoForFindPasswordActivity input = screens.next(InputUserInfoForFindPasswordActivity.class);
        type(input, "id_et_activity_inputUserInfo_inputUsernameOrTel", "xinghe_9001");
        tap(view(input, "id_btn_activity_inputUserInfo_confirm"));
        // The account has a phone and an e-mail address: the left button recovers by e-mail.
        tap(dialogButtons(FindPasswordTipsDialog.class, R.id.id_dbv_dialog_userInfoTips_bottomView).getLeftBtn());
        FindPasswordByEmailActivity byEmail = screens.next(FindPasswordByEmailActivity.class);
        tap(view(byEmail, "id_btn_activity_findByEmail_getIdentifyingCode"));
        // The code goes to the account's e-mail address, so the map key is that address, not the
        // user name.
        await(() -> codes.containsKey("xinghe@mail.example"));
        type(byEmail, "id_et_activity_findByEmail_inputIdentifyingCode", codes.get("xinghe@mail.example"));
        tap(view(byEmail, "id_btn_activity_findByEmail_confirm"));
        await(byEmail::isFinishing);
        // Confirming the e-mail code closes that screen and opens the reset screen, which the
        // stack picks up next.
        ResetPasswordActivity reset = screens.next(ResetPasswordActivity.class);
        type(reset, "id_et_activity_resetPassword_inputPassword", "Fresh404");
        tap(view(reset, "id_btn_activity_resetPassword_confirm"));
        await(reset::isFinishing);
        screens.back();
        await(login::isFinishing);
        // The login that follows the reset must be as the seeded user with id 9001, and the local
        // store must keep the new password.
        assertEquals(9001, SystemUserCache.load().id);
        assertEquals("Fresh404", AccountStore.loadAccount().getPassword());
        // the seeded password again, for the other tests that log in as this user
        StandInServer.start().platform.accounts.find("xinghe_9001").addProperty("password", "Xh900101");
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        // Starts directly on the recovery input screen; for this number the flow goes straight to
        // phone recovery, with no tips dialog in between.
        InputUserInfoForFindPasswordActivity input = screens.start(InputUserInfoForFindPasswordActivity.class,
                intent(InputUserInfoForFindPasswordActivity.class));
        type(input, "id_et_activity_inputUserInfo_inputUsernameOrTel", "13900139001");
        tap(view(input, "id_btn_activity_inputUserInfo_confirm"));
        await(input::isFinishing);
        FindPasswordByTelActivity byTel = screens.next(FindPasswordByTelActivity.class);
        tap(view(byTel, "id_btn_activity_findByTel_getIdentifyingCode"));
        await(() -> codes.containsKey("13900139001"));
        type(byTel, "id_et_activity_findByTel_inputIdentifyingCode", codes.get("13900139001").equals("111111") ? "222222" : "111111");
        tap(view(byTel, "id_btn_activity_findByTel_confirm"));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave this screen without starting any next activity.
        assertNull(shadowOf(byTel).getNextStartedActivity());
    }

    @Test
    public void aTakenUserNameIsRefused() {
        RegisterByUserNameActivity byName = screens.start(RegisterByUserNameActivity.class, intent(RegisterByUserNameActivity.class));
        type(byName, "id_et_activity_registerByUsername_inputUsername", "xinghe_9001");
        type(byName, "id_et_activity_registerByUsername_inputPassword", "Secret06");
        tap(view(byName, "id_btn_activity_registerByUsername_nextStep"));
        await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(byName.isFinishing());
    }

    @Test
    public void switchingAccountLogsOutAndClearsTheUserEvenWhenTheNewPasswordIsWrong() {
        Screens.login(9001);
        SettingActivity settings = screens.start(SettingActivity.class, intent(SettingActivity.class));
        // Logging out from settings opens the login screen.
        tap(view(settings, "id_tv_activity_setting_logout"));
        LoginActivity login = screens.next(LoginActivity.class);
        type(login, "id_et_activity_login_inputUsername", "xinghe_9001");
        type(login, "id_et_activity_login_inputPassword", "Wrong000");
        tap(view(login, "id_btn_activity_login_login"));
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The old user must already be logged out even though the new login failed.
        assertFalse(SystemUserCache.load().loginStatus);
        assertFalse(login.isFinishing());
    }

    @Test
    public void switchingAccountWithThePasswordLeftEmptyKeepsTheUserLoggedIn() {
        Screens.loggedIn(screens, "xinghe_9001", "Xh900101");
        SettingActivity settings = screens.start(SettingActivity.class, intent(SettingActivity.class));
        tap(view(settings, "id_tv_activity_setting_logout"));
        LoginActivity login = screens.next(LoginActivity.class);
        // An empty password must be rejected on the screen itself, with the user from the earlier
        // login staying logged in.
        type(login, "id_et_activity_login_inputPassword", "");
        tap(view(login, "id_btn_activity_login_login"));
        awaitText(login, login.getString(R.string.empty_password));
        // settle runs after the message appears and before the login state is read, so the check
        // sees the state once the screen's reaction is over.
        settle();
        assertTrue(SystemUserCache.load().loginStatus);
    }
}
