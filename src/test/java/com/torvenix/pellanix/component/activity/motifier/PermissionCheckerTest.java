/*
 * Tests BmPermissionCheckerActivity under Robolectric, with CheckRootService created next to it.
 * The tests check what the screen reports about root and the overlay permission, which tutorial
 * page its link loads, and the phone model chosen on BmChangePhoneModelActivity. open starts
 * StandInServer, creates the service into the rootCheck field and sets up the screen; tearDown
 * destroys that service. Every test therefore has to call open.
 */
package com.torvenix.pellanix.component.activity.motifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.apks.btgame.Screens;
import com.torvenix.pellanix.business.BmRootCheckNative;
import com.torvenix.pellanix.component.service.CheckRootService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import standin.StandInServer;

/** The game-modifier permission checker: root and floating-window check, tutorials, phone model. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    /**
     * Set only by open and destroyed after each test, so the service lives for exactly one test.
     */
    private ServiceController<CheckRootService> rootCheck;

    /** The checker screen from its intent, with the root-check service running as MainActivity starts it. */
    private ActivityController<BmPermissionCheckerActivity> open() throws Exception {
        StandInServer.start();
        rootCheck = Robolectric.buildService(CheckRootService.class).create();
        return Robolectric.buildActivity(BmPermissionCheckerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BmPermissionCheckerActivity.class)).setup();
    }

    @After
    public void tearDown() {
        rootCheck.destroy();
    }

    @Test
    public void suFailsSoRootIsMissingTheTemplateShowsAndTheChosenPhoneModelIsSaved() throws Exception {
        ActivityController<BmPermissionCheckerActivity> controller = open();
        BmPermissionCheckerActivity screen = controller.get();
        // The first test never calls ShadowSettings.setCanDrawOverlays(true), so the screen
        // reports both root and the floating window as missing, one per line.
        Screens.awaitText(screen, "Root权限不足\n悬浮窗未开启");
        // the checker itself found that su can't run (the service's polls may end first on the host's clock)
        Screens.await(() -> BmRootCheckNative.getResult() == 0);
        // Every candidate must appear, in this order, once the template list has loaded.
        Screens.awaitShown(screen, Arrays.asList("破解版游戏", "BT版游戏", "星际修改器"), "破解版游戏", "BT版游戏", "星际修改器");

        Screens.tap(Screens.view(screen, "tv_activityPermissionChecker_goFloatCourse"));
        BmCourseWebActivity course = Screens.next(screen, BmCourseWebActivity.class);
        // The same link view loads a different page depending on what is missing. With the overlay
        // off it loads root/suspend.html; in the second test, with the overlay on, it loads
        // root/root.html. Both pass Build.BRAND as pname.
        assertEquals(System.getProperty("bamen.tutorial.url") + "root/suspend.html?pname=" + Build.BRAND,
                shadowOf((WebView) Screens.view(course, "wv_activityCourse_courseContainer")).getLastLoadedUrl());

        Screens.tap(Screens.view(screen, "iv_activityPermissionChecker_changePhoneModel"));
        // Peeking leaves the intent queued, so next can still start the change screen from it. The
        // same intent is later passed to receiveResult.
        Intent toChange = shadowOf(screen).peekNextStartedActivity();
        // Paused to match a real launch; the resume below is when the checker shows the returned
        // model.
        controller.pause();
        BmChangePhoneModelActivity change = Screens.next(screen, BmChangePhoneModelActivity.class);
        // the toggle opens the list (it has no click listener of its own)
        Screens.<View>view(change, "tb_activityChangePhoneModel_showModelList").performClick();
        ListView models = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_popShowPhoneModel_container);
        // The model list fills from the server asynchronously, so the test waits for its four
        // rows.
        Screens.await(() -> models.getCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < models.getCount(); i++) {
            names.addAll(Screens.texts(models.getAdapter().getView(i, null, models)));
        }
        // The brand names repeat, so the choice below goes by position: index 1 is the only Huawei
        // row.
        assertEquals(Arrays.asList("小米", "华为", "小米", "魅族"), names);
        View huawei = models.getAdapter().getView(1, null, models);
        // The position is clicked with a freshly built row view; the list only needs the position
        // and the id of that item.
        models.performItemClick(huawei, 1, models.getItemIdAtPosition(1));
        Screens.tap(Screens.view(change, "bt_activityChangePhoneModel_postModel"));
        // Submitting saves the model and finishes the change screen, so the test waits for
        // isFinishing before reading its result.
        Screens.await(change::isFinishing);

        // The change screen's result code and intent are handed back to the checker by hand,
        // because Robolectric does not deliver them.
        shadowOf(screen).receiveResult(toChange, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        controller.resume();
        assertEquals("您的机型：华为", ((TextView) Screens.view(screen, "tv_activityPermissionChecker_showPhoneModel")).getText().toString());
    }

    @Test
    public void withTheFloatingWindowAllowedOnlyRootIsMissingAndItsLinkLeadsToTheRootTutorial() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        BmPermissionCheckerActivity screen = open().get();
        Screens.awaitText(screen, "Root权限不足");
        // With the overlay allowed, only the root tutorial link is shown; both floating-window
        // links stay hidden.
        assertEquals(Arrays.asList("Root教程及工具＞＞"), Screens.shown(screen, "Root教程及工具＞＞", "如何开启悬浮窗＞＞", "开启悬浮窗"));

        Screens.tap(Screens.view(screen, "tv_activityPermissionChecker_goFloatCourse"));
        BmCourseWebActivity course = Screens.next(screen, BmCourseWebActivity.class);
        assertEquals(System.getProperty("bamen.tutorial.url") + "root/root.html?pname=" + Build.BRAND,
                shadowOf((WebView) Screens.view(course, "wv_activityCourse_courseContainer")).getLastLoadedUrl());
    }
}
