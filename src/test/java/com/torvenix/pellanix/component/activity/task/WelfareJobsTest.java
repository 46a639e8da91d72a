package com.torvenix.pellanix.component.activity.task;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.next;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.apks.btgame.ScreenStack;
import com.apks.btgame.Screens;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.user.BindTelActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.component.activity.user.SignsActivity;
import com.torvenix.pellanix.component.dialog.InvitingFriendsDialog;
import com.torvenix.pellanix.component.service.ScanTaskService;
import com.torvenix.pellanix.component.view.BeanDialog;
import com.torvenix.pellanix.component.view.RedPacketDialog;
import com.torvenix.pellanix.component.view.RedPacketOpenDialog;
import com.torvenix.downframework.db.DownloadRecord;
import com.torvenix.downframework.db.DownloadRecordDao;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The welfare centre, the daily sign-in, the red packet, the bean records and the download
 * reward; the invitations and their share. All from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test, because the main screen's login and task checks call it at
        // once.
        StandInServer.start();
    }

    /**
     * The main screen as the splash screen starts it, once the user's login has completed (what
     * LoginService posts) and the home tab has its task checks.
     */
    private static ActivityController<MainActivity> mainScreen(long userId) throws Exception {
        // The Manage tab's novice guide was shown on an earlier visit.
        SystemUserCache.setManageStatus(true);
        // Qualified with Screens because this class's own mainScreen shares the name.
        ActivityController<MainActivity> main = Screens.mainScreen(userId);
        // Waits until the home tab's task checks have filled the user cache: the daily limit of 5
        // and a points value other than "0". Tests that read points or counts then start from
        // server values.
        await(() -> SystemUserCache.load().upLimit == 5 && !"0".equals(SystemUserCache.load().points));
        return main;
    }

    /** The welfare centre, from the Manage tab. */
    private static WelFareCenterActivity welfareCentre(MainActivity main) {
        // tag_3 is the Manage tab, which holds the welfare centre entry.
        tap(view(main, "tag_3"));
        tap(view(main, "id_ll_fragment_manager_welfareCenter"));
        return next(main, WelFareCenterActivity.class);
    }

    /** The screen opened a web page, which the H5 stand-in serves under the title. */
    private static void opensPage(Activity from, String title) throws Exception {
        Intent page = shadowOf(from).getNextStartedActivity();
        // Fetches the web page's URL from the webUrl extra and requires the served HTML to carry
        // the title as its heading.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        HttpURLConnection c = (HttpURLConnection) new URL(page.getStringExtra("webUrl")).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("<h1>" + title + "</h1>"));
    }

    private static int digit(Activity signs, String id) {
        // Returns the resource id the digit image was created from. Tests compare it to R.drawable
        // digits: for example, qiandao_four before signing and qiandao_five after.
        return shadowOf(((ImageView) view(signs, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theWelfareCentreShowsTheTasksAndClaimsTheRewards() throws Exception {
        WelFareCenterActivity centre = welfareCentre(mainScreen(9301).get());
        // The sign task's lines, then its button, then the rewards.
        awaitShown(centre, asList("我的游戏豆:  100", "每日签到", "最高可得20游戏豆", "每日签到", "下载体验《星际远征》奖励10游戏豆", "下载体验《龙城霸业》奖励15游戏豆"),
                "我的游戏豆:  100", "每日签到", "最高可得20游戏豆", "下载体验《星际远征》奖励10游戏豆", "下载体验《龙城霸业》奖励15游戏豆");

        // Claiming the 15-bean reward shows a BeanDialog and raises the total from 100 to 115. The
        // 10-bean reward then brings it to 125.
        tap(inRow(centre, "下载体验《龙城霸业》奖励15游戏豆", "unclaimeditem_receive"));
        await(() -> ShadowDialog.getLatestDialog() instanceof BeanDialog);
        assertEquals("游戏豆+15", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.douzi)).getText().toString());
        awaitText(centre, "我的游戏豆:  115");
        tap(inRow(centre, "下载体验《星际远征》奖励10游戏豆", "unclaimeditem_receive"));
        awaitText(centre, "我的游戏豆:  125");
        // Nothing left to claim: the download task shows how often it was done today.
        assertEquals(asList("下载体验领豆(2/5)", "去下载"), texts(view(centre, "welfare_godown_llt")));
    }

    @Test
    public void twoRewardsClaimedBeforeTheFirstAnswerBothLeaveTheList() throws Exception {
        // ScreenStack records the screens opened from here, so close can end them and their
        // dialogs together.
        ScreenStack screens = new ScreenStack();
        SystemUserCache.setManageStatus(true);
        MainActivity main = Screens.loggedIn(screens, "shuangling_9310", "Sl931001");
        main.onBackPressed();
        tap(view(main, "tag_3"));
        tap(view(main, "id_ll_fragment_manager_welfareCenter"));
        WelFareCenterActivity centre = screens.next(WelFareCenterActivity.class);
        awaitText(centre, "下载体验《赛车狂飙》奖励15游戏豆");
        // Both buttons are taken before any click, because a claimed reward's row leaves the list.
        View first = inRow(centre, "下载体验《海岛求生》奖励10游戏豆", "unclaimeditem_receive");
        View second = inRow(centre, "下载体验《赛车狂飙》奖励15游戏豆", "unclaimeditem_receive");
        first.performClick();
        // The second claim is sent once the first one's answer is back (counted by the server and
        // queued for the main thread, which has run what the tap posted), so both come in order.
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject account = StandInServer.start().platform.accounts.find("shuangling_9310");
        long end = System.currentTimeMillis() + 10000;
        // The loop waits up to 10 s until the server's points have moved off 5 and the main looper
        // has work queued. Only then is the second claim sent, so the answers arrive in order: 5 +
        // 10 + 15 gives 30.
        while ((account.get("points").getAsInt() == 5 || shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        second.performClick();
        awaitText(centre, "我的游戏豆:  30");
        // Lets pending answers run so a late list refresh cannot restore the claimed row after the
        // checks.
        settle();
        assertEquals(View.VISIBLE, view(centre, "welfare_godown_llt").getVisibility());
        assertFalse(texts(centre).contains("下载体验《赛车狂飙》奖励15游戏豆"));
        // The user leaves while the points are still shown: their dialogs close with the screen.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BeanDialog && d.isShowing()));
        screens.close();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BeanDialog && d.isShowing()));
    }

    @Test
    public void theHomeBannerSignsInAndTheStreakRunsOn() throws Exception {
        ActivityController<MainActivity> controller = mainScreen(9302);
        MainActivity main = controller.get();
        // The home banner offers signing in while user 9302 has not yet signed today.
        assertEquals(asList("每日签到", "最高可得20游戏豆", "立即签到"), texts(view(main, "view_QianDao")));
        tap(view(main, "qiandao"));
        SignsActivity signs = next(main, SignsActivity.class);
        // The streak digit goes from four to five once the sign-in succeeds.
        assertEquals(R.drawable.qiandao_four, digit(signs, "number1"));

        tap(view(signs, "signs_sign"));
        awaitText(signs, "今日签到获得20游戏豆");
        assertEquals(R.drawable.qiandao_five, digit(signs, "number1"));
        assertEquals("今日已签到", ((TextView) view(signs, "signs_sign")).getText().toString());
        // The sign-in reward is written to the cached points.
        assertEquals("60", SystemUserCache.load().points);

        // Back on the home tab, the banner is gone.
        controller.pause().stop().restart().start().resume();
        // Restarting the activity makes the home tab re-read the sign state and hide the banner.
        assertEquals(View.GONE, view(main, "view_QianDao").getVisibility());
    }

    @Test
    public void theCentreOpenedAfterSigningInFromTheHomeBannerShowsTheSignTaskAndItsPoints() throws Exception {
        ScreenStack screens = new ScreenStack();
        SystemUserCache.setManageStatus(true);
        MainActivity main = Screens.loggedIn(screens, "xinghe_9001", "Xh900101");
        main.onBackPressed();
        awaitShown(view(main, "view_QianDao"), asList("每日签到", "最高可得20游戏豆", "立即签到"), "每日签到", "最高可得20游戏豆", "立即签到");
        tap(view(main, "qiandao"));
        SignsActivity signs = screens.next(SignsActivity.class);
        // a quick double tap: the second request goes before the first answer comes
        tap(view(signs, "signs_sign"));
        tap(view(signs, "signs_sign"));
        // The double tap must still end in a single signed state.
        awaitText(signs, "今日签到获得20游戏豆");
        settle();
        screens.close();

        tap(view(main, "tag_3"));
        tap(view(main, "id_ll_fragment_manager_welfareCenter"));
        WelFareCenterActivity centre = screens.next(WelFareCenterActivity.class);
        // The centre shows the sign task as done, with the signed label in place of the sign
        // button.
        awaitShown(centre, asList("每日签到", "最高可得20游戏豆", "今日已签到"), "每日签到", "最高可得20游戏豆", "今日已签到");
        // The done view opens the sign screen, which still shows today's reward.
        tap(view(centre, "welfare_sign_over"));
        assertTrue(texts(screens.next(SignsActivity.class)).contains("今日签到获得20游戏豆"));
    }

    @Test
    public void aUserWhoSignedTodayCannotSignAgain() throws Exception {
        MainActivity main = mainScreen(9308).get();
        // User 9308 has already signed today, so the banner and the centre's sign button are
        // hidden from the start.
        assertEquals(View.GONE, view(main, "view_QianDao").getVisibility());
        WelFareCenterActivity centre = welfareCentre(main);
        assertEquals(View.GONE, view(centre, "welfare_sign").getVisibility());
        tap(view(centre, "welfare_sign_over"));
        SignsActivity signs = next(centre, SignsActivity.class);
        assertEquals(R.drawable.qiandao_six, digit(signs, "number1"));
        assertTrue(texts(signs).containsAll(asList("今日签到获得20游戏豆", "今日已签到")));
        // On the sign screen the streak shows six and the sign button is no longer clickable.
        assertFalse(view(signs, "signs_sign").isClickable());
    }

    @Test
    public void aRedPacketOnTheHomeTabOpens() throws Exception {
        mainScreen(9305);
        // For user 9305 the home tab shows the red packet on its own, without a tap.
        await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog packet = ShadowDialog.getLatestDialog();
        tap(packet.findViewById(R.id.button));
        await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketOpenDialog);
        Dialog opened = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得30游戏豆，游戏豆可在商城兑换礼品", ((TextView) opened.findViewById(R.id.douzi)).getText().toString());
        assertFalse(packet.isShowing());
        // Opening the packet dismisses it, shows the opened dialog and adds the 30 beans to the
        // cached points.
        assertEquals("80", SystemUserCache.load().points);
        tap(opened.findViewById(R.id.queren));
        assertFalse(opened.isShowing());
    }

    @Test
    public void theClaimedRewardsAndTheBeanRecordsList() throws Exception {
        MainActivity main = mainScreen(9303).get();
        WelFareCenterActivity centre = welfareCentre(main);
        tap(view(centre, "gotoRecordList"));
        ReceiveRecordActivity records = next(centre, ReceiveRecordActivity.class);
        awaitShown(records, asList("下载体验《三国战记》奖励10游戏豆", "2026-01-17  09:05", "下载体验《仙侠奇缘》奖励10游戏豆", "2026-01-16  18:20"),
                "下载体验《三国战记》奖励10游戏豆", "2026-01-17  09:05", "下载体验《仙侠奇缘》奖励10游戏豆", "2026-01-16  18:20");
        // Edit, tick the older record (check boxes have no click listener of their own), delete.
        records.actionBar.getCheckBox().performClick();
        // Only the older record is ticked, so the delete must leave the other record in place.
        inRow(records, "下载体验《仙侠奇缘》奖励10游戏豆", "id_cb_item_receiveRecord_checkBox").performClick();
        tap(view(records, "btn_delete"));
        await(() -> !texts(records).contains("下载体验《仙侠奇缘》奖励10游戏豆"));
        // The deleted record is gone from the server too.
        ReceiveRecordActivity again = Robolectric.buildActivity(ReceiveRecordActivity.class).setup().get();
        // A second record screen fetches again, and the deleted record among the candidates must
        // stay absent.
        awaitShown(again, asList("下载体验《三国战记》奖励10游戏豆"), "下载体验《三国战记》奖励10游戏豆", "下载体验《仙侠奇缘》奖励10游戏豆");

        tap(view(main, "id_iv_fragment_manager_userCenter"));
        tap(view(main, "id_tv_fragment_slidingPage_myAssets"));
        MyAssetsActivity assets = next(main, MyAssetsActivity.class);
        assertTrue(texts(assets).contains("我的游戏豆: 260"));
        tap(assets.mActionBar.getRightTitle());
        opensPage(assets, "游戏豆介绍");
        // The first page lists every record, spending and earning. The second lists only the two
        // earnings, and the third only the exchange with its time.
        awaitShown(assets.fragments.get(0).getView(), asList("兑换礼包《星际远征》", "-50游戏豆", "下载体验《三国战记》奖励10游戏豆", "+10游戏豆", "每日签到", "+20游戏豆"),
                "兑换礼包《星际远征》", "-50游戏豆", "下载体验《三国战记》奖励10游戏豆", "+10游戏豆", "每日签到", "+20游戏豆");
        awaitShown(assets.fragments.get(1).getView(), asList("下载体验《三国战记》奖励10游戏豆", "每日签到"),
                "兑换礼包《星际远征》", "下载体验《三国战记》奖励10游戏豆", "每日签到");
        awaitShown(assets.fragments.get(2).getView(), asList("兑换礼包《星际远征》", "2026-01-18 12:00:00"),
                "兑换礼包《星际远征》", "2026-01-18 12:00:00", "下载体验《三国战记》奖励10游戏豆", "每日签到");
    }

    @Test
    public void aKeptDownloadEarnsItsRewardUpToTheDailyLimit() throws Exception {
        MainActivity main = mainScreen(9304).get();
        Intent started;
        do {
            started = shadowOf(main).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(ScanTaskService.class.getName()));
        long now = System.currentTimeMillis();
        DownloadRecordDao dao = DownloadRecordDao.getInstance();
        // Games the user downloaded and opened: one just now, two kept past the experience time (60 s).
        dao.insert(new DownloadRecord(0, 9304, 102L, now));
        dao.insert(new DownloadRecord(0, 9304, 101L, now - 61000));
        // Only the two records older than the 60 s experience time qualify; the one opened just
        // now does not.
        dao.insert(new DownloadRecord(0, 9304, 103L, now - 61000));
        ServiceController<ScanTaskService> scan = Robolectric.buildService(ScanTaskService.class, started).create();
        try {
            // Reaching 5 means one report was accepted, and record 101 is removed once it is
            // rewarded.
            await(() -> SystemUserCache.load().userTaskTimes == 5);
            assertNull(dao.queryByAppId(101L));
            // 5 of 5: the other kept game is not reported.
            for (int i = 0; i < 4; i++) {
                // Four settles give the service repeated chances to report record 103. It must
                // stay stored because the daily limit is reached.
                settle();
            }
            assertNotNull(dao.queryByAppId(103L));
            assertNotNull(dao.queryByAppId(102L));
            assertEquals(5, SystemUserCache.load().userTaskTimes);
        } finally {
            scan.destroy();
        }
        // The centre then lists the reward the scan earned.
        awaitShown(welfareCentre(main), asList("下载体验游戏奖励10游戏豆"), "下载体验游戏奖励10游戏豆");
    }

    @Test
    public void aRewardIsClaimedOnlyOnce() throws Exception {
        WelFareCenterActivity centre = welfareCentre(mainScreen(9309).get());
        awaitText(centre, "下载体验《武林群侠》奖励10游戏豆");
        View receive = inRow(centre, "下载体验《武林群侠》奖励10游戏豆", "unclaimeditem_receive");
        // Tapped again before the answer came: the server refuses the second claim.
        receive.performClick();
        receive.performClick();
        // Tapped twice, the reward is granted once: the total reaches 30 and stays 30 after
        // settling.
        awaitText(centre, "我的游戏豆:  30");
        settle();
        assertEquals("30", SystemUserCache.load().points);
        assertEquals(View.VISIBLE, view(centre, "welfare_godown_llt").getVisibility());
    }

    @Test
    public void invitingFriendsShowsThemAndSharesTheInvitation() throws Exception {
        MainActivity main = mainScreen(9306).get();
        // A stored phone number lets the share go ahead; the last test, without one, gets the bind
        // prompt instead.
        SystemUserCache.setTel("13800009306");
        tap(view(main, "tag_3"));
        tap(view(main, "frame_invitation"));
        InvitingFriendsActivity invite = next(main, InvitingFriendsActivity.class);
        awaitShown(invite, asList("2", "10.00", "星河旅人", "2026-01-12绑定", "月下独酌", "2026-01-15绑定"),
                "2", "10.00", "星河旅人", "2026-01-12绑定", "月下独酌", "2026-01-15绑定");
        tap(view(invite, "btn_inviting"));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share link ends with the app package and an invite code built from BM and the user
        // id 9306.
        assertTrue(invite.shareContent.getLinkUrl(), invite.shareContent.getLinkUrl().endsWith("btgame-1.0.apk?inviteCode=BM9306"));
        tap(view(invite, "txt_detailed_rules"));
        opensPage(invite, "邀请好友活动规则");
    }

    @Test
    public void withoutAPhoneNumberTheInvitationAsksToBindOne() throws Exception {
        MainActivity main = mainScreen(9307).get();
        tap(view(main, "tag_3"));
        tap(view(main, "frame_invitation"));
        InvitingFriendsActivity invite = next(main, InvitingFriendsActivity.class);
        tap(view(invite, "btn_inviting"));
        await(() -> ShadowDialog.getLatestDialog() instanceof InvitingFriendsDialog);
        Dialog bind = ShadowDialog.getLatestDialog();
        // The dialog's right button closes it and starts BindTelActivity.
        tap(bind.findViewById(R.id.id_tv_view_dialogBottom_rightButton));
        assertFalse(bind.isShowing());
        assertEquals(BindTelActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }
}
