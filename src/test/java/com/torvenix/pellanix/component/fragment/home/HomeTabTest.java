/*
 * Checks the main screen's home tab in Robolectric against a StandInServer. It covers the order
 * and content of the home modules, the sign-in banner, the screens an app, a module and a menu
 * entry open, no banner for a user who signed today, and the retry page after a catalogue failure.
 * The class-level h2000dp qualifier applies to every test. GAMES, main and concat are public so
 * ListsTest can build the same screens and candidate texts.
 */
package com.torvenix.pellanix.component.fragment.home;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.mainIntent;
import static com.apks.btgame.Screens.next;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.start;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.view.item.homepage.BmHomePageItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendAutoTextItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendMenuItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendViewPagerItem;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The home tab shows the catalogue's home modules and the sign-in banner; its items lead on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTabTest {
    /**
     * The twelve game names used as candidate texts; tests compare which of them show and in what
     * order.
     */
    public static final String[] GAMES = {"星际远征", "龙城霸业", "仙侠奇缘", "三国战记", "武林群侠", "海岛求生", "机甲风暴",
            "魔域传说", "赛车狂飙", "消除大作战", "塔防守卫", "末日之城"};

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.platform.catalog.failing = false;
    }

    /** The main screen as the splash screen starts it. */
    public static MainActivity main() {
        // Starts MainActivity with mainIntent.
        return start(MainActivity.class, mainIntent());
    }

    @Test
    public void showsTheModulesInOrderAndTheSignBanner() {
        MainActivity main = main();
        // Waits for 热门游戏 so the module rows exist before they are read.
        awaitText(main, "热门游戏");
        View home = view(main, "homepage_recycler");
        List<Class<?>> rows = new ArrayList<>();
        // Child 1 of homepage_recycler is taken as its RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) home).getChildAt(1);
        // Collects the class of each attached row view.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i).getClass());
        }
        // Six rows in this order: the pager, the menu, two home-page items, the scrolling text and
        // another home-page item.
        assertEquals(asList(BmRecommendViewPagerItem.class, BmRecommendMenuItem.class, BmHomePageItem.class,
                BmHomePageItem.class, BmRecommendAutoTextItem.class, BmHomePageItem.class), rows);
        // The four games under 新游推荐, then the three under 热门游戏.
        assertEquals(asList("新游推荐", "仙侠奇缘", "武林群侠", "机甲风暴", "消除大作战", "热门游戏", "魔域传说", "三国战记", "龙城霸业"),
                shown(home, concat(new String[]{"新游推荐", "热门游戏"}, GAMES)));
        awaitShown(home, asList("《龙城霸业》双线188服今日10点开启"), "《龙城霸业》双线188服今日10点开启");
        assertEquals(asList("每日签到", "最高可得20游戏豆", "立即签到"), texts(view(main, "view_QianDao")));
    }

    @Test
    public void anAppOpensItsDetailAModuleItsListTheMenuItsGame() {
        MainActivity main = main();
        awaitText(main, "新游推荐");
        tap(inRow(main, "仙侠奇缘", null));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the AppListInfo for 仙侠奇缘, whose id is 3.
        assertEquals(3, ((AppListInfo) detail.getSerializableExtra("appListInfo")).getId());

        // The right title of the 新游推荐 row opens its more list.
        tap(inRow(main, "新游推荐", "id_tv_homepage_rightTitle"));
        BmMoreActivity more = next(main, BmMoreActivity.class);
        awaitShown(more, asList("新游推荐", "仙侠奇缘", "武林群侠", "机甲风暴", "消除大作战", "赛车狂飙", "星际远征", "魔域传说", "三国战记", "龙城霸业", "末日之城"), concat(new String[]{"新游推荐"}, GAMES));

        tap(view(main, "menu_4"));
        BmActivityWebviewActivity game = next(main, BmActivityWebviewActivity.class);
        WebView page = view(game, "id_wv_activity_forum_webview");
        // The URL is the h5game base, game 967 and the current user's id from SystemUserCache as
        // out_id.
        assertEquals(System.getProperty("bamen.h5game.url") + "channel/common/game/967?out_id=" + SystemUserCache.load().id,
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aUserWhoSignedTodayGetsNoBanner() {
        // Logs in user 7 before the main screen starts.
        login(7);
        MainActivity main = main();
        awaitText(main, "新游推荐");
        // Waits until the cached user is marked as signed before checking that the banner is gone.
        await(() -> SystemUserCache.load().sign);
        assertEquals(View.GONE, view(main, "view_QianDao").getVisibility());
    }

    @Test
    public void aServerErrorShowsTheRetryPageWhichLoadsAgain() {
        server.platform.catalog.failing = true;
        MainActivity main = main();
        View failure = view(main, "homePage_loadFailure");
        // Waits until the failure view becomes visible.
        await(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(asList("加载失败，点击重试"), texts(failure));

        server.platform.catalog.failing = false;
        // Tapping the failure view itself triggers the reload.
        tap(failure);
        awaitText(main, "新游推荐");
        assertEquals(View.GONE, failure.getVisibility());
    }

    public static String[] concat(String[] a, String[] b) {
        // copyOf makes an array of the combined length, with a's items first and nulls after them.
        // arraycopy then fills those nulls with b, so 1 + 12 gives 13 items.
        String[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
