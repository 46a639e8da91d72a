package com.apks.btgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.util.AccountStore;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** What the tests do on the screens: log in, start a screen, wait, read and tap its views. */
public final class Screens {
    private Screens() {
    }

    /** The user as the app keeps it after login. */
    public static void login(long id) {
        SystemUserCache user = new SystemUserCache();
        user.id = id;
        user.token = "token-" + id;
        user.loginStatus = true;
        SystemUserCache.save(user);
    }

    /** The intent the splash screen starts the main screen with. */
    public static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabConfigs", new ArrayList<HomeTabConfig>());
    }

    /** The main screen of the user as the splash screen starts it, once the login at start has completed. */
    public static ActivityController<MainActivity> mainScreen(long userId) throws ReflectiveOperationException {
        login(userId);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        loginCompleted(main.get());
        return main;
    }

    /**
     * The main screen as the splash screen starts it with no user, once the user has logged in from
     * its side menu through the login screen against the auth stand-in (the side menu's guide seen).
     * The side menu is open.
     */
    public static MainActivity loggedIn(ScreenStack screens, String name, String password) {
        SystemUserCache.clear();
        AccountStore.initTable();
        SystemUserCache.setSlidingStatus(true);
        MainActivity main = screens.add(Robolectric.buildActivity(MainActivity.class, mainIntent()).setup());
        tap(view(main, "id_iv_fragment_manager_userCenter"));
        tap(view(main, "id_btn_fragment_slidingPage_login"));
        LoginActivity login = screens.next(LoginActivity.class);
        ((TextView) view(login, "id_et_activity_login_inputUsername")).setText(name);
        ((TextView) view(login, "id_et_activity_login_inputPassword")).setText(password);
        tap(view(login, "id_btn_activity_login_login"));
        await(login::isFinishing);
        screens.back();
        return main;
    }

    /** The login at start has completed, as LoginService tells the app: a sticky LoginComplete on its bus. */
    public static void loginCompleted(Activity screen) throws ReflectiveOperationException {
        Field bus = InjectActivity.class.getDeclaredField("eventBus");
        bus.setAccessible(true);
        ((EventBus) bus.get(screen)).postSticky(new LoginComplete(true));
    }

    /**
     * The support FileProvider keeps the folders of the first test that used it in static state;
     * each test has its own data folder, as each start of the app would have its own process.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, started the way Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
        return start(screen, intent);
    }

    public static void await(BooleanSupplier done) {
        assertTrue("timed out", waitFor(done));
    }

    /** Waits until the view shows, of the candidates, the expected texts in that order. */
    public static void awaitShown(View v, List<String> expected, String... candidates) {
        waitFor(() -> shown(v, candidates).equals(expected));
        assertEquals(expected, shown(v, candidates));
    }

    public static void awaitShown(Activity screen, List<String> expected, String... candidates) {
        awaitShown(screen.getWindow().getDecorView(), expected, candidates);
    }

    private static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    public static void awaitText(Activity screen, String text) {
        await(() -> texts(screen).contains(text));
    }

    /** Lets answers that may still come in arrive. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** The visible texts of the screen, in layout order. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static List<String> shown(Activity screen, String... candidates) {
        return shown(screen.getWindow().getDecorView(), candidates);
    }

    /** Those of the given texts the view shows, in the order it shows them. */
    public static List<String> shown(View v, String... candidates) {
        List<String> out = new ArrayList<>();
        for (String t : texts(v)) {
            for (String c : candidates) {
                if (t.equals(c)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public static <T extends View> T view(Activity screen, String id) {
        List<View> found = views(screen.getWindow().getDecorView(), id);
        assertTrue("no view " + id, !found.isEmpty());
        @SuppressWarnings("unchecked") T v = (T) found.get(0);
        return v;
    }

    /** The list row showing text, or the view with the given id in it. */
    public static View inRow(Activity screen, String text, String id) {
        View row = textView(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return id == null ? row : views(row, id).get(0);
    }

    /** The visible texts inside a view, in layout order, trimmed. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** The view (shown or not) whose text is exactly the text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------- the rich text editor (a WebView, whose page's script can't run here) ----------

    /** The editor's page has loaded: the commands given so far reach it. */
    public static void editorLoaded(WebView editor) {
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/richeditor/editor.html");
    }

    /** The editor's page reports its content, as it does on every change. */
    public static void editorHolds(WebView editor, String html) {
        try {
            shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                    "richeditor-text://" + URLEncoder.encode(html, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The html the code last inserted into the editor, or null. */
    public static String insertedHtml(WebView editor) {
        String script = shadowOf(editor).getLastEvaluatedJavascript();
        if (script == null || !script.startsWith("editor.insertHtml(")) {
            return null;
        }
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(script.substring(19, script.length() - 3));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(out).toString();
    }

    // ---------- the gallery the image is picked from ----------

    /** The media store holding one picture, a copy of the files backend's splash.png. */
    public static File galleryWithOnePicture() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/picture.png");
        picture.getParentFile().mkdirs();
        Files.copy(new File(StandInServer.DATA, "files/splash.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Gallery.picture = picture.getPath();
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        return picture;
    }

    /** What the gallery hands back when the user picks the picture. */
    public static Intent pickedPicture() {
        return new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
    }

    public static class Gallery extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static List<View> views(View root, String id) {
        List<View> out = new ArrayList<>();
        walk(root, root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()), out);
        return out;
    }

    private static View textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void walk(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
