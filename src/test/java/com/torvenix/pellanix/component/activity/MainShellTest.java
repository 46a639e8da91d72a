package com.torvenix.pellanix.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.apks.btgame.R;
import com.apks.btgame.Screens;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.component.service.CheckRootService;
import com.torvenix.pellanix.component.service.KeepPushAliveService;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.component.service.ScanTaskService;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.downframework.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.StandInServer;

/** The main screen's shell: side menu, Back and the exit dialog, services and push. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /** The services the last main() created, in the order the screen started them. */
    private static final List<Class<?>> services = new ArrayList<>();
    private static final List<ServiceController<? extends Service>> running = new ArrayList<>();

    /** The services end with the test, as they would with the app's process. */
    @After
    public void tearDown() throws InterruptedException {
        // The side menu shows its guide from a thread of its own 300 ms after it opens: here, not in the next test.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        for (ServiceController<? extends Service> service : running) {
            service.destroy();
        }
        running.clear();
    }

    /** MainActivity as AdvOpenActivity starts it, with the services it starts created as Android would. */
    private static MainActivity main() throws Exception {
        return main(true);
    }

    /** Without its services the user stays logged out (LoginService would log a guest in at once). */
    private static MainActivity main(boolean withServices) throws Exception {
        StandInServer.start();
        Bundle extras = new Bundle();
        extras.putSerializable("messageInfo", null);
        extras.putSerializable("tabConfigs", new ArrayList<>());
        MainActivity main = Screens.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras));
        services.clear();
        for (Intent i; withServices && (i = shadowOf(main).getNextStartedService()) != null; ) {
            services.add(Class.forName(i.getComponent().getClassName()));
            running.add(Robolectric.buildService(services.get(services.size() - 1).asSubclass(Service.class), i).create().startCommand(0, 1));
        }
        Screens.settle();
        return main;
    }

    @Test
    public void backClosesTheSideMenuThenOffersTheExitDialogWhoseExitEndsTheApp() throws Exception {
        MainActivity main = main();
        Screens.tap(Screens.view(main, "id_iv_fragment_manager_userCenter"));
        assertTrue(main.sideMenuLayout.isOpen);

        main.onBackPressed();
        assertFalse(main.sideMenuLayout.isOpen);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("exit"));

        main.onBackPressed();
        Screens.settle();
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit");
        assertEquals(Arrays.asList("客服QQ：800100200", "官方用户群：800100300", "官方微信号：game_box_helper", "退出", "取消"),
                Screens.texts(exit.getDialog().getWindow().getDecorView()));
        Screens.tap(exit.getDialog().findViewById(R.id.id_tv_application_exit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoggedOutSideMenuOffersLoginAndOpensLoginActivity() throws Exception {
        SystemUserCache.clear();
        MainActivity main = main(false);
        Screens.tap(Screens.view(main, "id_container"));
        View menu = Screens.view(main, "side_menu_layout");
        assertEquals(Arrays.asList("登录/注册"), Screens.shown(menu, "登录/注册", "您还未设置昵称"));

        Screens.tap(Screens.view(main, "id_btn_fragment_slidingPage_login"));
        LoginActivity login = Screens.next(main, LoginActivity.class);
        Screens.awaitText(login, "一键注册");
    }

    @Test
    public void aLoggedInUserSeesTheirCoinsAndTheirPushClientIdIsBound() throws Exception {
        Screens.login(9001);
        SystemUserCache.setNickname("星河");
        // the account the app keeps with the user, which LoginService logs in with again
        AccountStore.saveAccount("xinghe_9001", "Xh900101", "default");
        MainActivity main = main();
        assertEquals(Arrays.asList(KeepPushAliveService.class, CheckRootService.class, LoginService.class, ScanTaskService.class), services);

        Screens.tap(Screens.view(main, "id_iv_fragment_manager_userCenter"));
        // the nickname, then the coin balance and the cards from the platform
        Screens.awaitShown(Screens.view(main, "side_menu_layout"), Arrays.asList("星河", "35.50", "3"), "星河", "35.50", "3");

        StandInServer server = StandInServer.start();
        Screens.await(() -> server.platform.pushClients.containsKey("9001"));
        assertEquals(PrefsStore.getString("pushClientId"), server.platform.pushClients.get("9001"));
    }
}
