package com.torvenix.pellanix.component.activity;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.forgetFileProviderRoots;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.apks.btgame.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The splash screen's update check, its permission request, and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The server that the splash screen's update and ad requests go to; setUp assigns a new one
     * before every test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        forgetFileProviderRoots();
    }

    private static LoadingActivity launch() {
        // A MAIN/LAUNCHER intent starts the splash screen the way the launcher does, and setup()
        // takes it through create, start and resume, so its startup work has begun when this
        // returns.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoadingActivity.class, main).setup().get();
    }

    private static DialogFragment updateDialog(LoadingActivity splash) {
        // The fragment exists only once the version check's reply is back, so the test polls for
        // it; settle() then runs what is still pending so that the fragment's view can be read.
        await(() -> splash.getSupportFragmentManager().findFragmentByTag("update") != null);
        settle();
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void anOlderAppDownloadsTheUpdateAndAsksToInstallIt() throws Exception {
        // The device holds version 0; the server offers 1.0.
        RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Setting the installed versionCode to 0 puts the device below the server's 1.0 offer,
        // which is what makes the splash screen show the update dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        LoadingActivity splash = launch();
        DialogFragment dialog = updateDialog(splash);
        assertTrue(texts(dialog.getView()).contains("修复若干问题"));

        tap(dialog.getView().findViewById(R.id.id_bt_fragment_update_update));
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is written to the cache directory as temp.apk, and its bytes must equal the
        // server's file byte for byte.
        File apk = new File(splash.getCacheDir(), "temp.apk");
        assertArrayEquals(Files.readAllBytes(new File(StandInServer.DATA, "files/btgame-1.0.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The last text on the splash screen is the progress label, which reads 100% once the
        // whole file has arrived.
        assertEquals("100%", texts(splash).get(texts(splash).size() - 1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingAForcedUpdateEndsTheApp() {
        // A forced update with versionNo 2, above the server's usual offer, is added for this test
        // only; the finally block removes it so later tests see the usual version list.
        JsonObject forced = new JsonObject();
        forced.addProperty("packageName", "com.apks.btgame");
        forced.addProperty("versionNo", 2);
        forced.addProperty("versionName", "2.0");
        forced.addProperty("updateLog", "<p>必须更新</p>");
        forced.addProperty("fileDownloadUrl", server.files + "btgame-1.0.apk");
        forced.addProperty("isForceUpdate", "1");
        server.platform.versions().add(forced);
        try {
            LoadingActivity splash = launch();
            DialogFragment dialog = updateDialog(splash);
            // With isForceUpdate "1" the dialog cannot be cancelled, so the user's only choices
            // are its buttons.
            assertTrue(!dialog.isCancelable());

            // On a forced update the wait button ends the app: the splash screen finishes and
            // starts nothing.
            tap(dialog.getView().findViewById(R.id.id_iv_fragment_update_wait));
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.platform.versions().remove(forced);
        }
    }

    @Test
    public void aRefusedPermissionGoesOnToTheAd() {
        LoadingActivity splash = launch();
        // The first dialog is the splash screen's own explanation of the permission, and the
        // system request asserted below is made only after its button is tapped.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog explain = ShadowDialog.getLatestDialog();
        tap(explain.findViewById(R.id.id_tv_dialog_requestPermission_isKnow));

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The user answers once the splash screen's ad has arrived.
        await(() -> splash.advOpenData != null);
        // The denial is delivered by hand, with the request code the activity used, because
        // Robolectric records a permission request but never answers it.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next.getComponent() == null) {
            // The system's permission request screen comes first where the system shows one.
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(AdvOpenActivity.class.getName(), next.getComponent().getClassName());
        // The ad screen receives the loaded ad data as its "advOpen" extra.
        assertNotNull(next.getSerializableExtra("advOpen"));
    }

    @Test
    public void theGuidePagesLeadToTheAd() {
        // The guide is started with an empty tabConfigs list and still has four pages, as asserted
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("tabConfigs", new java.util.ArrayList<>());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPager);
        View enter = guide.findViewById(R.id.tv_enter);
        assertEquals(4, pager.getAdapter().getCount());
        // The enter button stays gone on pages 0, 1 and 2; moving to page 3, the last of the four,
        // is what makes it visible.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, enter.getVisibility());
            pager.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, enter.getVisibility());

        tap(enter);
        Intent next = shadowOf(guide).getNextStartedActivity();
        // Entering goes to the main screen and finishes the guide.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
