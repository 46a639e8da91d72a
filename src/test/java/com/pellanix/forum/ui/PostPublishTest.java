package com.pellanix.forum.ui;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.editorHolds;
import static com.apks.btgame.Screens.editorLoaded;
import static com.apks.btgame.Screens.galleryWithOnePicture;
import static com.apks.btgame.Screens.insertedHtml;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.pickedPicture;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.start;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** What publishing a topic refuses, and image uploads that OSS refuses or that have no file. */
@RunWith(RobolectricTestRunner.class)
public class PostPublishTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        login(7);
    }

    @After
    public void tearDown() {
        // Clears the forced OSS failure so that uploads in later tests are accepted again.
        server.oss.failStatus = null;
    }

    @Test
    public void aTopicWithoutTitleBodyOrBoardIsNotSent() {
        // The post count before any attempt; it must be unchanged at the end.
        int topics = server.forum.posts.size();
        AddDiscussActivity add = start(AddDiscussActivity.class, new Intent().putExtra("forumId", "12").putExtra("forumName", "原神"));
        WebView editor = view(add, "add_discuss_content");
        editorLoaded(editor);

        editorHolds(editor, "<p>正文</p>");
        // A body without a title is refused.
        assertRefused(add, "写点内容再发送吧~");
        ((EditText) view(add, "add_discuss_title")).setText("标题");
        // With the title now set, a body of only a non-breaking space and a line break counts as
        // empty and gets the same toast.
        editorHolds(editor, "&nbsp;<br>");
        assertRefused(add, "写点内容再发送吧~");

        // Started with no forumId or forumName, so no board is chosen; only the board is missing
        // once title and body are filled.
        AddDiscussActivity noBoard = start(AddDiscussActivity.class, new Intent());
        WebView noBoardEditor = view(noBoard, "add_discuss_content");
        editorLoaded(noBoardEditor);
        ((EditText) view(noBoard, "add_discuss_title")).setText("标题");
        editorHolds(noBoardEditor, "<p>正文</p>");
        assertRefused(noBoard, "请选择版块~");

        // Settling lets queued work finish before the count is compared, so a post sent late would
        // still show up.
        settle();
        assertEquals(topics, server.forum.posts.size());
    }

    @Test
    public void aRefusedUploadPutsNoImageInTheText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        galleryWithOnePicture();
        // OSS is set to answer with 403. The refusal counter is read first, so the test counts
        // only its own refusal.
        server.oss.failStatus = 403;
        int refused = server.oss.refused.get();
        AddDiscussActivity add = start(AddDiscussActivity.class, new Intent().putExtra("forumId", "12").putExtra("forumName", "原神"));
        WebView editor = view(add, "add_discuss_content");
        editorLoaded(editor);

        tap(view(add, "add_discuss_img"));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, pickedPicture());
        // Waits until OSS records the refusal, then settles so the screen handles the failed
        // response before the editor is checked.
        await(() -> server.oss.refused.get() > refused);
        settle();
        assertNull(insertedHtml(editor));
        // Exactly one upload was refused, so the screen did not retry.
        assertEquals(refused + 1, server.oss.refused.get());
    }

    @Test
    public void aPicturePickedWithoutAFilePathIsNotUploadedOnEitherScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A picker whose provider this device doesn't have gives no row to read a path from.
        Intent cloudPicture = new Intent().setData(Uri.parse("content://cloud.photos/picture/1"));
        AddDiscussActivity add = start(AddDiscussActivity.class, new Intent().putExtra("forumId", "12").putExtra("forumName", "原神"));
        WebView editor = view(add, "add_discuss_content");
        editorLoaded(editor);
        tap(view(add, "add_discuss_img"));
        // The cloud uri is returned in place of pickedPicture, and no gallery is set up in this
        // test.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, cloudPicture);

        // The reply screen gets topic 103 through EXTRA_FID.
        AddPostActivity reply = start(AddPostActivity.class, new Intent().putExtra(AddPostActivity.EXTRA_FID, "103"));
        WebView replyEditor = view(reply, "add_post_content");
        editorLoaded(replyEditor);
        tap(view(reply, "add_post_img"));
        shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, cloudPicture);
        settle();
        assertNull(insertedHtml(editor));
        assertNull(insertedHtml(replyEditor));
        // Both screens stay open.
        assertFalse(add.isFinishing() || reply.isFinishing());
    }

    private static void assertRefused(AddDiscussActivity screen, String toast) {
        // Resets toasts so the toast read comes from this tap. It is read with no waiting, so the
        // refusal must be shown during the tap itself.
        ShadowToast.reset();
        tap(view(screen, "add_discuss_submit"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
