/*
 * Tests the main screen's Manage tab in Robolectric: sharing, the unread-message count and where
 * each entry leads. manageTab logs a user in, opens the tab, waits for the NoviceGuide dialog,
 * checks that the guide blocks a touch, and dismisses it. touch sends raw down and up events and
 * then idles the main looper. assertServed fetches the URL a WebView was given over HTTP and
 * checks the page title. Only the intents are checked for the welfare and invitation entries.
 */
package com.torvenix.pellanix.component.fragment.home;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.mainIntent;
import static com.apks.btgame.Screens.next;
import static com.apks.btgame.Screens.start;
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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.task.ActivityCenter;
import com.torvenix.pellanix.component.activity.task.BamenMallActivity;
import com.torvenix.pellanix.component.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.widget.noviceGuide.NoviceGuide;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The Manage tab of the main screen: its entries, the share and the unread count. */
@RunWith(RobolectricTestRunner.class)
public class ManageTabTest {

    @Before
    public void setUp() throws Exception {
        // The server is started but not kept, since no test here changes its state.
        StandInServer.start();
    }

    /** The main screen as the splash screen starts it, on the Manage tab, its novice guide tapped away. */
    private static MainActivity manageTab(long userId) {
        // Logs in before the main screen starts.
        login(userId);
        MainActivity main = start(MainActivity.class, mainIntent());
        tap(view(main, "tag_3"));
        // Waits until the newest dialog is a showing NoviceGuide.
        await(() -> ShadowDialog.getLatestDialog() instanceof NoviceGuide && ShadowDialog.getLatestDialog().isShowing());
        // While the guide shows, a touch on the mall starts nothing.
        touch(view(main, "frame_bamen_mall"));
        // Uses getNextStartedActivity to check that no activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog guide = ShadowDialog.getLatestDialog();
        // A touch on the first child of the guide's content view dismisses the guide.
        touch(((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(guide.isShowing());
        return main;
    }

    /** A finger's tap: down and up on the view. */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // The up event comes 50 ms after the down event at the same point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idles the main looper so any click the touch posted has run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareReachesTheListener() {
        MainActivity main = manageTab(8102);
        tap(view(main, "id_tv_fragment_manager_share"));
        // Waits for the share success toast.
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity main = manageTab(8101);
        // Two of the user's three seeded messages are unread.
        await(() -> "2".equals(((TextView) view(main, "id_iv_message_center_unReadCount")).getText().toString()));

        tap(view(main, "id_tv_fragment_manager_activity"));
        ActivityCenter centre = next(main, ActivityCenter.class);
        awaitShown(centre, asList("新春签到送好礼", "新游首发试玩", "国庆充值返利"), "新春签到送好礼", "新游首发试玩", "国庆充值返利");

        // The frame entries are reached with touch, the others with tap.
        touch(view(main, "frame_bamen_mall"));
        assertServed(next(main, BamenMallActivity.class), "积分商城");
        touch(view(main, "frame_gobmbstore"));
        assertServed(next(main, WebViewActivity.class), "游戏币商城");
        tap(view(main, "id_tv_fragment_manager_contactUs"));
        assertServed(next(main, WebViewActivity.class), "联系我们");

        tap(view(main, "id_ll_fragment_manager_welfareCenter"));
        // Only the started intent's class is checked for the welfare entry.
        assertEquals(WelFareCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        touch(view(main, "frame_invitation"));
        assertEquals(InvitingFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(view(main, "id_tv_fragment_manager_feedback"));
        assertTrue(texts(next(main, FeedbackActivity.class)).containsAll(asList("意见反馈", "发送")));
    }

    /** The page the screen's WebView was asked to load is the H5 stand-in's, which serves it. */
    private static void assertServed(Activity page, String title) throws Exception {
        // Reads the URL the screen's WebView was last asked to load.
        String url = shadowOf((WebView) view(page, "id_wv_activity_forum_webview")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("bamen.h5.url")));
        // Opens a real HTTP connection to that URL and expects status 200 and the page title as an
        // h1 in the body, decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("<h1>" + title + "</h1>"));
    }
}
