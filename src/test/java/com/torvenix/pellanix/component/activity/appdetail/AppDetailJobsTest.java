package com.torvenix.pellanix.component.activity.appdetail;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.forgetFileProviderRoots;
import static com.apks.btgame.Screens.galleryWithOnePicture;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.start;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.text;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.apks.btgame.R;
import com.apks.btgame.ScreenStack;
import com.torvenix.downframework.constant.AppConstants;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.activity.GiftDetailActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftDetailActivity;
import com.torvenix.pellanix.component.adapter.MyGiftViewPagerAdapter;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.widget.photoSelector.PhotoPickerActivity;
import com.torvenix.pellanix.widget.photoSelector.widget.Titlebar;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * An app's detail page opened from an app list, its comments and gift codes, and the download
 * manager reached from its title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppDetailJobsTest {
    /**
     * Gives the test each screen a tap opens, through next(type), and returns to the screen below
     * through close() or returnResult().
     */
    private final ScreenStack screens = new ScreenStack();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A mounted card with room for the game (see DownloadJobTest).
        ShadowEnvironment.setExternalStorageDirectory(
                new File(AppConstants.PathConstants.SAVE_PATH).getParentFile().getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1 << 20 = 1,048,576 blocks in all, with 1 << 19 = 524,288 of them free and available,
        // half the card, which leaves room for the downloads.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected one of Wi-Fi type for every test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // bytesPerSecond 0 lets the file host send at full speed; resetting it here keeps a test
        // that stopped while throttled from slowing the next one.
        server.fileHost.bytesPerSecond = 0;
    }

    /** The detail page of the game, opened from the home page's 热门游戏 list. */
    private BmAppDetailActivity detail(String game) {
        // The one-argument form always opens the game from list 102.
        return detail(game, 102);
    }

    /** The detail page of the game, opened from a home page list (101 新游推荐, 102 热门游戏). */
    private BmAppDetailActivity detail(String game, int list) {
        // The list screen gets a title, UI id 7 and the list's category id; its row for the game
        // is tapped once the name has loaded, and the detail page is returned only after it shows
        // the name too, so callers can read it at once.
        BmMoreActivity more = screens.start(BmMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BmMoreActivity.class)
                        .putExtra(com.torvenix.pellanix.api.AppConstants.APPLIST_TITLE_KEY, "游戏")
                        .putExtra(com.torvenix.pellanix.api.AppConstants.APPLIST_UIID_KEY, 7)
                        .putExtra(com.torvenix.pellanix.api.AppConstants.APPLIST_CATEGORY_ID_KEY, list));
        awaitText(more, game);
        tap(inRow(more, game, null));
        BmAppDetailActivity detail = screens.next(BmAppDetailActivity.class);
        awaitText(detail, game);
        return detail;
    }

    /** The game's package is on the device. */
    private static void installed(String packageName) {
        // Only the package name and an update time are set, with no activities, so the package has
        // no launcher screen unless a test adds one, as the download manager test does.
        PackageInfo p = new PackageInfo();
        p.packageName = packageName;
        p.lastUpdateTime = System.currentTimeMillis() + 1000;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** Opens the detail page's tab with the title. */
    private static View tab(BmAppDetailActivity detail, String title) {
        // Tapping the title in the tab strip moves the pager, and the page is then taken from the
        // adapter's fragment at the pager's new current item.
        ViewPager pager = view(detail, "home_detail_vp");
        tap(text(view(detail, "home_details_magic"), title));
        return page(detail, pager.getCurrentItem());
    }

    /** The row of the list showing the text. */
    private static View row(View list, String text) {
        View row = text(list, text);
        // Climbs from the view holding the text until its parent is a RecyclerView or a list view,
        // so the result is the whole row; the text has to sit inside such a list.
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static float stars(View row, String id) {
        // The rating bar is found by its id name, looked up at run time, and its getStarStep value
        // is what the tests compare with the expected stars.
        return ((RatingBar) row.findViewById(
                row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()))).getStarStep();
    }

    private static int photos(View row, String id) {
        RecyclerView grid = row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
        // A photo grid that is not visible counts as zero photos, whatever its adapter holds.
        return grid.getVisibility() == View.VISIBLE ? grid.getAdapter().getItemCount() : 0;
    }

    private static View page(BmAppDetailActivity detail, int i) {
        ViewPager pager = view(detail, "home_detail_vp");
        // The page view belongs to the fragment that the SectionsPagerAdapter returns for position
        // i.
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void theDetailPageShowsTheAppAndItsScreenshotsRelatedAppsFavouriteShareAndDownload() {
        BmAppDetailActivity detail = detail("龙城霸业");
        View header = view(detail, "id_bhdhv_homepageDetail_headview_title");
        // shown returns those of the given texts that are on screen, in the order they appear
        // there, so a missing text drops out and the order is checked as well.
        assertEquals(asList("龙城霸业", "8万人在玩", "210.5M", "热血"), shown(header, "龙城霸业", "8万人在玩", "210.5M", "热血"));
        assertTrue(texts(detail).contains("上线即送满级VIP"));
        // Below the 小编推荐, the tabs and their pages are on screen.
        assertTrue(view(detail, "home_details_magic").getGlobalVisibleRect(new Rect()));
        assertTrue(view(detail, "home_detail_vp").getGlobalVisibleRect(new Rect()));
        assertTrue(texts(page(detail, 0)).contains("龙城霸业是一款热血传奇类角色扮演游戏，攻城略地，称霸龙城。"));

        // The screenshots page full screen from the one tapped.
        ViewGroup shots = view(detail, "ll_appDetail_imgContainer");
        // There are three screenshots; tapping the second, at index 1, opens the full-screen pager
        // of 3 pages at item 1.
        assertEquals(3, shots.getChildCount());
        tap(shots.getChildAt(1));
        BmAppDetailBigImageActivity big = screens.next(BmAppDetailBigImageActivity.class);
        ViewPager pages = view(big, "id_viewpager_homepageDetail_bigImg_container");
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Closing the full-screen pager returns to the detail page, whose tabs are checked next.
        screens.close();

        assertEquals(asList("详情", "相关游戏", "评论(0)"), shown(view(detail, "home_details_magic"), "详情", "相关游戏", "评论(0)"));
        awaitShown(tab(detail, "相关游戏"), asList("魔域传说", "武林群侠"), "魔域传说", "武林群侠");

        // The favourite button toggles a row of the local database: the first tap stores app id 2
        // under the game's name, and the second removes it.
        CollectedEntityDao favourites = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();
        tap(view(detail, "home_detail_shoucang"));
        assertEquals("龙城霸业", favourites.queryBuilder().where(CollectedEntityDao.Properties.appId.eq(2L)).unique().getAppname());
        tap(view(detail, "home_detail_shoucang"));
        assertNull(favourites.queryBuilder().where(CollectedEntityDao.Properties.appId.eq(2L)).unique());

        tap(view(detail, "home_detail_share"));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Slow enough that the page's updates, one a second, leave time to see the progress.
        server.fileHost.bytesPerSecond = 4096;
        View download = view(detail, "id_bdpb_activity_detail_bottom_down");
        tap(download.findViewById(R.id.id_btn_progressButton_button));
        // At 4096 bytes per second, a percentage shows on the button before the file is done;
        // lifting the throttle then lets the download finish, and the button reads 安装.
        await(() -> texts(download).get(0).matches("\\d+%"));
        server.fileHost.bytesPerSecond = 0;
        await(() -> texts(download).contains("安装"));
    }

    @Test
    public void anInstalledGameWithoutALauncherScreenIsNotOpened() {
        // The game counts as installed but has no launcher activity, so tapping the button starts
        // nothing and the detail page stays open.
        installed("com.example.game.dragon");
        BmAppDetailActivity detail = detail("龙城霸业");
        View download = view(detail, "id_bdpb_activity_detail_bottom_down");
        tap(download.findViewById(R.id.id_btn_progressButton_button));
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void commentsAreListedPostedWithAPhotoRepliedToLikedAndListedAsTheUsers() throws Exception {
        // The user is logged in and the game installed, since commenting on a game that is not
        // installed only asks to install it; read access and a gallery with one picture serve the
        // photo picker.
        login(7201);
        installed("com.example.game.sanguo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        galleryWithOnePicture();
        BmAppDetailActivity detail = detail("三国战记");
        View comments = tab(detail, "评论(2)");
        awaitShown(comments, asList("4.5", "共2次", "卧龙先生", "赤壁周郎"), "4.5", "共2次", "卧龙先生", "赤壁周郎");
        // Each server comment's stars are read from its own row, 4 for one and 5 for the other,
        // which averages to the 4.5 shown above.
        assertEquals(4f, stars(row(comments, "卧龙先生"), "comment_item_ratingbar"), 0);
        assertEquals(5f, stars(row(comments, "赤壁周郎"), "comment_item_ratingbar"), 0);
        assertEquals(1, photos(row(comments, "赤壁周郎"), "comment_item_imgs"));

        // A four-star comment with a photo from the gallery.
        PostCommentActivity post = writeComment(detail, "排兵布阵很考验策略，推荐！");
        tap(view(post, "iv_photo"));
        PhotoPickerActivity picker = screens.next(PhotoPickerActivity.class);
        // The picker's grid is the first child of its container; once its single picture has
        // loaded, the tap goes to the cell's second child, and the title bar's right text confirms
        // the choice.
        RecyclerView grid = (RecyclerView) ((ViewGroup) view(picker, "container")).getChildAt(0);
        await(() -> grid.getChildCount() == 1);
        tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        tap(((Titlebar) view(picker, "titlebar")).getTvRight());
        // returnResult hands the picker's result back to the comment screen, which then shows the
        // chosen photo.
        screens.returnResult();
        send(post);
        // Adding the new four-star comment to the 4 and 5 already there gives (4 + 5 + 4) / 3 =
        // 4.33, shown as 4.3, with the count rising to 共3次 and the newest comment first.
        awaitShown(comments, asList("4.3", "共3次", "江东小霸王", "卧龙先生", "赤壁周郎"), "4.3", "共3次", "江东小霸王", "卧龙先生", "赤壁周郎");
        assertEquals(4f, stars(row(comments, "江东小霸王"), "comment_item_ratingbar"), 0);
        assertEquals(1, photos(row(comments, "江东小霸王"), "comment_item_imgs"));
        assertTrue(texts(view(detail, "home_details_magic")).contains("评论(3)"));

        // A comment's replies take a reply and the comment a like.
        tap(row(comments, "赤壁周郎"));
        CommentDetailActivity replies = screens.next(CommentDetailActivity.class);
        awaitText(replies, "同感，赤壁之战那关很精彩。");
        ((EditText) view(replies, "comment_detail_content")).setText("火烧连营也很好玩");
        tap(view(replies, "comment_detail_commit"));
        // The reply is listed after the one already there, under the logged-in user's name.
        awaitShown(view(replies, "comment_detail_recycleView"), asList("卧龙先生", "同感，赤壁之战那关很精彩。", "江东小霸王", "火烧连营也很好玩"),
                "卧龙先生", "同感，赤壁之战那关很精彩。", "江东小霸王", "火烧连营也很好玩");
        assertEquals(asList("1"), texts(view(replies, "comment_detail_star")));
        tap(view(replies, "comment_detail_star_img_iv"));
        // Tapping the like icon raises the comment's like count from 1 to 2.
        await(() -> texts(view(replies, "comment_detail_star")).equals(asList("2")));

        // The side menu's 我的评论 lists the user's comment with its game.
        MyCommentActivity mine = start(MyCommentActivity.class, new Intent(replies, MyCommentActivity.class));
        awaitShown(mine, asList("三国战记", "排兵布阵很考验策略，推荐！"), "三国战记", "排兵布阵很考验策略，推荐！", "火烧连营也很好玩");
    }

    /** The comment screen opened from the detail page, with four stars and the text, not yet sent. */
    private PostCommentActivity writeComment(BmAppDetailActivity detail, String text) {
        tap(view(detail, "id_bdpb_activity_detail_bottom_comment"));
        PostCommentActivity post = screens.next(PostCommentActivity.class);
        View rating = view(post, "post_comment_rating");
        // A down and an up event at x 88, y 10 inside the rating bar, both with the same
        // timestamp, set the rating to four stars, as the rows later read.
        long t = SystemClock.uptimeMillis();
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 88, 10, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 88, 10, 0));
        ((EditText) view(post, "post_comment_content")).setText(text);
        return post;
    }

    /** The comment is sent and its screen closes, back to the detail page. */
    private void send(PostCommentActivity post) {
        tap(view(post, "post_comment_commit"));
        // The comment screen finishes only after the post has gone through; returnResult then
        // hands its result to the detail page, whose comment list shows the new entry.
        await(post::isFinishing);
        screens.returnResult();
    }

    @Test
    public void twoCommentsPostedShowAtTheListsWidthAndTakeALike() {
        login(7203);
        installed("com.example.game.xianxia");
        // This game is opened from list 101, the new games list.
        BmAppDetailActivity detail = detail("仙侠奇缘", 101);
        // Each list reply lands before the next comment is written, as a user's would.
        View comments = tab(detail, "评论(0)");
        awaitShown(comments, asList("共0次"), "共0次");
        send(writeComment(detail, "御剑飞行的画面很美，剧情也不错，每天上线做任务。"));
        awaitShown(comments, asList("共1次"), "共1次");
        send(writeComment(detail, "画面精致，门派玩法丰富，值得一玩。"));
        awaitShown(comments, asList("共2次", "画面精致，门派玩法丰富，值得一玩。", "御剑飞行的画面很美，剧情也不错，每天上线做任务。"),
                "共2次", "画面精致，门派玩法丰富，值得一玩。", "御剑飞行的画面很美，剧情也不错，每天上线做任务。");
        View row = row(comments, "画面精致，门派玩法丰富，值得一玩。");
        // The comment row spans the full width of the RecyclerView that holds it.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());

        tap(row.findViewById(R.id.comment_item_star_img_iv));
        // Tapping the row's like icon makes its count show 1.
        await(() -> texts(row(comments, "画面精致，门派玩法丰富，值得一玩。")).contains("1"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        login(7202);
        installed("com.example.game.island");
        BmAppDetailActivity detail = detail("海岛求生");
        tab(detail, "评论(0)");
        tap(view(detail, "id_bdpb_activity_detail_bottom_comment"));
        PostCommentActivity post = screens.next(PostCommentActivity.class);
        ((EditText) view(post, "post_comment_content")).setText("   ");
        tap(view(post, "post_comment_commit"));
        assertEquals(post.getString(R.string.comment_content_null), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(!post.isFinishing());
        screens.close();
        assertTrue(texts(view(detail, "home_details_magic")).contains("评论(0)"));
    }

    @Test
    public void commentingOnAnAppNotInstalledOffersToInstallItFirst() {
        // The game is not installed, so the comment button starts no screen and asks in a dialog
        // instead; accepting starts the download, seen once AppCache holds the file's URL with
        // app=12.
        BmAppDetailActivity detail = detail("末日之城");
        tab(detail, "评论(0)");
        tap(view(detail, "id_bdpb_activity_detail_bottom_comment"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("评论需要安装该应用，是否立即安装?", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> AppCache.isCached(server.files + "star-2.3.apk?app=12"));
    }

    @Test
    public void aGiftCodeIsClaimedAndTheClaimedGiftsListedShownAndDeleted() {
        login(7301);
        installed("com.example.game.dragon");
        BmAppDetailActivity detail = detail("龙城霸业");
        View gifts = tab(detail, "礼包");
        // Two codes remain before the claim; afterwards one remains, the gift reads 已领取 and its
        // code LCBY-NEW-0001 shows on the gift screen and then in the tab's row.
        awaitShown(gifts, asList("新手礼包", "剩余数量:2"), "新手礼包", "剩余数量:2");

        tap(row(gifts, "新手礼包"));
        GiftDetailActivity gift = screens.next(GiftDetailActivity.class);
        tap(view(gift, "item_btn_gift_receive"));
        awaitShown(gift, asList("剩余数量:1", "已领取", "LCBY-NEW-0001"), "剩余数量:1", "已领取", "LCBY-NEW-0001");
        screens.close();
        awaitShown(row(gifts, "新手礼包"), asList("剩余数量:1", "已领取", "LCBY-NEW-0001"), "剩余数量:1", "已领取", "LCBY-NEW-0001");

        // The side menu's 我的礼包: the unexpired gift with its code, the expired one deleted.
        MyGiftActivity mine = myGifts(detail);
        View unexpired = giftPage(mine, 0);
        // 春节礼包 is passed to shown but is not expected, because the expired gift does not appear on
        // the unexpired page.
        awaitShown(unexpired, asList("龙城霸业", "新手礼包", "礼包号:LCBY-NEW-0001"), "龙城霸业", "新手礼包", "礼包号:LCBY-NEW-0001", "春节礼包");
        tap(row(unexpired, "新手礼包"));
        MyGiftDetailActivity one = screens.next(MyGiftDetailActivity.class);
        assertEquals(asList("新手礼包", "LCBY-NEW-0001", "元宝x100，强化石x10"), shown(one, "新手礼包", "元宝x100，强化石x10", "LCBY-NEW-0001"));
        screens.close();

        tap(text(view(mine, "bm_slidingpage_mygift_magicindicator"), "已过期"));
        View expired = giftPage(mine, 1);
        awaitShown(expired, asList("龙城霸业", "春节礼包", "礼包号:LCBY-SPRING-0007"), "龙城霸业", "春节礼包", "礼包号:LCBY-SPRING-0007", "新手礼包");
        // The action bar's checkbox turns on editing, after which select-all and delete clear the
        // expired page and its empty view shows.
        assertTrue(mine.actionBar.getCheckBox().isShown());
        mine.actionBar.getCheckBox().performClick();
        settle();
        tap(view(mine, "outofdatafragment_selectall"));
        tap(view(mine, "outofdatafragment_delete"));
        await(() -> expired.findViewById(R.id.bm_slidingpage_mygift_emptyview).isShown());
        screens.close();
        // Reopening 我的礼包 and waiting for its progress bar to hide shows whether the server still
        // returns the deleted gift; it must not.
        MyGiftActivity again = myGifts(detail);
        tap(text(view(again, "bm_slidingpage_mygift_magicindicator"), "已过期"));
        View expiredNow = giftPage(again, 1);
        await(() -> !expiredNow.findViewById(R.id.bm_slidingpage_mygift_progressbar).isShown());
        assertEquals(asList(), shown(expiredNow, "春节礼包"));
    }

    /** 我的礼包, as the side menu starts it. */
    private MyGiftActivity myGifts(Activity from) {
        // 我的礼包 is started from the detail page with a plain intent, the way the side menu starts
        // it.
        from.startActivity(new Intent(from, MyGiftActivity.class));
        return screens.next(MyGiftActivity.class);
    }

    private static View giftPage(MyGiftActivity mine, int i) {
        ViewPager pager = view(mine, "bm_slidingpage_mygift_viewpager");
        // The page view belongs to the fragment that the MyGiftViewPagerAdapter returns for
        // position i.
        return ((MyGiftViewPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void aClaimIsRefusedOnceAnotherPlayerTookTheLastCode() throws Exception {
        login(7302);
        installed("com.example.game.dragon");
        BmAppDetailActivity detail = detail("龙城霸业");
        View gifts = tab(detail, "礼包");
        awaitText(detail, "VIP礼包");
        // Gift 502 has one code left and reads 领取 before anyone claims it.
        assertEquals(asList("VIP礼包", "剩余数量:1", "领取"), shown(row(gifts, "VIP礼包"), "VIP礼包", "剩余数量:1", "领取"));
        tap(row(gifts, "VIP礼包"));
        GiftDetailActivity gift = screens.next(GiftDetailActivity.class);

        // Another player takes the last code meanwhile.
        HttpURLConnection other = (HttpURLConnection) new URL(
                System.getProperty("bamen.api.url") + "api/giftBag/getcdk").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        other.getOutputStream().write("userId=7399&appId=2&giftBagId=502".getBytes("UTF-8"));
        assertTrue(new String(other.getInputStream().readAllBytes(), "UTF-8").contains("LCBY-VIP-0001"));

        Answers answers = new Answers();
        // The gift screen's private eventBus field, declared on InjectActivity, is read by
        // reflection so that Answers can be registered on the same bus and receive the AppGiftCdk
        // reply.
        Field bus = InjectActivity.class.getDeclaredField("eventBus");
        bus.setAccessible(true);
        ((EventBus) bus.get(gift)).register(answers);
        tap(view(gift, "item_btn_gift_receive"));
        await(() -> answers.cdk != null);
        assertEquals("礼包已领完", answers.cdk.getMsg());
        // After the refusal, the screen still shows one remaining and 领取, never 已领取, and the code
        // view stays hidden.
        assertEquals(asList("剩余数量:1", "领取"), shown(gift, "剩余数量:1", "领取", "已领取"));
        assertTrue(!view(gift, "item_vs_gift_code").isShown());
    }

    /** The code claims' answers as the app's bus carries them. */
    public static class Answers {
        /**
         * volatile, so await's check sees the reply whichever thread the bus delivered it on.
         */
        volatile AppGiftCdk cdk;

        @Subscribe
        public void on(AppGiftCdk answer) {
            cdk = answer;
        }
    }

    /** The download manager, opened from the detail page's title bar once the game's download has started. */
    private DownloadManagerActivity downloading(String game) {
        // The download is started from the detail page of list 101, and the title bar's download
        // icon then opens the manager.
        BmAppDetailActivity detail = detail(game, 101);
        tap(view(detail, "id_bdpb_activity_detail_bottom_down").findViewById(R.id.id_btn_progressButton_button));
        tap(view(detail, "id_iv_search_download"));
        return screens.next(DownloadManagerActivity.class);
    }

    /**
     * The texts of the manager's row for the game (with its group's header when it is the group's
     * first row: downloads of other tests stay listed); empty while it shows none.
     */
    private static List<String> downloadRow(DownloadManagerActivity manager, String game) {
        // text gives null when the game's name is not listed, and the result is then an empty
        // list.
        View row = text(view(manager, "listView"), game);
        return row == null ? new ArrayList<>() : texts(row(view(manager, "listView"), game));
    }

    private static void tapAction(DownloadManagerActivity manager, String game) {
        // The row's action button is what the tests tap to pause, resume, install and open the
        // game.
        tap(row(view(manager, "listView"), game).findViewById(R.id.item_download_list_action));
    }

    @Test
    public void theDownloadManagerShowsTheDownloadAndPausesResumesInstallsAndOpensIt() {
        server.fileHost.bytesPerSecond = 4096;
        DownloadManagerActivity manager = downloading("机甲风暴");
        // At 4096 bytes per second the row shows a percentage; tapping the action button then
        // pauses the download, and the row offers 继续.
        await(() -> downloadRow(manager, "机甲风暴").stream().anyMatch(t -> t.matches("\\d+%")));

        tapAction(manager, "机甲风暴");
        await(() -> downloadRow(manager, "机甲风暴").contains("继续"));
        File apk = new File(AppCache.getAppInfo(server.files + "star-2.3.apk?app=7").getApksavedpath());
        // The bytes already saved when the download paused are the offset it should resume from.
        long kept = apk.length();
        // Resumed on the slow host, the download goes on from the byte where it stopped.
        tapAction(manager, "机甲风暴");
        await(() -> apk.length() > kept);
        server.fileHost.bytesPerSecond = 0;
        await(() -> downloadRow(manager, "机甲风暴").contains("安装"));
        // The file host must have received a Range header starting at the kept length; for
        // example, with 20480 bytes kept the header is bytes=20480-, and the finished file still
        // equals the server's file in length.
        assertTrue(server.fileHost.ranges.contains("bytes=" + kept + "-"));
        assertEquals(new File(StandInServer.DATA, "files/star-2.3.apk").length(), apk.length());

        tapAction(manager, "机甲风暴");
        // The install intent is started through the application rather than an activity, so it is
        // read from the application's shadow.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The system installer puts the game on the device and announces it.
        String game = "com.example.game.mecha";
        // A package with a Main activity answering MAIN/LAUNCHER stands in for the system
        // installer, and the ACTION_PACKAGE_ADDED broadcast makes the row switch to 启动.
        installed(game);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(game, game + ".Main"));
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName(game, game + ".Main"), launcher);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game)));
        await(() -> downloadRow(manager, "机甲风暴").contains("启动"));

        tapAction(manager, "机甲风暴");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Opening the game starts an intent whose component is in the installed package.
        assertEquals(game, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void deletingADownloadRemovesItsRecordAndFile() throws Exception {
        DownloadManagerActivity manager = downloading("消除大作战");
        String url = server.files + "star-2.3.apk?app=10";
        // The download runs unthrottled until the row offers 安装, and the saved file then exists.
        await(() -> downloadRow(manager, "消除大作战").contains("安装"));
        File apk = new File(AppCache.getAppInfo(url).getApksavedpath());
        assertTrue(apk.exists());

        ListView list = view(manager, "listView");
        View row = row(list, "消除大作战");
        // The row is clicked as the list would click it, and then its delete control is tapped,
        // which asks for confirmation with 确定.
        list.performItemClick(row, list.getPositionForView(row), list.getPositionForView(row));
        tap(row(view(manager, "listView"), "消除大作战").findViewById(R.id.item_download_delete));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The row is gone, AppCache no longer holds the URL, the download manager has no record
        // for it and the saved file is deleted.
        await(() -> downloadRow(manager, "消除大作战").isEmpty());
        assertTrue(!AppCache.isCached(url));
        assertNull(BMDownloadService.getDownloadManager(manager).findByUrl(url));
        assertTrue(!apk.exists());
    }
}
