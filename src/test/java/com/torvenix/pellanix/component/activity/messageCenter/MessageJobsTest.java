package com.torvenix.pellanix.component.activity.messageCenter;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.start;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.widget.BamenActionBar;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** J20: the message centre from the main screen's message entry, the notice page, read-all and push. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    /**
     * The main screen as the splash screen starts it, once the user's login has completed (what
     * LoginService posts), on the Manage tab.
     */
    private static ActivityController<MainActivity> manageTab(long userId) throws Exception {
        login(userId);
        Bundle extras = new Bundle();
        extras.putSerializable("tabConfigs", new ArrayList<HomeTabConfig>());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup();
        Field bus = InjectActivity.class.getDeclaredField("eventBus");
        bus.setAccessible(true);
        ((EventBus) bus.get(main.get())).postSticky(new LoginComplete(true));
        tap(view(main.get(), "tag_3"));
        return main;
    }

    private static String unread(Activity main) {
        TextView count = view(main, "id_iv_message_center_unReadCount");
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void theMessageEntryListsRepliesAndNoticesAndOpeningANoticeReadsIt() throws Exception {
        ActivityController<MainActivity> controller = manageTab(8110);
        MainActivity main = controller.get();
        await(() -> "2".equals(unread(main)));

        tap(view(main, "manage_msg"));
        MessageCenterActivity centre = com.apks.btgame.Screens.next(main, MessageCenterActivity.class);
        awaitShown(centre, asList("月下独酌", "同意楼上，画面很棒", "服务器维护通知", "新游上线"),
                "月下独酌", "同意楼上，画面很棒", "服务器维护通知", "新游上线");
        View notice = inRow(centre, "服务器维护通知", null);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.item_notice_red_point).getVisibility());
        assertEquals(View.GONE, inRow(centre, "新游上线", "item_notice_red_point").getVisibility());

        tap(notice);
        ShadowActivity.IntentForResult opened = shadowOf(centre).getNextStartedActivityForResult();
        MsgDetailActivity detail = start(MsgDetailActivity.class, opened.intent);
        assertTrue(texts(detail).containsAll(asList("服务器维护通知", "05-02 18:00")));
        String url = shadowOf((WebView) view(detail, "msgdetail_webview")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("bamen.message.url")));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("<h1>服务器维护通知</h1><p>维护期间无法登录游戏。</p>"));

        // The notice is marked read; the list and the main screen's count follow.
        await(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        shadowOf(centre).receiveResult(opened.intent, Activity.RESULT_OK, null);
        await(() -> inRow(centre, "服务器维护通知", "item_notice_red_point").getVisibility() == View.GONE);
        controller.pause().resume();
        await(() -> "1".equals(unread(main)));
    }

    @Test
    public void readAllOnEachTabClearsTheUnreadCount() throws Exception {
        ActivityController<MainActivity> controller = manageTab(8111);
        MainActivity main = controller.get();
        await(() -> "3".equals(unread(main)));
        tap(view(main, "manage_msg"));
        MessageCenterActivity centre = com.apks.btgame.Screens.next(main, MessageCenterActivity.class);
        awaitShown(centre, asList("风之子", "礼包发放通知", "账号安全提醒"), "风之子", "礼包发放通知", "账号安全提醒");

        ViewPager pager = view(centre, "message_center_viewpager");
        for (String tab : asList("回复/赞", "通知")) {
            pager.setCurrentItem(tab.equals("通知") ? 1 : 0);
            tap(((BamenActionBar) view(centre, "message_center_actionbar")).getRightTitle());
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要将当前页面“" + tab + "”内所有未读消息标为已读？"));
            tap(confirm.findViewById(R.id.id_tv_dialog_common_bottomRightButton));
        }
        await(() -> inRow(centre, "风之子", "red_point").getVisibility() == View.GONE
                && inRow(centre, "礼包发放通知", "item_notice_red_point").getVisibility() == View.GONE
                && inRow(centre, "账号安全提醒", "item_notice_red_point").getVisibility() == View.GONE);
        controller.pause().resume();
        await(() -> "".equals(unread(main)));
    }
}
