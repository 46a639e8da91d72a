package com.pellanix.forum.ui;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.editorHolds;
import static com.apks.btgame.Screens.editorLoaded;
import static com.apks.btgame.Screens.galleryWithOnePicture;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.insertedHtml;
import static com.apks.btgame.Screens.login;
import static com.apks.btgame.Screens.mainIntent;
import static com.apks.btgame.Screens.next;
import static com.apks.btgame.Screens.pickedPicture;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.start;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.texts;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.forum.ui.fragment.MyDetailCollectFrament;
import com.pellanix.forum.ui.fragment.MyDetailOfferFrament;
import com.pellanix.forum.ui.fragment.MyDetailPostFrament;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.ForumBackend;
import standin.StandInServer;

/** The forum jobs, each from the screen the app starts first, through the screens' own navigation.
 *  The screen is tall, so that each list shows all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ForumJobsTest {
    /**
     * The four topic titles of board 王者荣耀. Each board check passes them as the texts to look for,
     * and its expected list says which of them are shown and in what order.
     */
    private static final String[] KING_TOPICS = {"【公告】本版版规", "新赛季上分心得", "求组队开黑", "新英雄强度讨论"};

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /** Sections and boards, a board's topics by time or essence, a topic's floors (all or the
     *  author's, oldest or newest first), an upvote and a favourite, a floor's replies and a reply. */
    @Test
    public void j21_browseSectionsAndReadTopics() {
        login(7);
        // The sections screen is started directly with an empty Intent; every screen up to the
        // first topic is then reached by tapping.
        DiscussSectionActivity sections = start(DiscussSectionActivity.class, new Intent());
        // The board page shows four boards of a section; its "more" page lists all.
        awaitShown(sections, asList("热门游戏", "王者荣耀", "原神", "我的世界", "和平精英", "综合交流", "新手求助", "灌水闲聊"),
                "热门游戏", "综合交流", "王者荣耀", "原神", "我的世界", "和平精英", "阴阳师", "新手求助", "灌水闲聊");
        // The view with id more opens the full list of section 热门游戏, which adds 阴阳师 to the four
        // boards on the first page.
        tap(view(sections, "more"));
        SectionListActivity section = next(sections, SectionListActivity.class);
        awaitShown(section, asList("热门游戏", "王者荣耀", "原神", "我的世界", "和平精英", "阴阳师"),
                "热门游戏", "王者荣耀", "原神", "我的世界", "和平精英", "阴阳师");
        // A board's row holds its name and its topic count, 4, the same as the size of
        // KING_TOPICS.
        assertEquals(asList("王者荣耀", "帖子数:4"), texts(inRow(section, "王者荣耀", null)));

        tap(inRow(section, "王者荣耀", null));
        BoradDetailActivity board = next(section, BoradDetailActivity.class);
        // The pinned topic heads the board; the list is by last reply, newest first.
        awaitShown(board, asList("【公告】本版版规", "新英雄强度讨论", "求组队开黑", "新赛季上分心得", "【公告】本版版规"), KING_TOPICS);
        // The board header counts the same four topics.
        assertTrue(texts(board).contains("帖子:4"));
        // The essence filter drops 求组队开黑 and keeps the notice at the head.
        tap(view(board, "tv_essence"));
        awaitShown(board, asList("【公告】本版版规", "新英雄强度讨论", "新赛季上分心得"), KING_TOPICS);
        // split_linear opens a popup; its item with id post is found through the application's
        // latest popup window, since the popup lies outside the board's view tree.
        tap(view(board, "split_linear"));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.apks.btgame.R.id.post));
        // With the post item chosen, the essence topics swap places: 新赛季上分心得 now comes before
        // 新英雄强度讨论.
        awaitShown(board, asList("【公告】本版版规", "新赛季上分心得", "新英雄强度讨论"), KING_TOPICS);

        tap(inRow(board, "新赛季上分心得", null));
        TopicActivity topic = next(board, TopicActivity.class);
        // The array serves as both the expected order and the texts looked for: the title, the two
        // body paragraphs, then each floor's number and text.
        String[] page = {"新赛季上分心得", "先练好三个英雄。", "再去打排位。", "1楼", "学到了，谢谢楼主", "2楼", "补充一点：多看回放", "3楼", "已加精"};
        awaitShown(topic, asList(page), page);
        // The upvote count starts at 1; label reads it from the vote view's second child.
        assertEquals("1", label(view(topic, "tv_vote_up")));
        tap(view(topic, "reverse_order"));
        // Reversed order lists the floors newest first.
        awaitShown(topic, asList("3楼", "2楼", "1楼"), "1楼", "2楼", "3楼");
        tap(view(topic, "show_landload"));
        // The show_landload toggle leaves only 2楼 of the three floors.
        awaitShown(topic, asList("2楼"), "1楼", "2楼", "3楼");

        tap(view(topic, "tv_vote_up"));
        // The toast is polled rather than read once, because it appears only after the vote's
        // request has been answered.
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the vote the count goes from 1 to 2.
        await(() -> "2".equals(label(view(topic, "tv_vote_up"))));
        tap(view(topic, "topic_collect"));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Seen again, the topic keeps the upvote and the favourite.
        TopicActivity again = start(TopicActivity.class, new Intent().putExtra("topicId", "102"));
        // Topic 102 is the one tapped above, as j02 also shows; waiting for 1楼 lets the floors
        // load before the count is read.
        awaitText(again, "1楼");
        await(() -> "2".equals(label(view(again, "tv_vote_up"))));
        assertEquals("2", label(view(again, "tv_vote_up")));
        // The favourite icon is the first child of topic_collect, and the test expects its
        // drawable level to be 1 once the topic is a favourite.
        assertEquals(1, ((ImageView) ((ViewGroup) view(again, "topic_collect")).getChildAt(0)).getDrawable().getLevel());

        // Given a second id, inRow picks the review_reply view inside the 1楼 row, which opens that
        // floor's replies.
        tap(inRow(again, "1楼", "review_reply"));
        CommentDetailActivity floor = next(again, CommentDetailActivity.class);
        // The floor starts with three replies; 说得好 is among the texts looked for, so its absence
        // is checked as well.
        awaitText(floor, "全部回复(3)");
        awaitShown(floor, asList("不客气", "一起加油", "有问题再问我"), "不客气", "一起加油", "有问题再问我", "说得好");
        ((EditText) view(floor, "reply_to_content")).setText("说得好");
        tap(view(floor, "reply_submit"));
        // The new reply is listed last, and the header count goes from 3 to 4.
        awaitShown(floor, asList("不客气", "一起加油", "有问题再问我", "说得好"), "不客气", "一起加油", "有问题再问我", "说得好");
        assertTrue(texts(floor).contains("全部回复(4)"));
        // The toast is read without polling, because the wait above already covers the reply's
        // round trip.
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    /** A topic with a title, rich text and an uploaded image, published to the board chosen;
     *  a reply to a topic with text and an image. */
    @Test
    public void j22_postATopicAndAReplyWithImages() throws Exception {
        login(7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        galleryWithOnePicture();

        // The board is opened directly for forum 11, so the new-topic screen starts with 王者荣耀
        // preselected.
        BoradDetailActivity board = start(BoradDetailActivity.class, new Intent().putExtra("forumId", "11").putExtra("forumName", "王者荣耀"));
        awaitText(board, "王者荣耀");
        tap(view(board, "community_add"));
        AddDiscussActivity add = next(board, AddDiscussActivity.class);
        assertEquals("王者荣耀", ((TextView) view(add, "select_borad")).getText().toString());
        tap(view(add, "choose_borad"));
        // The chooser is started for a result. The test starts it with the captured Intent, taps
        // 原神, and hands its result code and Intent back, after which the new-topic screen shows
        // 原神.
        ShadowActivity.IntentForResult choose = shadowOf(add).getNextStartedActivityForResult();
        ChooseBoradActivity chooser = start(ChooseBoradActivity.class, choose.intent);
        awaitText(chooser, "原神");
        tap(inRow(chooser, "原神", null));
        assertTrue(chooser.isFinishing());
        shadowOf(add).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("原神", ((TextView) view(add, "select_borad")).getText().toString());

        ((EditText) view(add, "add_discuss_title")).setText("原神新手攻略");
        WebView editor = view(add, "add_discuss_content");
        // The body editor is a WebView; it is loaded before any html is set or checked.
        editorLoaded(editor);
        editorHolds(editor, "<p>先做主线任务</p>");
        // The html the upload inserted is expected right after the text paragraph.
        String image = pickAndUpload(add, "add_discuss_img", editor);
        editorHolds(editor, "<p>先做主线任务</p>" + image);
        tap(view(add, "add_discuss_submit"));
        await(add::isFinishing);
        // On success the screen finishes with result code 1002.
        assertEquals(1002, shadowOf(add).getResultCode());
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());

        String url = src(image);
        ForumBackend.Post stored = server.forum.posts.get(server.forum.posts.size() - 1);
        // The server stores the image as [img]url[/img] in place of the editor's img tag, files
        // the topic under board 12 for 原神, and also keeps the url in the post's image list.
        assertEquals(asList("12", "原神新手攻略", "<p>先做主线任务</p>[img]" + url + "[/img]"),
                asList(stored.b_forum_id, stored.post_name, stored.post_content));
        assertEquals(asList(url), stored.images);
        // Board 12 lists the new topic with its body text.
        BoradDetailActivity genshin = start(BoradDetailActivity.class, new Intent().putExtra("forumId", "12").putExtra("forumName", "原神"));
        awaitText(genshin, "原神新手攻略");
        assertTrue(texts(genshin).contains("先做主线任务"));

        // Topic 103 starts with no replies; the reply screen is again started by the test with the
        // captured Intent.
        TopicActivity topic = start(TopicActivity.class, new Intent().putExtra("topicId", "103"));
        awaitText(topic, "回帖(已有0个回帖)");
        tap(view(topic, "topic_bottom_reply"));
        ShadowActivity.IntentForResult replying = shadowOf(topic).getNextStartedActivityForResult();
        AddPostActivity reply = start(AddPostActivity.class, replying.intent);
        WebView replyEditor = view(reply, "add_post_content");
        editorLoaded(replyEditor);
        editorHolds(replyEditor, "<p>算我一个</p>");
        String replyImage = pickAndUpload(reply, "add_post_img", replyEditor);
        editorHolds(replyEditor, "<p>算我一个</p>" + replyImage);
        tap(view(reply, "add_post_submit"));
        await(reply::isFinishing);
        assertEquals("回帖成功", ShadowToast.getTextOfLatestToast());
        // Only the result code is handed back; the topic then shows the reply and a count of 1.
        shadowOf(topic).receiveResult(replying.intent, shadowOf(reply).getResultCode(), null);
        awaitText(topic, "算我一个");
        awaitText(topic, "回帖(已有1个回帖)");
        ForumBackend.Comment floor = server.forum.comments.get(server.forum.comments.size() - 1);
        // The last stored comment belongs to topic 103 and user 7, and carries the uploaded image
        // url.
        assertEquals(asList("103", "7", asList(src(replyImage))), asList(floor.b_post_id, floor.b_user_id, floor.images));
    }

    /** The user's header and the tabs of my topics, my replies and my favourites. */
    @Test
    public void j23_myPostsRepliesAndFavourites() {
        // User 8's header shows 版主阿杰 and counts of 2 topics, 2 replies and 2 favourites.
        login(8);
        ForumMyDetailActivity mine = start(ForumMyDetailActivity.class, new Intent());
        // The header texts are checked only once 收藏(2) is shown.
        awaitText(mine, "收藏(2)");
        assertTrue(texts(mine).containsAll(asList("版主阿杰", "帖子(2)", "回复(2)", "收藏(2)")));
        // Each tab is looked up by its fragment class, so each list is checked on its own view
        // even though 新赛季上分心得 appears in two tabs.
        awaitShown(page(mine, MyDetailPostFrament.class), asList("【公告】本版版规", "新人必读"), "新人必读", "【公告】本版版规");
        // In the replies tab each reply is followed by the topic it belongs to, so 新赛季上分心得 is
        // expected twice.
        awaitShown(page(mine, MyDetailOfferFrament.class), asList("已加精", "新赛季上分心得", "一起加油", "新赛季上分心得"),
                "已加精", "一起加油", "新赛季上分心得");
        awaitShown(page(mine, MyDetailCollectFrament.class), asList("新赛季上分心得", "新英雄强度讨论"), "新赛季上分心得", "新英雄强度讨论");

        // The favourite 新英雄强度讨论 opens topic 104; the test reads the started Intent instead of
        // following it.
        tap(inRow(mine, "新英雄强度讨论", null));
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("104", opened.getStringExtra("topicId"));
    }

    /** The community tab of the main screen shows the notices shown and the featured topics,
     *  newest first; a topic opens its page. */
    @Test
    public void j02_communityTabShowsTheFeaturedTopics() {
        MainActivity main = start(MainActivity.class, mainIntent());
        // tag_2 is the community tab.
        tap(view(main, "tag_2"));
        // Only three of the board's four topics are featured; 求组队开黑 is among the texts looked for,
        // so its absence is checked.
        awaitShown(main, asList("【公告】本版版规", "新赛季上分心得", "新英雄强度讨论"),
                "【公告】本版版规", "求组队开黑", "新赛季上分心得", "新英雄强度讨论");
        awaitText(main, "我也是有底线的");

        tap(inRow(main, "新赛季上分心得", null));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("topicId"));
    }

    /** While nobody is logged in, a board shows its topics. */
    @Test
    public void aBoardShowsItsTopicsWhileLoggedOut() {
        // Clearing the user cache logs out; the board still lists the same topics in the same
        // order as in j21.
        SystemUserCache.clear();
        DiscussSectionActivity sections = start(DiscussSectionActivity.class, new Intent());
        awaitText(sections, "王者荣耀");
        tap(inRow(sections, "王者荣耀", null));
        BoradDetailActivity board = next(sections, BoradDetailActivity.class);
        awaitShown(board, asList("【公告】本版版规", "新英雄强度讨论", "求组队开黑", "新赛季上分心得", "【公告】本版版规"), KING_TOPICS);
    }

    /** Picks the gallery's picture on the screen; returns the image html the upload put in the editor. */
    private String pickAndUpload(Activity screen, String imageButton, WebView editor) throws Exception {
        tap(view(screen, imageButton));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The image button must ask for a picture with ACTION_PICK; pickedPicture is returned as
        // though the gallery had answered.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, pickedPicture());
        // The editor's inserted html is polled until the upload has put it there.
        await(() -> insertedHtml(editor) != null);
        String html = insertedHtml(editor);
        // The image is at the image host, as OSS stored it.
        String host = System.getProperty("bamen.oss.image.host");
        assertTrue(src(html).startsWith(host));
        // The part of the url after the host is the OSS object key: a host H and a src of H +
        // img/1.jpg give the key img/1.jpg.
        byte[] stored = server.oss.object(src(html).substring(host.length()));
        // The bytes served at the url must equal the object OSS stored.
        assertArrayEquals(stored, get(src(html)));
        return html;
    }

    private static String src(String html) {
        // Takes the first double-quoted src attribute; the assertion fails if the html has none.
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        assertTrue(m.find());
        return m.group(1);
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The test fails unless the answer is 200; the body is then copied in 8 KiB chunks until
        // read reports the end.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The label of a BmImageView (its icon, then its text). */
    private static String label(View bmImageView) {
        // Returns the text of child 1, for example 1 for the vote count.
        return ((TextView) ((ViewGroup) bmImageView).getChildAt(1)).getText().toString();
    }

    /** The view of a tab of the personal centre. */
    private static View page(ForumMyDetailActivity screen, Class<?> tab) {
        // Returns the view of the first attached fragment of the given class, or fails naming that
        // class if none is attached.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
