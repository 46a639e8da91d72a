package com.torvenix.pellanix.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.constant.AppConstants;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.DownloadRecord;
import com.torvenix.downframework.db.DownloadRecordDao;
import com.torvenix.downframework.receiver.BMWifiStateReceiver;
import com.torvenix.downframework.util.SettingPrefs;
import com.torvenix.pellanix.component.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.component.view.BmHomepageDetailHeaderView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** The app's download button downloads, records, installs and opens a game. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
    /**
     * The package name given to the download and later used to install and launch the game.
     */
    private static final String GAME = "com.example.game.star";

    // The app keeps its download cache in static state across tests: each test downloads from its
    // own URL.
    @Rule
    public final TestName name = new TestName();

    private StandInServer server;
    private Activity screen;
    private BmHomepageDetailHeaderView button;
    /**
     * The download entry. After a finished download it is replaced by the cached copy, so later
     * clicks act on its current state.
     */
    private AppInfo game;
    private byte[] apk;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Range headers are cleared so the resume test sees only its own requests.
        server.fileHost.ranges.clear();
        com.apks.btgame.Screens.forgetFileProviderRoots();
        // Starts on connected Wi-Fi, with mobile data marked disconnected by network().
        network(ConnectivityManager.TYPE_WIFI, true);
        // A device with a mounted card that has room for the game. The card keeps its path across
        // tests, as the download folder is fixed when the framework first loads.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(AppConstants.PathConstants.SAVE_PATH).getParentFile().getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The card has 1 << 20 = 1048576 blocks, of which 524288 are free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // A DownloadManagerActivity serves as the Context for the download calls, their dialogs
        // and the settings.
        screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        button = new BmHomepageDetailHeaderView(screen);
        // The bytes the server serves for the game, which each saved file is compared with.
        apk = Files.readAllBytes(new File(StandInServer.DATA, "files/star-2.3.apk").toPath());
        // The test name makes each URL distinct; in the pause test it ends in
        // star-2.3.apk?pauseThenResumeContinuesFromTheBytesOnDisk. App id 101 is the id the
        // DownloadRecord is looked up by.
        game = DownloadHelper.buildAppInfo(server.files + "star-2.3.apk?" + name.getMethodName(), "星际", null, 101, GAME, "7", null);
    }

    @After
    public void tearDown() {
        // Removes throttling and the outage so the next test downloads at full speed.
        server.fileHost.bytesPerSecond = 0;
        server.fileHost.unavailable = false;
    }

    /** The download button, as the app detail screen calls it. */
    private void click() {
        DownloadHelper.startDownloadWithCallback(screen, game, button);
        // Idling runs whatever the helper posted to the main looper, such as a dialog.
        idle();
    }

    private AppInfo cached() {
        // Looks up by the same URL that game carries, so it returns the entry the download
        // updates.
        return AppCache.getAppInfo(game.getDownloadUrl());
    }

    @Test
    public void downloadsRecordsInstallsAndOpensTheGame() throws Exception {
        click();
        // Waits for state 5, after which the saved file must match the served APK.
        await(() -> cached().getState() == 5);
        assertArrayEquals(apk, readSaved());

        // The second click gets the cached entry and must start an ACTION_VIEW of the file with
        // the APK mime type.
        game = cached();
        click();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        DownloadRecord record = DownloadRecordDao.getInstance().queryByAppId(101L);
        assertNotNull(record);
        // The record has status 1 once the installer has been started; after the launch below it
        // has status 0.
        assertEquals(1, record.getStatus());

        // The system installer puts the game on the device and announces it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = GAME;
        installed.lastUpdateTime = System.currentTimeMillis() + 1000;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // A MAIN and LAUNCHER activity is registered so the installed game can be started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(GAME, GAME + ".Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(GAME, GAME + ".Main"), filter());
        // The package-added broadcast is sent by hand, and the test then waits for the cached
        // entry's appstatus to reach 2.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        await(() -> cached().getAppstatus() == 2);

        // With the game installed, the third click must start an activity of the game's package.
        click();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GAME, opened.getComponent().getPackageName());
        assertEquals(0, DownloadRecordDao.getInstance().queryByAppId(101L).getStatus());
    }

    private static IntentFilter filter() {
        // MAIN with LAUNCHER is the pair that Android's launch-intent lookup matches.
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        return f;
    }

    @Test
    public void pauseThenResumeContinuesFromTheBytesOnDisk() throws Exception {
        // At 8 KiB per second the file passes 16 KiB after about two seconds, which leaves time
        // for the second click to pause the download partway through.
        server.fileHost.bytesPerSecond = 8 * 1024;
        click();
        await(() -> new File(game.getApksavedpath()).length() > 16 * 1024);
        click();
        await(() -> cached().getState() == 4);
        long kept = new File(game.getApksavedpath()).length();
        // Pausing keeps a partial file: more than zero bytes and fewer than the whole APK.
        assertTrue(kept > 0 && kept < apk.length);

        server.fileHost.bytesPerSecond = 0;
        click();
        await(() -> cached().getState() == 5);
        String resumedFrom = server.fileHost.ranges.get(server.fileHost.ranges.size() - 1);
        // The last request's Range must be open-ended from a positive offset; for bytes=24576- the
        // digits left are 24576, which is above 0.
        assertTrue(resumedFrom, resumedFrom.matches("bytes=\\d+-") && Long.parseLong(resumedFrom.replaceAll("\\D", "")) > 0);
        assertArrayEquals(apk, readSaved());
    }

    public static class Statuses {
        /**
         * volatile, because the event may be delivered on a thread other than the one polling it
         * in await.
         */
        volatile AppInfo last;

        @Subscribe
        public void on(DownloadStatusEvent event) {
            last = (AppInfo) event.data;
        }
    }

    @Test
    public void aMissingFileTakesTheFailurePath() {
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);
        try {
            // gone.apk names a file the host doesn't have, with app id 102.
            game = DownloadHelper.buildAppInfo(server.files + "gone.apk", "不存在", null, 102, "com.example.gone", "1", null);
            click();
            // Any status event ends the wait; the cached state must then be 3.
            await(() -> statuses.last != null);
            assertEquals(3, cached().getState());
            // File.length is 0 for a missing file, so this holds whether the file is absent or
            // empty.
            assertFalse(new File(game.getApksavedpath()).length() > 0);
        } finally {
            // Unregistering in finally stops the shared default bus from delivering to this
            // subscriber in later tests.
            EventBus.getDefault().unregister(statuses);
        }
    }

    @Test
    public void wifiOnlyOnMobileDataAsksFirstThenDownloads() {
        SettingPrefs.setWifiOnlyDownload(screen, true);
        // Wi-Fi-only download is on while the device is on mobile data.
        network(ConnectivityManager.TYPE_MOBILE, true);
        click();
        // The click attaches no handler to the entry and shows a dialog instead.
        assertNull(cached().getHandler());
        assertNotNull("the Wi-Fi-only dialog", ShadowDialog.getLatestDialog());
        // Confirming turns the Wi-Fi-only setting off, and the download then runs to state 5.
        clickRightButton();
        assertFalse(SettingPrefs.isWifiOnlyDownload(screen));
        await(() -> cached().getState() == 5);
    }

    @Test
    public void aFailedDownloadResumesWhenTheNetworkComesBack() {
        // With the file host down the download ends in state 3.
        server.fileHost.unavailable = true;
        click();
        await(() -> cached().getState() == 3);

        server.fileHost.unavailable = false;
        // The connectivity broadcast is delivered straight to the receiver, which brings the
        // failed download to completion.
        new BMWifiStateReceiver().onReceive(screen, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> cached().getState() == 5);
        assertArrayEquals(apk, readSaved());
    }

    private byte[] readSaved() {
        try {
            // The IOException is wrapped in an AssertionError so callers need no throws clause.
            return Files.readAllBytes(new File(game.getApksavedpath()).toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void clickRightButton() {
        // Takes the last TextView in the latest dialog whose text is 确定, clicks it, then idles so
        // the click's work runs.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView right = null;
        for (TextView t : texts(dialog.getWindow().getDecorView())) {
            if ("确定".contentEquals(t.getText())) {
                right = t;
            }
        }
        assertNotNull(right);
        right.performClick();
        idle();
    }

    /**
     * Depth first, each view before its children.
     */
    private static java.util.List<TextView> texts(android.view.View v) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Sets the active network and the info for the given type, and marks the other of Wi-Fi and
     * mobile disconnected, so a check of either type sees a consistent state.
     */
    private static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(type, info);
        int other = type == ConnectivityManager.TYPE_WIFI ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        shadowOf(cm).setNetworkInfo(other, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                other, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) {
        // Polls every 20 ms for up to 20 s, idling the main looper before each check so posted
        // callbacks run, and fails with timed out once the deadline has passed.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
