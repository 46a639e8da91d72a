/*
 * Drives the app's message centre end to end under Robolectric, against the StandInServer started
 * before each test. Each test builds the main screen for its own user id, and that user's server
 * data fixes the unread count and the messages. The first two tests go from the Manage tab's
 * message entry into MessageCenterActivity and read messages one by one or all at once. They then
 * pause and resume the main screen so its badge is fetched again. The push tests feed JSON through
 * PushManager.deliver, find the posted notification by its title, fire its intent, and follow
 * MsgDetailActivity's action button to the screen each jump kind names.
 */
package com.torvenix.pellanix.component.activity.messageCenter;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.mainIntent;
import static com.apks.btgame.Screens.mainScreen;
import static com.apks.btgame.Screens.next;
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.igexin.sdk.PushManager;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.LoadingActivity;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.homepage.MessageActivity;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.widget.BamenActionBar;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The message centre from the main screen's message entry, the notice page, read-all and push. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test, because mainScreen and every screen opened afterwards send
        // requests to it from their first load.
        StandInServer.start();
    }

    /**
     * The main screen as the splash screen starts it, once the user's login has completed (what
     * LoginService posts), on the Manage tab.
     */
    private static ActivityController<MainActivity> manageTab(long userId) throws Exception {
        // The Manage tab's novice guide was shown on an earlier visit.
        SystemUserCache.setManageStatus(true);
        ActivityController<MainActivity> main = mainScreen(userId);
        // The tag_3 view is the Manage tab, which holds manage_msg. Without this tap the message
        // entry the tests tap is not on screen.
        tap(view(main.get(), "tag_3"));
        return main;
    }

    /**
     * Reads the badge only while it is visible and returns an empty string when it is hidden.
     * Waiting for "" therefore means no unread messages, even if a hidden badge still holds old
     * text such as "1".
     */
    private static String unread(Activity main) {
        TextView count = view(main, "id_iv_message_center_unReadCount");
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void theMessageEntryListsRepliesAndNoticesAndOpeningANoticeReadsIt() throws Exception {
        ActivityController<MainActivity> controller = manageTab(8110);
        MainActivity main = controller.get();
        // The count arrives asynchronously after login, so the test waits for user 8110's two
        // unread messages instead of asserting at once.
        await(() -> "2".equals(unread(main)));

        tap(view(main, "manage_msg"));
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        // The expected list must become exactly those candidates that are shown, in screen order:
        // the reply rows come first, then the two notices.
        awaitShown(centre, asList("月下独酌", "同意楼上，画面很棒", "服务器维护通知", "新游上线"),
                "月下独酌", "同意楼上，画面很棒", "服务器维护通知", "新游上线");
        // With a null id, inRow returns the whole row, which is both tapped below and searched for
        // its red point. With an id, it returns that child of the row.
        View notice = inRow(centre, "服务器维护通知", null);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.item_notice_red_point).getVisibility());
        // The second notice was already read on the server, so its red point is hidden from the
        // start.
        assertEquals(View.GONE, inRow(centre, "新游上线", "item_notice_red_point").getVisibility());

        tap(notice);
        // The row starts MsgDetailActivity for a result. Robolectric only records that intent, so
        // the test starts the detail screen itself from the recorded intent.
        ShadowActivity.IntentForResult opened = shadowOf(centre).getNextStartedActivityForResult();
        MsgDetailActivity detail = start(MsgDetailActivity.class, opened.intent);
        assertTrue(texts(detail).containsAll(asList("服务器维护通知", "05-02 18:00")));
        String url = shadowOf((WebView) view(detail, "msgdetail_webview")).getLastLoadedUrl();
        // The web view's URL must sit under the bamen.message.url system property. Fetching it
        // over HTTP then checks that the server serves this notice's body.
        assertTrue(url, url.startsWith(System.getProperty("bamen.message.url")));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("<h1>服务器维护通知</h1><p>维护期间无法登录游戏。</p>"));

        // The notice is marked read; the list and the main screen's count follow.
        await(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // Robolectric does not pass a result between separately started activities, so the
        // RESULT_OK the detail screen set is handed back by hand. Without it the centre would not
        // clear the red point.
        shadowOf(centre).receiveResult(opened.intent, Activity.RESULT_OK, null);
        await(() -> inRow(centre, "服务器维护通知", "item_notice_red_point").getVisibility() == View.GONE);
        // Pause and resume make the main screen ask for the count again, which drops from 2 to 1.
        controller.pause().resume();
        await(() -> "1".equals(unread(main)));
    }

    @Test
    public void readAllOnEachTabClearsTheUnreadCount() throws Exception {
        ActivityController<MainActivity> controller = manageTab(8111);
        MainActivity main = controller.get();
        // User 8111 starts with three unread messages: one reply and two notices.
        await(() -> "3".equals(unread(main)));
        tap(view(main, "manage_msg"));
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        awaitShown(centre, asList("风之子", "礼包发放通知", "账号安全提醒"), "风之子", "礼包发放通知", "账号安全提醒");

        ViewPager pager = view(centre, "message_center_viewpager");
        // each tab, and a row of it with its red point
        String[][] tabs = {{"回复/赞", "风之子", "red_point"}, {"通知", "礼包发放通知", "item_notice_red_point"}};
        for (int i = 0; i < tabs.length; i++) {
            String[] tab = tabs[i];
            // Page index i matches tabs[i]. The right title of the action bar then acts on
            // whichever page is current.
            pager.setCurrentItem(i);
            tap(((BamenActionBar) view(centre, "message_center_actionbar")).getRightTitle());
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The dialog quotes the current page's title, which shows that the pager selection
            // reached the read-all action.
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要将当前页面“" + tab[0] + "”内所有未读消息标为已读？"));
            // The bottom-right dialog button confirms. Each page's rows lose their red points only
            // after this.
            tap(confirm.findViewById(R.id.id_tv_dialog_common_bottomRightButton));
            await(() -> inRow(centre, tab[1], tab[2]).getVisibility() == View.GONE);
        }
        // The second notice is not checked in the loop; read-all on the notice tab cleared it as
        // well.
        assertEquals(View.GONE, inRow(centre, "账号安全提醒", "item_notice_red_point").getVisibility());
        controller.pause().resume();
        // After resume the badge is hidden, so unread returns "" rather than a stale number.
        await(() -> "".equals(unread(main)));
    }

    /** The notification showing the title, tapped: the intent it starts. */
    private static Intent tapNotification(String title) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each notification's custom content view is inflated with apply to read its texts,
        // because the title lives only in that view.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (texts(n.contentView.apply(app, null)).contains(title)) {
                // Only the first notification whose texts contain the title is sent. Robolectric
                // then records the activity it starts on the application, and that intent is
                // returned.
                n.contentIntent.send();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // Reached only when no posted notification shows the title.
        throw new AssertionError("no notification " + title);
    }

    private static void push(Activity from, int id, String jump) {
        // The id is used twice: as the message id, and in the title tapNotification searches for.
        // For id 901 the title ends in "901". The jump fields are spliced in before the closing
        // brace.
        String json = "{'id':" + id + ",'title':'推送消息" + id + "','introduction':'点击查看详情','btnFlag':1," + jump + "}";
        // The assertion requires deliver to return true, so a message the push manager rejects
        // fails here rather than as a missing notification.
        assertTrue(PushManager.deliver(from, json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aPushedMessageIsKeptAndNotifiedAndItsDetailJumpsWhereItNames() throws Exception {
        MainActivity main = manageTab(8112).get();
        String h5 = System.getProperty("bamen.h5.url");
        // jump, the screen it opens (null: the browser), an extra it carries and its value
        Object[][] jumps = {
                {"'jumpKind':1,'linkUrl':'" + h5 + "weekend','name':'周末狂欢'", BmWebviewActivity.class, "url", h5 + "weekend"},
                {"'jumpKind':2,'jumpTempType':'catagory','categoryId':7,'categoryName':'角色扮演'", CommonAppListContainerActivity.class,
                        AppConstants.APPLIST_TITLE_KEY, "角色扮演"},
                {"'jumpKind':2,'jumpTempType':'details','appId':101", BmAppDetailActivity.class, "appId", "101"},
                {"'jumpKind':3,'linkUrl':'http://www.example.com/'", null, null, null},
                {"'jumpKind':4,'linkUrl':'" + h5 + "activity'", BmActivityWebviewActivity.class, "userId_url", h5 + "activity"},
        };
        for (int i = 0; i < jumps.length; i++) {
            // Messages use ids 901 to 905 in row order, which is the order the kept-message list
            // later reverses.
            push(main, 901 + i, (String) jumps[i][0]);
            Intent opened = tapNotification("推送消息" + (901 + i));
            // While the app runs, every notification opens MsgDetailActivity first, whatever its
            // jump kind; the jump happens only from its action button.
            assertEquals(MsgDetailActivity.class.getName(), opened.getComponent().getClassName());
            MsgDetailActivity detail = start(MsgDetailActivity.class, opened);
            tap(view(detail, "action"));
            Intent jump = shadowOf(detail).getNextStartedActivity();
            // jumpKind 3 has no screen of its own: the detail screen fires ACTION_VIEW with the
            // link as data.
            if (jumps[i][1] == null) {
                assertEquals(Intent.ACTION_VIEW, jump.getAction());
                assertEquals("http://www.example.com/", jump.getDataString());
            } else {
                assertEquals(((Class<?>) jumps[i][1]).getName(), jump.getComponent().getClassName());
                assertEquals(jumps[i][3], jump.getStringExtra((String) jumps[i][2]));
            }
        }

        // The messages are kept: the home headline's message list shows them, newest first, and deletes them.
        MessageActivity kept = start(MessageActivity.class, new Intent());
        // The expected order runs newest first, 905 down to 901, while the candidates are given in
        // push order, so the assertion also checks the ordering.
        awaitShown(kept, asList("推送消息905", "推送消息904", "推送消息903", "推送消息902", "推送消息901"),
                "推送消息901", "推送消息902", "推送消息903", "推送消息904", "推送消息905");
        ((BamenActionBar) view(kept, "message_actionBar")).getCheckBox().performClick();
        tap(view(kept, "btn_select_all"));
        tap(view(kept, "btn_delete"));
        // A DAO count of zero shows the deletion reached the database, not only the list.
        await(() -> DatabaseManager.getInstance().getDaoSession().getMessageInfoDao().count() == 0);
    }

    @Test
    public void onceTheAppHasEndedTheNotificationStartsItAndItOpensTheMessage() throws Exception {
        ActivityController<MainActivity> controller = manageTab(8113);
        // With the main screen destroyed before the push, tapping the notification starts
        // LoadingActivity instead of MsgDetailActivity.
        controller.pause().stop().destroy();
        push(controller.get(), 911, "'jumpKind':0");
        Intent opened = tapNotification("推送消息911");
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());

        // The splash screen hands the message on to the main screen, which opens it.
        MainActivity main = start(MainActivity.class, mainIntent().putExtra("messageInfo", opened.getSerializableExtra("messageInfo")));
        // The messageInfo extra is copied from the notification intent onto the main screen's
        // intent, as the splash screen passes it on. The main screen then opens the message
        // itself.
        MsgDetailActivity detail = next(main, MsgDetailActivity.class);
        assertTrue(texts(detail).contains("推送消息911"));
    }
}
