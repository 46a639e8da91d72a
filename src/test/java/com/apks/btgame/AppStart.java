/*
 * Runs the app from its launcher activity through the chain of activities each one starts, under
 * Robolectric with native graphics. After starting StandInServer and granting storage and
 * phone-state permissions, it resolves the launcher activity from the package manager, builds it
 * through setup, lets queued work run, then prints and saves the screen. The next activity comes
 * from the intent the current one started last, and the walk stops when none was started or after
 * ten screens.
 */
package com.apks.btgame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the stand-in servers, then the app the way Android starts it: the
 * Application from the manifest, then the launcher activity, following the screens the code
 * itself starts. Each screen reached is printed with its visible text and saved as
 * target/screens/NN-Name.png. Run alone: it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // The user accepts the permissions the splash screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // With no launcher activity declared there is nothing to start, so the test ends without
        // failing.
        if (launchers.isEmpty()) {
            System.out.println("No launcher activity is in the build yet.");
            return;
        }
        Class<? extends Activity> next = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Intent intent = main;
        for (int n = 1; next != null && n <= 10; n++) {
            // setup drives create, start, post-create, resume and visible, so the window has views
            // to read.
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            settle();
            show(n, activity);
            // Takes the intent off the shadow's queue of started activities; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
            next = intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // Thirty rounds advance the main looper by 6 seconds of simulated time in all, with
            // 1.5 seconds of real sleep so that background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + n + ": " + activity.getClass().getSimpleName() + " " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Android rejects a zero-sized bitmap, so a root that has not been laid out still gets a
        // 1x1 one.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two-digit numbers keep the files in screen order, so screen 3 sorts before screen 10.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, and the texts are kept untrimmed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
