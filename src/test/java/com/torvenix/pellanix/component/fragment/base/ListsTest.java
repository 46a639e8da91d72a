/*
 * Tests the app's list screens in Robolectric against a StandInServer. It covers the main screen's
 * rankings and opening-day tabs, a home menu category, a paged list with load-more,
 * pull-to-refresh and retry after failure, a list's download button, a tag list and the chosen
 * card feed. Several helpers reach into the screens: pager waits for a ViewPager's pages to exist,
 * page fetches one page's view, row climbs to a list row, pull fakes a downward drag, and
 * notInterested drops a card through its popup. The tests reuse HomeTabTest's GAMES and concat to
 * build the candidate texts whose shown subset and order they compare.
 */
package com.torvenix.pellanix.component.fragment.base;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.next;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.start;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.text;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static com.torvenix.pellanix.component.fragment.home.HomeTabTest.GAMES;
import static com.torvenix.pellanix.component.fragment.home.HomeTabTest.concat;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.apks.btgame.R;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.AppListByTagActivity;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.homepage.TapTapActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.home.HomeTabTest;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The rankings and server-opening tabs, the app lists and the chosen card feed. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // Clears the catalogue failure flag after every test, whether or not it passed.
        server.platform.catalog.failing = false;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theRankingsTabShowsEachRankingInOrder() {
        MainActivity main = HomeTabTest.main();
        tap(view(main, "tag_1"));
        // Waits until the rankings pager has its two pages.
        ViewPager rankings = pager(main, "id_vp_fragment_commonIndicator_fragmentContainer", 2);
        View titles = view(main, "id_mi_fragment_commonIndicator_magicIndicator");
        assertEquals(asList("热门榜", "新游榜"), texts(titles));
        awaitShown(page(rankings, 0), asList("魔域传说", "三国战记", "星际远征", "龙城霸业", "末日之城", "仙侠奇缘", "海岛求生", "赛车狂飙", "塔防守卫", "武林群侠"), GAMES);

        tap(text(titles, "新游榜"));
        // Tapping the second title moves the pager to index 1.
        assertEquals(1, rankings.getCurrentItem());
        awaitShown(page(rankings, 1), asList("消除大作战", "机甲风暴", "武林群侠", "赛车狂飙", "仙侠奇缘", "末日之城", "龙城霸业", "星际远征", "海岛求生", "塔防守卫"), GAMES);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theOpeningTableGroupsOpeningsByDayAndEachLeadsToItsApp() {
        MainActivity main = HomeTabTest.main();
        tap(view(main, "tag_4"));
        ViewPager days = pager(main, "id_vp_fragment_bottom_tab_fragmentContainer", 3);
        assertEquals(asList("今日开服", "明日开服", "昨日开服"), texts(view(main, "id_mi_fragment_bottom_tab_magicIndicator")));
        // The opening times are added to GAMES as candidate texts, so each page's check covers the
        // interleaving of names and times.
        String[] times = {"今日 09:00", "今日 10:00", "今日 14:00", "明日 11:00", "昨日 20:00"};
        awaitShown(page(days, 0), asList("三国战记", "今日 09:00", "龙城霸业", "今日 10:00", "魔域传说", "今日 14:00"), concat(GAMES, times));
        awaitShown(page(days, 1), asList("仙侠奇缘", "明日 11:00"), concat(GAMES, times));
        awaitShown(page(days, 2), asList("末日之城", "昨日 20:00"), concat(GAMES, times));
        // The server line is checked with contains, because it is not among the candidate texts.
        assertTrue(texts(page(days, 0)).contains("双线188服: 龙腾四海"));

        tap(row(page(days, 0), "龙城霸业"));
        // Only the intent that starts the detail screen is inspected; the screen itself is not
        // opened.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((AppListInfo) detail.getSerializableExtra("appListInfo")).getId());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aHomeMenuEntryListsItsCategoryByGameType() {
        MainActivity main = HomeTabTest.main();
        // Waits for the menu text first, so menu_2 exists before it is tapped.
        awaitText(main, "变态网游");
        tap(view(main, "menu_2"));
        CommonAppListContainerActivity list = next(main, CommonAppListContainerActivity.class);
        // Waits until the category pager has three pages.
        ViewPager types = pager(list, "id_vp_fragment_commonIndicator_fragmentContainer", 3);
        assertEquals(asList("变态网游", "角色扮演", "动作", "策略"), shown(list, "变态网游", "角色扮演", "动作", "策略", "休闲"));
        awaitShown(page(types, 0), asList("龙城霸业", "仙侠奇缘", "魔域传说"), GAMES);
        awaitShown(page(types, 2), asList("三国战记", "末日之城"), GAMES);
    }

    @Test
    public void aListPagesToItsLastPageAndRefreshesFromTheFirst() {
        BmMoreActivity more = more(101);
        awaitText(more, "仙侠奇缘");
        PullToRefreshRecyclerView list = view(more, "id_ptrv_fragment_commonList_recyclerView");
        // The PullToRefreshRecyclerView's child at index 1 is cast to the RecyclerView that
        // actually scrolls.
        RecyclerView rows = (RecyclerView) list.getChildAt(1);
        // The first page holds 10 items.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end triggers loading the next page, and the count grows from 10
        // to 12.
        rows.scrollBy(0, 10000);
        await(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll past the end shows the end-of-list marker, and the count stays at 12, so
        // no third page is loaded.
        rows.scrollBy(0, 10000);
        settle();
        assertEquals(asList("塔防守卫", "已经到底了"), shown(more, "塔防守卫", "已经到底了"));
        assertEquals(12, list.getAdapter().getItemCount());

        // Scrolls back to the top first, because pull drags down from the top of the list.
        rows.scrollBy(0, -10000);
        pull(list);
        // Refreshing reloads from the first page, so the count drops back from 12 to 10.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(more).contains("仙侠奇缘"));
    }

    @Test
    public void aServerErrorShowsTheRetryPageWhichLoadsAgain() {
        // Set before the screen starts, so its very first load fails.
        server.platform.catalog.failing = true;
        BmMoreActivity more = more();
        awaitText(more, "加载失败，点击重试");

        // Cleared before the retry tap, so the reload succeeds.
        server.platform.catalog.failing = false;
        tap(view(more, "id_tv_defaultPage_loadFailure_reTry"));
        awaitText(more, "魔域传说");
        assertTrue(!texts(more).contains("加载失败，点击重试"));
    }

    @Test
    public void aListsDownloadButtonHandsTheAppToTheDownloadFramework() {
        // The storage permission is granted before the download button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BmMoreActivity more = more();
        awaitText(more, "魔域传说");
        tap(inRow(more, "魔域传说", "id_bpb_item_down"));
        // The cached key is the server's files base with the app's path and query, app=8.
        assertTrue(AppCache.isCached(server.files + "star-2.3.apk?app=8"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTagListsItsApps() {
        // The tag id goes in as a long, 4L.
        AppListByTagActivity tag = start(AppListByTagActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AppListByTagActivity.class).putExtra("title", "单机").putExtra("tagId", 4L));
        awaitShown(tag, asList("海岛求生", "机甲风暴", "赛车狂飙", "消除大作战", "塔防守卫"), GAMES);
        // The action bar's first text is the title passed in the intent.
        assertEquals("单机", texts(view(tag, "id_bab_activity_appListByTag_actionBar")).get(0));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theChosenFeedReplacesOrDropsACardNotWanted() {
        // Logs in user 901 before the feed screen starts.
        login(901);
        TapTapActivity chosen = start(TapTapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TapTapActivity.class).putExtra("title", "精选"));
        awaitShown(chosen, asList("精选", "星际远征", "魔域传说", "海岛求生", "仙侠奇缘"), concat(new String[]{"精选"}, GAMES));

        // After 魔域传说 is dropped, 塔防守卫 takes its second place in the feed.
        notInterested(chosen, "魔域传说");
        awaitShown(chosen, asList("星际远征", "塔防守卫", "海岛求生", "仙侠奇缘"), GAMES);
        // After 海岛求生 is dropped, nothing takes its place, so three cards remain.
        notInterested(chosen, "海岛求生");
        awaitShown(chosen, asList("星际远征", "塔防守卫", "仙侠奇缘"), GAMES);
    }

    /** The list the home page's 热门游戏 module opens with its 更多. */
    private static BmMoreActivity more() {
        return more(102);
    }

    /** The list a home page module opens with its 更多 (101 新游推荐, 102 热门游戏). */
    private static BmMoreActivity more(int list) {
        // Extras: the title 游戏, UI id 7 and the category id of the list.
        return start(BmMoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), BmMoreActivity.class)
                .putExtra(AppConstants.APPLIST_TITLE_KEY, "游戏")
                .putExtra(AppConstants.APPLIST_UIID_KEY, 7)
                .putExtra(AppConstants.APPLIST_CATEGORY_ID_KEY, list));
    }

    private static void notInterested(Activity feed, String game) {
        // Taps the card's dislike icon, then the unLike view inside the newest popup window.
        tap(inRow(feed, game, "iv_item_card_showUnLike"));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.unLike));
    }

    /** The pager of list pages, once its pages have loaded. */
    private static ViewPager pager(Activity screen, String id, int pages) {
        ViewPager pager = view(screen, id);
        // Waits for both the page count and the last page's view, because page returns a
        // fragment's view, which stays null until that fragment has built it.
        await(() -> pager.getAdapter().getCount() == pages && page(pager, pages - 1) != null);
        return pager;
    }

    private static View page(ViewPager pager, int i) {
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pull(View list) {
        // Every event shares one timestamp.
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 50, then eight moves from y 100 to 450 in steps of 50, then up at 450: a drag
        // of 400 pixels in all.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 450; y += 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 450, 0));
    }

    /** The list row showing the text. */
    private static View row(View root, String text) {
        View row = text(root, text);
        // Climbs parents from the text's view until it reaches the child directly under a
        // RecyclerView, which is the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
