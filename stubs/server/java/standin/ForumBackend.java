// Stand-in for the forum API (the app's ForumApi, bbs_two/*.action): sections, boards, topics,
// floors and floor replies, upvotes and favourites, the featured notices and topics, kept in
// memory and seeded from data/forum.json; every answer is computed from that state and the
// request, in the JSON shape of the forum's beans. The user is the request's b_user_id. Lists page
// by page_start (an offset) and page_max; a page with nothing on it answers state "0" (the
// featured topics: an empty list).
package standin;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ForumBackend implements HttpHandler {
    private static final String PREFIX = "/bbs_two/";
    /** The bbcode the app sends an image in; the app shows it from an <!--IMGn--> marker. */
    private static final Pattern IMG = Pattern.compile("\\[img](.*?)\\[/img]");
    /** Boards a section shows on the board page; its "more" page lists them all. */
    private static final int BOARDS_SHOWN = 4;

    public static final class User {
        public String id, user_nick, head_url, ba_men_id;
    }

    public static final class Section {
        public String id, comm_name;
        public List<String> forum_ids;
    }

    public static final class Forum {
        public String id, forum_name, head_img_url, forum_introduction, forum_admin_ids;
    }

    public static final class Post {
        public String id, b_forum_id, b_user_id, post_name, post_content, create_time, top_state, essence_state, selected_state;
        public List<String> images;
        public int browse_num;
    }

    /** A featured notice: b_notice_state "0" is shown, "-1" is not. */
    public static final class Notice {
        public String id, b_forum_id, b_post_id, b_notice_name, b_notice_state, show_order;
    }

    public static final class Comment {
        public String id, b_post_id, b_user_id, comment_user_content, create_time;
        public List<String> images;
    }

    public static final class Reply {
        public String id, b_comment_id, b_user_id, reply_comments_content, create_time;
    }

    private static final class Seed {
        List<User> users;
        List<Section> sections;
        List<Forum> forums;
        List<Post> posts;
        List<Notice> notices;
        List<Comment> comments;
        List<Reply> replies;
        Map<String, LinkedHashSet<String>> post_upvotes, comment_upvotes, collections;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Section> sections;
    public final List<Forum> forums;
    public final List<Post> posts;
    public final List<Notice> notices;
    public final List<Comment> comments;
    public final List<Reply> replies;
    /** Who upvoted each topic and each floor; the topics each user keeps, oldest first. */
    private final Map<String, LinkedHashSet<String>> postUpvotes, commentUpvotes, collections;
    private int nextId = 1000;

    ForumBackend(String files) {
        Seed seed = StandInServer.seed("forum.json", Seed.class, files);
        for (User u : seed.users) {
            users.put(u.id, u);
        }
        sections = seed.sections;
        forums = seed.forums;
        posts = seed.posts;
        notices = seed.notices;
        comments = seed.comments;
        replies = seed.replies;
        postUpvotes = seed.post_upvotes;
        commentUpvotes = seed.comment_upvotes;
        collections = seed.collections;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = StandInServer.params(exchange);
        Object answer;
        synchronized (this) {
            answer = path.startsWith(PREFIX) ? answer(path.substring(PREFIX.length()), p) : null;
        }
        if (answer == null) {
            StandInServer.reply(exchange, 404, "{}");
        } else {
            StandInServer.json(exchange, answer);
        }
    }

    private Object answer(String action, Map<String, String> p) {
        User me = user(p.get("b_user_id"));
        switch (action) {
            case "get_forums.action":
                List<Object> groups = new ArrayList<>();
                for (Section s : sections) {
                    List<Forum> shown = forumsOf(s).subList(0, Math.min(BOARDS_SHOWN, s.forum_ids.size()));
                    groups.add(obj("id", s.id, "comm_name", s.comm_name, "model_data_list", map(shown, this::forumInfo)));
                }
                return obj("show_modelData_list", groups);
            case "get_forums_list.action":
                for (Section s : sections) {
                    if (s.id.equals(p.get("b_forum_aggregate_id"))) {
                        return obj("column", 2, "data", map(forumsOf(s), this::forumInfo));
                    }
                }
                return obj("column", 2, "data", new ArrayList<>());
            case "get_forums_all_list.action":
                return obj("state", "1", "data", map(forums, this::forumInfo));
            case "forums_detail.action":
                return forumDetail(find(forums, f -> f.id, p.get("b_forum_id")), me);
            case "post_list.action":
                return postList(p, me);
            case "post_detail.action":
                return postDetail(find(posts, t -> t.id, p.get("b_post_id")), me);
            case "comment_list.action":
                return commentList(p, me);
            case "comment_detail.action":
                Comment c = find(comments, x -> x.id, p.get("b_comment_id"));
                return c == null ? fail("评论不存在") : obj("state", "1", "msg", "", "data", comment(c, me));
            case "reply_comments_list.action":
                List<Reply> rs = repliesOf(p.get("b_comment_id"));
                if (!"1".equals(p.get("asc_desc"))) {
                    Collections.reverse(rs);
                }
                return page(rs, p, this::reply, "暂无回复");
            case "selected_detail.action":
                return selectedNotices();
            case "selected_list.action":
                return selectedList(p);
            case "upvote_detail.action":
                return upvote(p, me);
            case "collection_detail.action":
                return collect(p, me);
            case "post.action":
                return createPost(p, me);
            case "comment.action":
                return createComment(p, me);
            case "reply_comment.action":
                return createReply(p, me);
            case "user_center.action":
                return me == null ? fail("请先登录") : userCenter(me);
            case "user_center_my_post.action":
                return me == null ? fail("请先登录") : page(byNewest(postsBy(me)), p, t -> topic(t, me), "暂无帖子");
            case "user_center_my_reply.action":
                return me == null ? fail("请先登录") : page(myReplies(me), p, Function.identity(), "暂无回复");
            case "user_center_my_collection_post.action":
                return me == null ? fail("请先登录") : page(kept(me), p, t -> topic(t, me), "暂无收藏");
            default:
                return null;
        }
    }

    // ---------- reading ----------

    private Object forumDetail(Forum f, User me) {
        if (f == null) {
            return fail("版块不存在");
        }
        List<Object> admins = new ArrayList<>();
        for (String id : f.forum_admin_ids.split(",")) {
            if (users.containsKey(id.trim())) {
                admins.add(userInfo(users.get(id.trim())));
            }
        }
        List<Object> top = new ArrayList<>();
        for (Post t : byNewest(postsIn(f))) {
            if ("1".equals(t.top_state)) {
                top.add(topic(t, me));
            }
        }
        return obj("state", "1", "msg", "", "data", obj("list_forum_admin_size", admins.size(), "list_forum_admin", admins,
                "b_forum", forumInfo(f), "list_top_post_size", top.size(), "list_top_post", top));
    }

    /** time_state "1" sorts by the last reply, "0" by the posting time, newest first; essence_state "1" keeps the essence topics. */
    private Object postList(Map<String, String> p, User me) {
        Forum f = find(forums, x -> x.id, p.get("b_forum_id"));
        if (f == null) {
            return fail("版块不存在");
        }
        List<Post> list = new ArrayList<>();
        for (Post t : postsIn(f)) {
            if (!"1".equals(p.get("essence_state")) || "1".equals(t.essence_state)) {
                list.add(t);
            }
        }
        final boolean byReply = "1".equals(p.get("time_state"));
        list.sort(Comparator.comparing((Post t) -> byReply ? replyTime(t) : t.create_time).thenComparing(t -> Long.parseLong(t.id)).reversed());
        return page(list, p, t -> topic(t, me), "暂无帖子");
    }

    /** A topic's page: its header and its content, each a group of one topic; each view counts. */
    private Object postDetail(Post t, User me) {
        if (t == null) {
            return fail("帖子不存在");
        }
        t.browse_num++;
        Object topic = topic(t, me);
        return obj("state", "1", "msg", "", "total", 2, "show_modelData_list",
                list(obj("model_data_list", list(topic)), obj("model_data_list", list(topic))));
    }

    /** only_author "1" keeps the floors of the topic's author; asc_desc "1" is oldest first. */
    private Object commentList(Map<String, String> p, User me) {
        Post t = find(posts, x -> x.id, p.get("b_post_id"));
        if (t == null) {
            return fail("帖子不存在");
        }
        List<Comment> list = new ArrayList<>();
        for (Comment c : commentsOf(t)) {
            if (!"1".equals(p.get("only_author")) || c.b_user_id.equals(t.b_user_id)) {
                list.add(c);
            }
        }
        if (!"1".equals(p.get("asc_desc"))) {
            Collections.reverse(list);
        }
        return page(list, p, c -> comment(c, me), "暂无回帖");
    }

    /** The notices shown, by show_order; with none shown the answer is state "0". */
    private Object selectedNotices() {
        List<Notice> shown = new ArrayList<>();
        for (Notice n : notices) {
            if ("0".equals(n.b_notice_state)) {
                shown.add(n);
            }
        }
        shown.sort(Comparator.comparing((Notice n) -> Integer.parseInt(n.show_order)));
        if (shown.isEmpty()) {
            return obj("state", "0", "msg", "暂无公告");
        }
        return obj("state", "1", "msg", "", "size", shown.size(), "data", shown);
    }

    /** One page of the featured topics, newest first; a page past the end is an empty list. */
    private Object selectedList(Map<String, String> p) {
        List<Post> all = new ArrayList<>();
        for (Post t : posts) {
            if ("1".equals(t.selected_state)) {
                all.add(t);
            }
        }
        byNewest(all);
        int from = Math.max(0, Math.min(all.size(), number(p.get("page_start"), 0)));
        int to = Math.min(all.size(), from + Math.max(0, number(p.get("page_max"), 10)));
        List<Object> shown = map(all.subList(from, to), t -> topic(t, null));
        return obj("state", "1", "msg", "", "data", obj("selected_post_list_size", shown.size(), "selected_post_list", shown));
    }

    private Object userCenter(User me) {
        return obj("state", "1", "data", obj("b_user", userInfo(me), "post_num", postsBy(me).size(),
                "reply_num", myReplies(me).size(), "collection_num", kept(me).size()));
    }

    /** The user's floors and floor replies, newest first, each naming its topic. */
    private List<Object> myReplies(User me) {
        List<Object[]> items = new ArrayList<>();
        for (Comment c : comments) {
            if (c.b_user_id.equals(me.id)) {
                items.add(new Object[]{c.create_time, c.b_post_id, c.comment_user_content});
            }
        }
        for (Reply r : replies) {
            if (r.b_user_id.equals(me.id)) {
                items.add(new Object[]{r.create_time, find(comments, x -> x.id, r.b_comment_id).b_post_id, r.reply_comments_content});
            }
        }
        items.sort(Comparator.comparing((Object[] i) -> (String) i[0]).reversed());
        List<Object> out = new ArrayList<>();
        for (Object[] i : items) {
            Post t = find(posts, x -> x.id, (String) i[1]);
            out.add(obj("post_id", t.id, "post_name", t.post_name, "reply_time", i[0],
                    "reply_content", IMG.matcher((String) i[2]).replaceAll(""), "head_url", me.head_url, "user_nick", me.user_nick));
        }
        return out;
    }

    // ---------- writing ----------

    /** b_post_id or b_comment_id; num "1" upvotes, "0" takes it back. */
    private Object upvote(Map<String, String> p, User me) {
        if (me == null) {
            return msg(0, "请先登录");
        }
        String postId = p.get("b_post_id");
        String commentId = p.get("b_comment_id");
        Map<String, LinkedHashSet<String>> votes = postId != null ? postUpvotes : commentUpvotes;
        String id = postId != null ? postId : commentId;
        if (postId != null ? find(posts, t -> t.id, id) == null : find(comments, c -> c.id, id) == null) {
            return msg(0, "内容不存在");
        }
        Set<String> who = votes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if ("1".equals(p.get("num"))) {
            who.add(me.id);
            return msg(1, "点赞成功");
        }
        who.remove(me.id);
        return msg(1, "已取消点赞");
    }

    /** num "1" keeps the topic among the user's favourites, "0" drops it. */
    private Object collect(Map<String, String> p, User me) {
        if (me == null) {
            return msg(0, "请先登录");
        }
        Post t = find(posts, x -> x.id, p.get("b_post_id"));
        if (t == null) {
            return msg(0, "帖子不存在");
        }
        Set<String> kept = collections.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        kept.remove(t.id);
        if ("1".equals(p.get("num"))) {
            kept.add(t.id);
            return msg(1, "收藏成功");
        }
        return msg(1, "已取消收藏");
    }

    private Object createPost(Map<String, String> p, User me) {
        if (me == null) {
            return msg(0, "请先登录");
        }
        Forum f = find(forums, x -> x.id, p.get("b_forum_id"));
        if (f == null) {
            return msg(0, "版块不存在");
        }
        if (isBlank(p.get("post_name")) || isBlank(p.get("post_content"))) {
            return msg(0, "标题和内容不能为空");
        }
        Post t = new Post();
        t.id = String.valueOf(nextId++);
        t.b_forum_id = f.id;
        t.b_user_id = me.id;
        t.post_name = p.get("post_name");
        t.post_content = p.get("post_content");
        t.images = images(p.get("imgString"));
        t.create_time = now();
        t.top_state = "0";
        t.essence_state = "0";
        posts.add(t);
        return msg(1, "发帖成功");
    }

    private Object createComment(Map<String, String> p, User me) {
        if (me == null) {
            return msg(0, "请先登录");
        }
        Post t = find(posts, x -> x.id, p.get("b_post_id"));
        if (t == null) {
            return msg(0, "帖子不存在");
        }
        if (isBlank(p.get("comment_user_content"))) {
            return msg(0, "内容不能为空");
        }
        Comment c = new Comment();
        c.id = String.valueOf(nextId++);
        c.b_post_id = t.id;
        c.b_user_id = me.id;
        c.comment_user_content = p.get("comment_user_content");
        c.images = images(p.get("imgString"));
        c.create_time = now();
        comments.add(c);
        return msg(1, "回帖成功");
    }

    private Object createReply(Map<String, String> p, User me) {
        if (me == null) {
            return msg(0, "请先登录");
        }
        Comment c = find(comments, x -> x.id, p.get("b_comment_id"));
        if (c == null) {
            return msg(0, "评论不存在");
        }
        if (isBlank(p.get("reply_comments_content"))) {
            return msg(0, "内容不能为空");
        }
        Reply r = new Reply();
        r.id = String.valueOf(nextId++);
        r.b_comment_id = c.id;
        r.b_user_id = me.id;
        r.reply_comments_content = p.get("reply_comments_content");
        r.create_time = now();
        replies.add(r);
        return msg(1, "回复成功");
    }

    // ---------- the beans' shapes ----------

    private Object forumInfo(Forum f) {
        return obj("id", f.id, "forum_name", f.forum_name, "head_img_url", f.head_img_url,
                "forum_introduction", f.forum_introduction, "forum_admin_ids", f.forum_admin_ids,
                "post_num", String.valueOf(postsIn(f).size()), "show_order", String.valueOf(forums.indexOf(f)), "delete_flag", "0");
    }

    private Object userInfo(User u) {
        return obj("id", u.id, "user_nick", u.user_nick, "head_url", u.head_url, "ba_men_id", u.ba_men_id);
    }

    private Object topic(Post t, User me) {
        User a = users.get(t.b_user_id);
        Forum f = find(forums, x -> x.id, t.b_forum_id);
        return obj("id", t.id, "user_nick", a.user_nick, "head_url", a.head_url, "b_user_id", a.id,
                "create_time", t.create_time, "reply_time", replyTime(t),
                "b_forum_id", f.id, "b_forum_name", f.forum_name, "b_forum_head_img_url", f.head_img_url,
                "post_name", t.post_name, "post_content", shown(t.post_content, t.images),
                "post_content_introduction", intro(t.post_content),
                "comment_num", String.valueOf(commentsOf(t).size()), "browse_num", String.valueOf(t.browse_num),
                "upvote_num", count(postUpvotes, t.id), "upvote_state", flag(postUpvotes, t.id, me),
                "collection", me != null && kept(me).contains(t) ? "1" : "0",
                "create_or_reply_state", "1", "selected_state", "1".equals(t.selected_state) ? "1" : "0",
                "top_state", t.top_state, "essence_state", t.essence_state,
                "audit_state", "1", "audit_state_value", "1",
                "list_b_img_size", t.images.size(), "list_b_img", imageList(t.images, t.id));
    }

    /** A floor with its first two replies; floors are numbered in posting order. */
    private Object comment(Comment c, User me) {
        User a = users.get(c.b_user_id);
        Post t = find(posts, x -> x.id, c.b_post_id);
        List<Reply> rs = repliesOf(c.id);
        List<Reply> preview = rs.subList(0, Math.min(2, rs.size()));
        return obj("id", c.id, "user_nick", a.user_nick, "head_url", a.head_url, "b_user_id", a.id,
                "b_post_id", t.id, "b_post_name", t.post_name,
                "comment_user_content", shown(c.comment_user_content, c.images), "create_time", c.create_time,
                "comment_num", rs.size(), "list_b_reply_comments", map(preview, this::reply),
                "list_b_reply_comments_size", preview.size(),
                "upvote_num", count(commentUpvotes, c.id), "upvote_state", flag(commentUpvotes, c.id, me),
                "audit_state", "1", "audit_state_value", "1", "floor", String.valueOf(commentsOf(t).indexOf(c) + 1),
                "list_b_img_size", c.images.size(), "list_b_img", imageList(c.images, c.id));
    }

    private Object reply(Reply r) {
        User a = users.get(r.b_user_id);
        return obj("id", r.id, "user_nick", a.user_nick, "head_url", a.head_url, "b_user_id", a.id,
                "b_comment_id", r.b_comment_id, "reply_comments_content", r.reply_comments_content,
                "create_time", r.create_time, "upvote_num", "0", "upvote_state", "0",
                "audit_state", "1", "audit_state_value", "1", "list_b_img_size", 0, "list_b_img", list());
    }

    private static List<Object> imageList(List<String> urls, String owner) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            out.add(obj("id", owner + "-" + i, "b_img_url", urls.get(i), "b_foreign_id", owner,
                    "original_url", urls.get(i), "medium_url", urls.get(i), "b_type", "1", "show_order", i));
        }
        return out;
    }

    /** The text as the app shows it: each [img]url[/img] becomes the marker of that image. */
    private static String shown(String content, List<String> images) {
        Matcher m = IMG.matcher(content);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int i = images.indexOf(m.group(1));
            m.appendReplacement(out, i < 0 ? "" : "<!--IMG" + i + "-->");
        }
        return m.appendTail(out).toString();
    }

    /** The first 50 characters of the plain text. */
    private static String intro(String content) {
        String text = IMG.matcher(content).replaceAll("").replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        return text.length() > 50 ? text.substring(0, 50) : text;
    }

    /** One page of items, with the list's total; an empty page answers state "0". */
    private static <T> Object page(List<T> all, Map<String, String> p, Function<T, Object> shape, String empty) {
        int from = Math.max(0, Math.min(all.size(), number(p.get("page_start"), 0)));
        int to = Math.min(all.size(), from + Math.max(0, number(p.get("page_max"), 10)));
        if (from >= to) {
            return obj("state", "0", "msg", empty, "total_size", String.valueOf(all.size()), "size", 0);
        }
        return obj("state", "1", "msg", "", "total_size", String.valueOf(all.size()), "size", to - from,
                "data", map(all.subList(from, to), shape));
    }

    // ---------- state ----------

    /** The request's user; a user id first seen here joins the forum. No user before login (id -1). */
    private User user(String id) {
        if (isBlank(id) || id.startsWith("-")) {
            return null;
        }
        return users.computeIfAbsent(id, k -> {
            User u = new User();
            u.id = k;
            u.user_nick = "用户" + k;
            u.head_url = "";
            u.ba_men_id = k;
            return u;
        });
    }

    private List<Forum> forumsOf(Section s) {
        List<Forum> out = new ArrayList<>();
        for (String id : s.forum_ids) {
            out.add(find(forums, f -> f.id, id));
        }
        return out;
    }

    private List<Post> postsIn(Forum f) {
        List<Post> out = new ArrayList<>();
        for (Post t : posts) {
            if (t.b_forum_id.equals(f.id)) {
                out.add(t);
            }
        }
        return out;
    }

    private List<Post> postsBy(User u) {
        List<Post> out = new ArrayList<>();
        for (Post t : posts) {
            if (t.b_user_id.equals(u.id)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The user's favourites, the last kept first. */
    private List<Post> kept(User u) {
        List<Post> out = new ArrayList<>();
        for (String id : collections.getOrDefault(u.id, new LinkedHashSet<>())) {
            out.add(0, find(posts, t -> t.id, id));
        }
        return out;
    }

    /** A topic's floors in posting order. */
    private List<Comment> commentsOf(Post t) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.b_post_id.equals(t.id)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((Comment c) -> c.create_time).thenComparing(c -> Long.parseLong(c.id)));
        return out;
    }

    /** A floor's replies in posting order. */
    private List<Reply> repliesOf(String commentId) {
        List<Reply> out = new ArrayList<>();
        for (Reply r : replies) {
            if (r.b_comment_id.equals(commentId)) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((Reply r) -> r.create_time).thenComparing(r -> Long.parseLong(r.id)));
        return out;
    }

    /** The time of the topic's last floor, or of the topic itself. */
    private String replyTime(Post t) {
        List<Comment> cs = commentsOf(t);
        return cs.isEmpty() ? t.create_time : cs.get(cs.size() - 1).create_time;
    }

    private static List<Post> byNewest(List<Post> list) {
        list.sort(Comparator.comparing((Post t) -> t.create_time).thenComparing(t -> Long.parseLong(t.id)).reversed());
        return list;
    }

    private static int count(Map<String, LinkedHashSet<String>> votes, String id) {
        return votes.getOrDefault(id, new LinkedHashSet<>()).size();
    }

    private static String flag(Map<String, LinkedHashSet<String>> votes, String id, User me) {
        return me != null && votes.getOrDefault(id, new LinkedHashSet<>()).contains(me.id) ? "1" : "0";
    }

    /** The image URLs the app sends with a topic or floor, a JSON array. */
    private static List<String> images(String json) {
        List<String> urls = isBlank(json) ? null : StandInServer.GSON.<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return urls == null ? new ArrayList<>() : urls;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------- helpers ----------

    private static <T> T find(List<T> list, Function<T, String> id, String value) {
        for (T t : list) {
            if (id.apply(t).equals(value)) {
                return t;
            }
        }
        return null;
    }

    private static <T> List<Object> map(List<T> list, Function<T, Object> shape) {
        List<Object> out = new ArrayList<>();
        for (T t : list) {
            out.add(shape.apply(t));
        }
        return out;
    }

    private static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        Collections.addAll(out, items);
        return out;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    /** The answer of a list or detail that can't be had (the beans' state is text there). */
    private static Object fail(String msg) {
        return obj("state", "0", "msg", msg);
    }

    /** An action's answer (MsgInfo, whose state is a number). */
    private static Object msg(int state, String msg) {
        return obj("state", state, "msg", msg);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
