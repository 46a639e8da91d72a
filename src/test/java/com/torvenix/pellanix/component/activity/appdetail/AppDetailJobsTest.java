package com.torvenix.pellanix.component.activity.appdetail;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.downframework.constant.AppConstants;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** J07: an app's detail page, opened from an app list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppDetailJobsTest {
    /** The screens started, the front one last: the one behind pauses, as on a device. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        com.apks.btgame.Screens.forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A mounted card with room for the game (see DownloadJobTest).
        ShadowEnvironment.setExternalStorageDirectory(
                new File(AppConstants.PathConstants.SAVE_PATH).getParentFile().getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.fileHost.bytesPerSecond = 0;
    }

    /** The detail page of the game, opened from the home page's 热门游戏 list. */
    private BmAppDetailActivity detail(String game) {
        ActivityController<BmMoreActivity> more = Robolectric.buildActivity(BmMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BmMoreActivity.class)
                        .putExtra(com.torvenix.pellanix.api.AppConstants.APPLIST_TITLE_KEY, "热门游戏")
                        .putExtra(com.torvenix.pellanix.api.AppConstants.APPLIST_UIID_KEY, 7)
                        .putExtra(com.torvenix.pellanix.api.AppConstants.APPLIST_CATEGORY_ID_KEY, 102)).setup();
        screens.add(more);
        awaitText(more.get(), game);
        tap(inRow(more.get(), game, null));
        BmAppDetailActivity detail = next(BmAppDetailActivity.class);
        awaitText(detail, game);
        return detail;
    }

    /** The screen the front screen started, now in front. */
    private <T extends Activity> T next(Class<T> screen) {
        Activity from = screens.get(screens.size() - 1).pause().get();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Back: the front screen closes and the one behind resumes. */
    private void back() {
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).resume();
    }

    private static View page(BmAppDetailActivity detail, int i) {
        ViewPager pager = view(detail, "home_detail_vp");
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void theDetailPageShowsTheAppAndItsScreenshotsRelatedAppsFavouriteShareAndDownload() {
        BmAppDetailActivity detail = detail("龙城霸业");
        View header = view(detail, "id_bhdhv_homepageDetail_headview_title");
        assertEquals(asList("龙城霸业", "8万人在玩", "210.5M", "热血"), shown(header, "龙城霸业", "8万人在玩", "210.5M", "热血"));
        assertTrue(texts(detail).contains("上线即送满级VIP"));
        assertTrue(texts(page(detail, 0)).contains("龙城霸业是一款热血传奇类角色扮演游戏，攻城略地，称霸龙城。"));

        // The screenshots page full screen from the one tapped.
        ViewGroup shots = view(detail, "ll_appDetail_imgContainer");
        assertEquals(3, shots.getChildCount());
        tap(shots.getChildAt(1));
        BmAppDetailBigImageActivity big = next(BmAppDetailBigImageActivity.class);
        ViewPager pages = view(big, "id_viewpager_homepageDetail_bigImg_container");
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        back();

        assertEquals(asList("详情", "相关游戏", "评论(0)"), shown(view(detail, "home_details_magic"), "详情", "相关游戏", "评论(0)"));
        awaitShown(page(detail, 1), asList("魔域传说", "武林群侠"), "魔域传说", "武林群侠");

        CollectedEntityDao favourites = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();
        tap(view(detail, "home_detail_shoucang"));
        assertEquals("龙城霸业", favourites.queryBuilder().where(CollectedEntityDao.Properties.appId.eq(2L)).unique().getAppname());
        tap(view(detail, "home_detail_shoucang"));
        assertNull(favourites.queryBuilder().where(CollectedEntityDao.Properties.appId.eq(2L)).unique());

        tap(view(detail, "home_detail_share"));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        server.fileHost.bytesPerSecond = 64 * 1024;
        View download = view(detail, "id_bdpb_activity_detail_bottom_down");
        tap(download.findViewById(com.apks.btgame.R.id.id_btn_progressButton_button));
        await(() -> texts(download).get(0).matches("\\d+%"));
        server.fileHost.bytesPerSecond = 0;
        await(() -> texts(download).contains("安装"));
    }
}
