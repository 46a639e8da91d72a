// Stand-in for the app detail part of the platform API (the app's BamenApi): an app's detail page
// (the catalogue's app with its description, screenshots, tabs and latest comments), the related
// apps of its tabs; the apps' comments with their scores, photos, replies and likes, the user's
// own comments, and the photos uploaded for them (common/upload, served back under /common/files/);
// the apps' gift bags, whose codes leave the pool as users claim them, and each user's claimed gifts
// (unexpired or expired by their valid time), which the user may delete.
// State from data/appdetail.json and the catalogue of CatalogBackend.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AppDetailPart implements PlatformBackend.Part {
    private final PlatformBackend platform;
    private final JsonObject seed;
    private final int pageSize;
    /** The ids given to new comments, replies and uploads. */
    private final AtomicInteger ids = new AtomicInteger(100000);
    /** The uploaded photos by file name. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    AppDetailPart(PlatformBackend platform, String files) {
        this.platform = platform;
        seed = StandInServer.seed("appdetail.json", JsonObject.class, files);
        pageSize = seed.get("pageSize").getAsInt();
    }

    private JsonArray comments() {
        return seed.getAsJsonArray("comments");
    }

    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        JsonObject answer;
        if (path.startsWith("/api/app/get/")) {
            answer = detail(Integer.parseInt(path.substring(13)));
        } else if (path.equals("/api/app/appRefList")) {
            answer = related(Integer.parseInt(p.get("gameId")), p.get("modelId"), Integer.parseInt(p.get("pageNum")),
                    p.get("listTempType"), p.get("userId"));
        } else if (path.equals("/api/giftBag/getcdk")) {
            answer = claim(p.get("userId"), p.get("giftBagId"));
        } else if (path.equals("/api/giftBag/userAllGift")) {
            answer = userGifts(p.get("userId"), "1".equals(p.get("status")), Integer.parseInt(p.get("pageNum")),
                    Integer.parseInt(p.get("pageSize")));
        } else if (path.equals("/api/giftBag/deleteGiftBags")) {
            answer = deleteClaims(p.get("userId"), Arrays.asList(p.get("fIds").split(",")));
        } else if (path.equals("/api/comment/listPage")) {
            answer = comments(Integer.parseInt(p.get("targetId")), Integer.parseInt(p.get("pageNum")), p.get("userId"));
        } else if (path.equals("/api/comment/save")) {
            answer = saveComment(p, all(exchange, "fileUrl"));
        } else if (path.equals("/api/comment/reply/listPage")) {
            answer = replies(Integer.parseInt(p.get("commentId")), Integer.parseInt(p.get("pageNum")), p.get("userId"));
        } else if (path.equals("/api/comment/reply/save")) {
            answer = saveReply(p, all(exchange, "fileUrl"));
        } else if (path.equals("/api/comment/praise/commentPraise")) {
            answer = praise(comments(), "comment", p.get("targetId"), p.get("userId"));
        } else if (path.equals("/api/comment/praise/commentReplyPraise")) {
            answer = praise(seed.getAsJsonArray("replies"), "reply", p.get("targetId"), p.get("userId"));
        } else if (path.equals("/api/comment/myComment")) {
            answer = myComments(p.get("userId"), Integer.parseInt(p.get("pageNum")));
        } else if (path.equals("/common/upload")) {
            answer = upload(exchange, p.get("fileType"));
        } else if (path.startsWith("/common/files/") && uploads.containsKey(path.substring(14))) {
            byte[] photo = uploads.get(path.substring(14));
            exchange.sendResponseHeaders(200, photo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(photo);
            }
            return true;
        } else {
            return false;
        }
        StandInServer.json(exchange, answer);
        return true;
    }

    /** The app as its detail page shows it; status 0 for an app the catalogue lacks. */
    private JsonObject detail(int id) {
        JsonObject app = platform.catalog.find(id);
        if (app == null) {
            return StandInServer.envelope(0, "应用不存在", null);
        }
        app = app.deepCopy();
        JsonObject more = seed.getAsJsonObject("details").getAsJsonObject(String.valueOf(id));
        for (String key : new String[]{"introduction", "content", "recommend"}) {
            if (more != null && more.has(key)) {
                app.add(key, more.get(key));
            }
        }
        for (JsonElement t : app.getAsJsonArray("tagList")) {
            t.getAsJsonObject().add("tagColor", seed.getAsJsonObject("tagColors").get(t.getAsJsonObject().get("id").getAsString()));
        }
        JsonArray shots = new JsonArray();
        JsonArray tabs = new JsonArray();
        if (more != null) {
            for (JsonElement url : more.getAsJsonArray("screenshots")) {
                JsonObject shot = new JsonObject();
                shot.add("url", url);
                shot.addProperty("fileType", 1);
                shots.add(shot);
            }
            for (JsonElement t : more.getAsJsonArray("tabs")) {
                JsonObject tab = new JsonObject();
                tab.add("modelId", t.getAsJsonObject().get("modelId"));
                tab.add("modelName", t.getAsJsonObject().get("modelName"));
                tabs.add(tab);
            }
        }
        app.add("fileList", shots);
        app.add("tabList", tabs);
        app.add("cmsKaifus", new JsonArray());
        List<JsonObject> comments = of(comments(), "appId", String.valueOf(id));
        JsonArray latest = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(3, comments.size()))) {
            latest.add(comment(c, null));
        }
        app.add("comments", latest);
        app.addProperty("commenTotal", comments.size());
        JsonObject content = new JsonObject();
        JsonArray modelData = new JsonArray();
        modelData.add(app);
        content.add("modelData", modelData);
        return StandInServer.envelope(1, "成功", content);
    }

    /** A page of the apps a tab of the app's detail page lists. */
    private JsonObject related(int appId, String modelId, int pageNum, String listTempType, String userId) {
        if ("listgiftbag".equals(listTempType)) {
            return gifts(appId, pageNum, userId);
        }
        JsonArray apps = new JsonArray();
        JsonObject more = seed.getAsJsonObject("details").getAsJsonObject(String.valueOf(appId));
        for (JsonElement t : more == null ? new JsonArray() : more.getAsJsonArray("tabs")) {
            if (t.getAsJsonObject().get("modelId").getAsString().equals(modelId) && t.getAsJsonObject().has("apps")) {
                t.getAsJsonObject().getAsJsonArray("apps").forEach(a -> apps.add(platform.catalog.find(a.getAsInt())));
            }
        }
        JsonObject page = new JsonObject();
        page.add("content", PlatformBackend.page(apps, pageNum, pageSize));
        page.addProperty("pages", Math.max(1, (apps.size() + pageSize - 1) / pageSize));
        JsonObject content = new JsonObject();
        content.add("modelPage", page);
        return StandInServer.envelope(1, "成功", content);
    }

    /** A page of the app's comments, newest first, with the app's score and the board's rules. */
    private JsonObject comments(int appId, int pageNum, String userId) {
        List<JsonObject> all = of(comments(), "appId", String.valueOf(appId));
        JsonArray rows = new JsonArray();
        for (JsonObject c : all) {
            rows.add(comment(c, userId));
        }
        JsonObject page = new JsonObject();
        page.add("content", PlatformBackend.page(rows, pageNum, pageSize));
        page.addProperty("hasNextPage", pageNum * pageSize < all.size());
        int[] stars = new int[6];
        float sum = 0;
        for (JsonObject c : all) {
            stars[Math.max(1, Math.min(5, Math.round(c.get("score").getAsFloat())))]++;
            sum += c.get("score").getAsFloat();
        }
        JsonObject score = new JsonObject();
        String[] names = {"one", "two", "three", "four", "five"};
        for (int i = 0; i < 5; i++) {
            score.addProperty(names[i] + "StarRatio", (all.isEmpty() ? 0 : stars[i + 1] * 100 / all.size()) + "%");
        }
        score.addProperty("total", all.size());
        score.addProperty("totalScore", all.isEmpty() ? "0" : String.format("%.1f", sum / all.size()));
        JsonObject board = new JsonObject();
        board.add("content", seed.get("board"));
        JsonObject content = new JsonObject();
        content.add("commentPage", page);
        content.add("score", score);
        content.add("board", board);
        return StandInServer.envelope(1, "成功", content);
    }

    /** The user's comments, newest first, each with its app. */
    private JsonObject myComments(String userId, int pageNum) {
        List<JsonObject> mine = of(comments(), "userId", userId);
        JsonArray rows = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject row = comment(c, userId);
            row.add("cmsApp", platform.catalog.find(c.get("appId").getAsInt()));
            rows.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("content", PlatformBackend.page(rows, pageNum, pageSize));
        page.addProperty("hasNextPage", pageNum * pageSize < mine.size());
        JsonObject content = new JsonObject();
        content.add("commentPage", page);
        return StandInServer.envelope(1, "成功", content);
    }

    /** Stores the user's scored comment on the app; the answer holds the app's comment count. */
    private JsonObject saveComment(Map<String, String> p, List<String> photos) {
        JsonObject c = new JsonObject();
        c.addProperty("id", ids.incrementAndGet());
        c.addProperty("appId", Integer.parseInt(p.get("targetId")));
        c.addProperty("userId", Long.parseLong(p.get("creator")));
        c.addProperty("author", name(p.get("creator")));
        c.addProperty("content", p.get("content"));
        c.addProperty("score", Float.parseFloat(p.get("score")));
        c.addProperty("timeString", now());
        c.add("fileList", photos(photos));
        c.add("praisedBy", new JsonArray());
        comments().add(c);
        JsonObject result = new JsonObject();
        result.addProperty("total", of(comments(), "appId", p.get("targetId")).size());
        return StandInServer.envelope(1, "评论成功", result);
    }

    /** A page of the comment's replies, oldest first, each with its floor. */
    private JsonObject replies(int commentId, int pageNum, String userId) {
        List<JsonObject> all = of(seed.getAsJsonArray("replies"), "commentId", String.valueOf(commentId));
        all.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = reply(all.get(i), userId);
            r.addProperty("level", i + 1);
            rows.add(r);
        }
        JsonObject o = StandInServer.envelope(1, "成功", PlatformBackend.page(rows, pageNum, pageSize));
        o.addProperty("total", all.size());
        o.addProperty("hasNextPage", pageNum * pageSize < all.size());
        return o;
    }

    /** Stores the user's reply to a comment (or to one of its replies, whose author it names). */
    private JsonObject saveReply(Map<String, String> p, List<String> photos) {
        JsonObject r = new JsonObject();
        r.addProperty("id", ids.incrementAndGet());
        r.addProperty("commentId", Integer.parseInt(p.get("commentId")));
        r.addProperty("userId", Long.parseLong(p.get("creator")));
        r.addProperty("author", name(p.get("creator")));
        if (p.containsKey("byReplyAuthor")) {
            r.addProperty("byReplyAuthor", p.get("byReplyAuthor"));
        }
        r.addProperty("replyConetent", p.get("replyConetent"));
        r.addProperty("timeString", now());
        r.add("fileList", photos(photos));
        r.add("praisedBy", new JsonArray());
        seed.getAsJsonArray("replies").add(r);
        return StandInServer.envelope(1, "回复成功", reply(r, p.get("creator")));
    }

    /** The user likes the comment or reply once; a second like is refused. */
    private JsonObject praise(JsonArray items, String kind, String id, String userId) {
        List<JsonObject> found = of(items, "id", id);
        if (found.isEmpty()) {
            return StandInServer.envelope(0, "评论不存在", null);
        }
        JsonArray by = found.get(0).getAsJsonArray("praisedBy");
        if (by.contains(StandInServer.GSON.toJsonTree(Long.parseLong(userId)))) {
            return StandInServer.envelope(0, "已经点过赞了", null);
        }
        by.add(Long.parseLong(userId));
        return StandInServer.envelope(1, "点赞成功", kind.equals("comment") ? comment(found.get(0), userId) : reply(found.get(0), userId));
    }

    /** Keeps the uploaded photo (the one part of the multipart body); the answer holds its URL. */
    private JsonObject upload(HttpExchange exchange, String fileType) throws IOException {
        byte[] body = StandInServer.body(exchange);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n--");
        if (start < 4 || end < start) {
            return StandInServer.envelope(0, "没有文件", null);
        }
        String name = ids.incrementAndGet() + fileType;
        byte[] photo = new byte[end - start];
        System.arraycopy(body, start, photo, 0, photo.length);
        uploads.put(name, photo);
        JsonObject file = new JsonObject();
        file.addProperty("fileUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/common/files/" + name);
        return StandInServer.envelope(1, "上传成功", file);
    }

    /** The comment as the app's CommentContent, seen by the user (liked or not). */
    private JsonObject comment(JsonObject c, String userId) {
        JsonObject out = c.deepCopy();
        JsonArray by = out.remove("praisedBy").getAsJsonArray();
        out.addProperty("praiseNum", by.size());
        out.addProperty("isPraise", userId != null && by.contains(StandInServer.GSON.toJsonTree(Long.parseLong(userId))) ? 1 : 0);
        out.addProperty("replyNum", of(seed.getAsJsonArray("replies"), "commentId", c.get("id").getAsString()).size());
        return out;
    }

    private static JsonObject reply(JsonObject r, String userId) {
        JsonObject out = r.deepCopy();
        JsonArray by = out.remove("praisedBy").getAsJsonArray();
        out.addProperty("praiseNum", by.size());
        out.addProperty("isPraise", userId != null && by.contains(StandInServer.GSON.toJsonTree(Long.parseLong(userId))) ? 1 : 0);
        return out;
    }

    /** The items whose field has the value, newest (highest id) first. */
    private static List<JsonObject> of(JsonArray items, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return out;
    }

    private static JsonArray photos(List<String> urls) {
        JsonArray out = new JsonArray();
        for (String url : urls) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url);
            photo.addProperty("thumbUrl", url);
            out.add(photo);
        }
        return out;
    }

    /** The author's nickname as the platform holds it, else the seed's name for the id. */
    private String name(String userId) {
        JsonObject user = platform.accounts.byId(userId);
        String nickname = user == null ? null : AccountPart.str(user, "nikeName");
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        JsonElement name = seed.getAsJsonObject("names").get(userId);
        return name == null ? "用户" + userId : name.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Every value of a field the query or form repeats (fileUrl=a&fileUrl=b). */
    private static List<String> all(HttpExchange exchange, String key) throws IOException {
        List<String> out = new ArrayList<>();
        String raw = exchange.getRequestURI().getRawQuery() + "&" + exchange.getAttribute("form");
        for (String pair : raw.split("&")) {
            if (pair.startsWith(key + "=")) {
                out.add(URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8"));
            }
        }
        return out;
    }

    /** A page of the app's gift bags still valid, each with its codes left and the code the user holds. */
    private JsonObject gifts(int appId, int pageNum, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : of(seed.getAsJsonArray("gifts"), "appId", String.valueOf(appId))) {
            if (!expired(g)) {
                rows.add(row(g, userId));
            }
        }
        JsonObject content = new JsonObject();
        content.add("modelPage", PlatformBackend.pageOf(rows, pageNum, pageSize));
        return StandInServer.envelope(1, "成功", content);
    }

    /** Every gift bag still valid, as the gift lists show it to the user (the search lists them too). */
    List<JsonObject> giftRows(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            if (!expired(e.getAsJsonObject())) {
                rows.add(row(e.getAsJsonObject(), userId));
            }
        }
        return rows;
    }

    /** The bag with its id, its app's icon, download and package, and the code the user holds. */
    private JsonObject row(JsonObject g, String userId) {
        JsonObject row = bag(g);
        row.add("appId", g.get("appId"));
        row.addProperty("id", g.get("id").getAsInt());
        JsonObject claim = claimOf(userId, g.get("id").getAsString());
        if (claim != null) {
            row.add("fCdk", claim.get("cdk"));
        }
        JsonObject app = platform.catalog.find(g.get("appId").getAsInt());
        for (String key : new String[]{"icon", "downloadUrl", "packageName", "versionCode"}) {
            row.add(key, app.get(key));
        }
        return row;
    }

    /** The user takes the next code of the bag's pool; refused when the pool is empty. */
    private JsonObject claim(String userId, String giftId) {
        List<JsonObject> gift = of(seed.getAsJsonArray("gifts"), "id", giftId);
        if (gift.isEmpty() || expired(gift.get(0))) {
            return StandInServer.envelope(0, "礼包不存在", null);
        }
        if (claimOf(userId, giftId) != null) {
            return StandInServer.envelope(0, "您已领取过该礼包", null);
        }
        JsonArray pool = gift.get(0).getAsJsonArray("codes");
        if (pool.size() == 0) {
            return StandInServer.envelope(0, "礼包已领完", null);
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("id", ids.incrementAndGet());
        claim.addProperty("userId", Long.parseLong(userId));
        claim.addProperty("giftId", Integer.parseInt(giftId));
        claim.add("cdk", pool.remove(0));
        seed.getAsJsonArray("claims").add(claim);
        return StandInServer.envelope(1, "领取成功", claim.get("cdk").getAsString());
    }

    /** A page of the user's claimed gifts, unexpired or expired, grouped by app. */
    private JsonObject userGifts(String userId, boolean unexpired, int pageNum, int size) {
        Map<Integer, JsonObject> byApp = new LinkedHashMap<>();
        for (JsonObject claim : of(seed.getAsJsonArray("claims"), "userId", userId)) {
            JsonObject gift = of(seed.getAsJsonArray("gifts"), "id", claim.get("giftId").getAsString()).get(0);
            if (expired(gift) != unexpired) {
                JsonObject group = byApp.computeIfAbsent(gift.get("appId").getAsInt(), id -> {
                    JsonObject app = platform.catalog.find(id);
                    JsonObject g = new JsonObject();
                    for (String key : new String[]{"id", "name", "icon", "downloadUrl", "packageName", "versionCode"}) {
                        g.add(key, app.get(key));
                    }
                    g.add("cmsGiftBags", new JsonArray());
                    return g;
                });
                JsonObject bag = bag(gift);
                bag.add("recordId", claim.get("id"));
                bag.add("fCdk", claim.get("cdk"));
                group.getAsJsonArray("cmsGiftBags").add(bag);
            }
        }
        JsonArray groups = new JsonArray();
        byApp.values().forEach(groups::add);
        return StandInServer.envelope(1, "成功", PlatformBackend.pageOf(groups, pageNum, size));
    }

    /** Removes the user's claim records with the ids. */
    private JsonObject deleteClaims(String userId, List<String> recordIds) {
        JsonArray claims = seed.getAsJsonArray("claims");
        int before = claims.size();
        for (int i = claims.size() - 1; i >= 0; i--) {
            JsonObject c = claims.get(i).getAsJsonObject();
            if (c.get("userId").getAsString().equals(userId) && recordIds.contains(c.get("id").getAsString())) {
                claims.remove(i);
            }
        }
        return before > claims.size() ? StandInServer.envelope(1, "删除成功", null) : StandInServer.envelope(0, "礼包不存在", null);
    }

    /** The bag's own fields, with the codes left in its pool. */
    private static JsonObject bag(JsonObject gift) {
        JsonObject bag = new JsonObject();
        for (String key : new String[]{"name", "introduction", "giftbagType", "validTime"}) {
            bag.add(key, gift.get(key));
        }
        bag.addProperty("remainAmount", gift.getAsJsonArray("codes").size());
        return bag;
    }

    private JsonObject claimOf(String userId, String giftId) {
        for (JsonObject c : of(seed.getAsJsonArray("claims"), "userId", userId)) {
            if (c.get("giftId").getAsString().equals(giftId)) {
                return c;
            }
        }
        return null;
    }

    /** Whether the gift's valid time ("yyyy-MM-dd HH:mm") has passed. */
    private static boolean expired(JsonObject gift) {
        return gift.get("validTime").getAsString().compareTo(now()) < 0;
    }
}
