package com.torvenix.pellanix.component.activity.user;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.forgetFileProviderRoots;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.text;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static com.torvenix.pellanix.component.activity.user.AccountJobsTest.dialogButtons;
import static com.torvenix.pellanix.component.activity.user.AccountJobsTest.intent;
import static com.torvenix.pellanix.component.activity.user.AccountJobsTest.type;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.apks.btgame.R;
import com.apks.btgame.ScreenStack;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.DisclaimerActivity;
import com.torvenix.pellanix.component.activity.StatementActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.component.dialog.HeadIconSelectorDialog;
import com.torvenix.pellanix.component.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.downframework.util.SettingPrefs;
import com.torvenix.pellanix.widget.TimerPicker.DateTimePicker;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountPart;
import standin.StandInServer;

/** The profile, account security, settings, about and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Fresh for each test, since JUnit builds a new instance of the class for every test method.
     */
    private final ScreenStack screens = new ScreenStack();
    private AccountPart accounts;

    @Before
    public void setUp() throws Exception {
        accounts = StandInServer.start().platform.accounts;
        SystemUserCache.clear();
        // the account table the splash screen sets up
        AccountStore.initTable();
        forgetFileProviderRoots();
    }

    /** A new account, registered in one step and logged in; its user name. */
    private String loggedIn() {
        // One-key registration logs the new account in; back then leaves the login screen, so the
        // caller's screens start with a logged-in user.
        LoginActivity login = screens.start(LoginActivity.class, intent(LoginActivity.class));
        tap(view(login, "id_tv_activity_login_oneKeyRegister"));
        tap(dialogButtons(OnekeyRegisterDialog.class, R.id.id_dbv_dialog_onekeyRegister_bottomView).getRightBtn());
        await(login::isFinishing);
        screens.back();
        // The generated name, read from the cache that the registration filled.
        return SystemUserCache.load().userName;
    }

    /** The edit screen the row opens; its save (or confirm) sends the change and closes it. */
    private UpdateUserInfoActivity edit(Activity from, String row) {
        // Whatever row is tapped must open UpdateUserInfoActivity, which then edits the field that
        // row stands for.
        tap(view(from, row));
        return screens.next(UpdateUserInfoActivity.class);
    }

    private void saved(UpdateUserInfoActivity edit, View save) {
        // Waits for the edit screen to finish, which only happens once the change is accepted; a
        // refused change keeps it open, as the rename test shows. Then it pops the screen so the
        // caller's screen is current again.
        tap(save);
        await(edit::isFinishing);
        screens.back();
    }

    private String sentCode(Activity screen, String button, String to) {
        tap(view(screen, button));
        await(() -> accounts.codes.containsKey(to));
        return accounts.codes.get(to);
    }

    @Test
    public void theProfileShowsItsEditsAndTheServerKeepsThem() {
        String name = loggedIn();
        SettingActivity settings = screens.start(SettingActivity.class, intent(SettingActivity.class));
        tap(view(settings, "id_v_activity_setting_userInfoView"));
        UserInfoActivity info = screens.next(UserInfoActivity.class);

        // Tapping the user-info row opens the head-icon selector dialog.
        tap(view(info, "id_ll_activity_userInfo_userInfoContainer"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof HeadIconSelectorDialog);
        RecyclerView icons = ShadowDialog.getLatestDialog().findViewById(R.id.id_rv_dialog_headIconSelector_headIconContainer);
        // A RecyclerView creates no item views until it is measured and laid out, so it is given
        // an exact 1000 by 1000 size first; without this getChildAt(2) would return null.
        icons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 1000, 1000);
        // Picks the icon at child index 2; the server record later holds headPortrait 3 for it.
        tap(icons.getChildAt(2).findViewById(R.id.id_iv_item_headIcon_headIcon));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        UpdateUserInfoActivity edit = edit(info, "id_uit_activity_userInfo_updateNickname");
        type(edit, "id_et_fragment_updateNickname_inputNickname", "飞行员");
        saved(edit, edit.getTitleBar().getRightTitle());
        edit = edit(info, "id_uit_activity_userInfo_updateUsername");
        type(edit, "id_et_fragment_updateUsername_inputUsername", name + "_x");
        saved(edit, edit.getTitleBar().getRightTitle());
        edit = edit(info, "id_uit_activity_userInfo_updateSex");
        // performClick checks the female radio button directly before saving.
        view(edit, "id_rb_fragment_updateSex_female").performClick();
        saved(edit, edit.getTitleBar().getRightTitle());

        tap(view(info, "id_uit_activity_userInfo_updateBirthday"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DateTimePicker);
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the picker's NumberPickers depth first in view order; the test treats the first
        // three as year, month and day.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        // Confirms with the button showing that text, then waits for the formatted date: month 5
        // and day 20 appear as 05 and 20 in 1990-05-20.
        tap(text(picker.getWindow().getDecorView(), "确定"));
        await(() -> texts(info).contains("1990-05-20"));

        assertTrue(texts(info).containsAll(asList(name + "_x", "飞行员", "女", "1990-05-20")));
        JsonObject user = accounts.find(name + "_x");
        // Expected server fields: headPortrait 3 from the icon at index 2, nikeName as typed, sex
        // 0 for the female button, the birthday string, and updUsername set to 1 once the name was
        // changed.
        assertEquals(asList("3", "飞行员", "0", "1990-05-20", "1"), asList(user.get("headPortrait").getAsString(),
                user.get("nikeName").getAsString(), user.get("sex").getAsString(), user.get("birthday").getAsString(),
                user.get("updUsername").getAsString()));
        // The local store follows the rename as well.
        assertEquals(name + "_x", AccountStore.loadAccount().getUsername());
    }

    @Test
    public void aUserNameTheServerRefusesIsNotTakenOn() {
        String name = loggedIn();
        SettingActivity settings = screens.start(SettingActivity.class, intent(SettingActivity.class));
        tap(view(settings, "id_v_activity_setting_userInfoView"));
        UserInfoActivity info = screens.next(UserInfoActivity.class);
        UpdateUserInfoActivity edit = edit(info, "id_uit_activity_userInfo_updateUsername");
        type(edit, "id_et_fragment_updateUsername_inputUsername", "xinghe_9001");
        tap(edit.getTitleBar().getRightTitle());
        await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Leaves by the back button instead of saving; the user-info screen must still show the
        // old name and not the refused one.
        tap(edit.getTitleBar().getBackBtn());
        screens.back();
        assertTrue(texts(info).contains(name));
        assertFalse(texts(info).contains("xinghe_9001"));
    }

    @Test
    public void aPhoneIsBoundThenChangedAndThePasswordAndEmailChange() {
        String name = loggedIn();
        // The generated password kept locally, needed later as the old password.
        String password = AccountStore.loadAccount().getPassword();
        SettingActivity settings = screens.start(SettingActivity.class, intent(SettingActivity.class));
        tap(view(settings, "id_tv_activity_setting_accountAndSafe"));
        AccountAndSafeActivity safe = screens.next(AccountAndSafeActivity.class);

        // No phone yet: the phone row binds one.
        tap(view(safe, "id_uit_activity_accountAndSafe_updateTel"));
        // With no phone bound yet, the row opens BindTelActivity; once a phone is bound, the same
        // row opens the edit screen.
        BindTelActivity bind = screens.next(BindTelActivity.class);
        type(bind, "id_et_activity_bindTel_inputTel", "13600136001");
        type(bind, "id_et_activity_bindTel_inputIdentifyingCode", sentCode(bind, "id_btn_activity_bindTel_getIdentifyingCode", "13600136001"));
        tap(view(bind, "id_btn_activity_bindTel_nextStep"));
        await(bind::isFinishing);
        screens.back();
        // The bound number is shown grouped 3-4-4, so 13600136001 appears as 136 0013 6001.
        assertTrue(texts(safe).contains("136 0013 6001"));

        UpdateUserInfoActivity edit = edit(safe, "id_uit_activity_accountAndSafe_updateTel");
        type(edit, "id_et_fragment_updateTel_inputTel", "13600136002");
        type(edit, "id_et_fragment_updateTel_inputIdentifyingCode", sentCode(edit, "id_btn_fragment_updateTel_getIdentifyingCode", "13600136002"));
        saved(edit, view(edit, "id_btn_fragment_updateTell_confirm"));
        assertTrue(texts(safe).contains("136 0013 6002"));

        edit = edit(safe, "id_uit_activity_accountAndSafe_updatePassword");
        type(edit, "id_et_fragment_updatePassword_inputOldPassword", password);
        type(edit, "id_et_updatePassword_inputNewPassword", "Newpass1");
        saved(edit, view(edit, "id_btn_updatePassword_confirm"));
        // The password change must also reach the local store.
        assertEquals("Newpass1", AccountStore.loadAccount().getPassword());

        edit = edit(safe, "id_uit_activity_accountAndSafe_updateEmail");
        type(edit, "id_et_fragment_updateEmail_inputEmail", name + "@mail.example");
        type(edit, "id_et_fragment_updateEmail_inputIdentifyingCode",
                sentCode(edit, "id_btn_fragment_updateEmail_getIdentifyingCode", name + "@mail.example"));
        saved(edit, view(edit, "id_btn_fragment_updateEmail_confirm"));

        // Found by the new phone number, the record must still carry the generated name, the new
        // password and the new e-mail, so all three changes landed on one account.
        JsonObject user = accounts.find("13600136002");
        assertEquals(asList(name, "Newpass1", name + "@mail.example"), asList(user.get("userName").getAsString(),
                user.get("password").getAsString(), user.get("email").getAsString()));
    }

    @Test
    public void settingsKeepWifiOnlyDownloadAndAboutShowsThePagesAndOffersTheUpdate() throws Exception {
        SettingActivity settings = screens.start(SettingActivity.class, intent(SettingActivity.class));
        // The switch must store the Wi-Fi-only preference as soon as it is tapped.
        tap(view(settings, "id_tb_activity_setting_wifiSwitch"));
        // the setting the download framework reads before it starts a download
        assertTrue(SettingPrefs.isWifiDownloadEnabled(settings));

        tap(view(settings, "id_tv_activity_setting_about"));
        AboutUsActivity about = screens.next(AboutUsActivity.class);
        tap(view(about, "about_user"));
        assertServed(screens.next(WebViewActivity.class), AppConstants.PROTOCOL_URL, "用户协议");
        // close pops the web page so the next tap lands on the about screen again.
        screens.close();
        tap(view(about, "about_mianze"));
        assertServed(screens.next(WebViewActivity.class), AppConstants.MIANZE_URL, "免责声明");
        screens.close();

        // The device holds version 0; the server offers 1.0.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionCode = 0;
        tap(view(about, "version_update"));
        // The update check runs in the background and shows a dialog fragment tagged update;
        // settle runs before its view is read for the update button.
        await(() -> about.getSupportFragmentManager().findFragmentByTag("update") != null);
        settle();
        DialogFragment update = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("update");
        tap(update.getView().findViewById(R.id.id_bt_fragment_update_update));
        // The download has to finish before the install intent starts, so the test waits for any
        // started activity.
        await(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        // The install is requested with ACTION_VIEW and the APK package-archive MIME type.
        assertEquals(asList(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), asList(install.getAction(), install.getType()));
        assertArrayEquals(Files.readAllBytes(new File(StandInServer.DATA, "files/btgame-1.0.apk").toPath()),
                Files.readAllBytes(new File(about.getCacheDir(), "temp.apk").toPath()));
    }

    @Test
    public void theAgreementAndDisclaimerPagesShow() throws Exception {
        // The protocol link on the phone-register screen opens ProtocolActivity, which loads a
        // bundled asset instead of a served page.
        RegisterByTelActivity register = screens.start(RegisterByTelActivity.class, intent(RegisterByTelActivity.class));
        tap(view(register, "id_tv_activity_registerByTel_protocols"));
        ProtocolActivity protocol = screens.next(ProtocolActivity.class);
        assertEquals("file:///android_asset/protocol.html",
                shadowOf((WebView) view(protocol, "id_wv_activity_protocol_container")).getLastLoadedUrl());
        // The bundled asset must itself contain the agreement heading.
        assertTrue(new String(protocol.getAssets().open("protocol.html").readAllBytes(), "UTF-8").contains("<h1>用户协议</h1>"));

        // The two disclaimer screens load different URLs, MIANZE_API_URL and MIANZE_URL, which
        // both serve a page with the same heading.
        assertServed(screens.start(DisclaimerActivity.class, intent(DisclaimerActivity.class)), AppConstants.MIANZE_API_URL, "免责声明");
        assertServed(screens.start(StatementActivity.class, intent(StatementActivity.class)), AppConstants.MIANZE_URL, "免责声明");
    }

    /** The screen's WebView was asked for the page, which the H5 stand-in serves. */
    private static void assertServed(Activity page, String url, String title) throws Exception {
        // Each of these screens uses the same WebView id; the shadow only records the last URL
        // asked for without fetching it, so the page is fetched directly below.
        assertEquals(url, shadowOf((WebView) view(page, "id_wv_activity_forum_webview")).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("<h1>" + title + "</h1>"));
    }

    private static void collect(View v, List<NumberPicker> out) {
        // The NumberPicker check comes first because a NumberPicker is itself a ViewGroup; a
        // picker is added and not searched further, while other groups are walked child by child.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
