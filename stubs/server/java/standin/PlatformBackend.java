// Stand-in for the platform API (the app's BamenApi): each answer is computed from the seed data
// in data/platform.json and the request.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformBackend implements HttpHandler {
    /** The state every part shares (users, messages...), seeded from data/platform.json. */
    final JsonObject seed;

    /** A part of the platform API kept in a class of its own. */
    interface Part {
        /** Answers the request and gives true when the path is one of the part's. */
        boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException;
    }

    /** The parts, asked in turn for a path that this class doesn't serve. */
    private final List<Part> parts = new ArrayList<>();

    /** The push client id bound to each user id (api/user/getui). */
    public final Map<String, String> pushClients = new ConcurrentHashMap<>();
    public final CatalogBackend catalog;
    final AppDetailPart detail;

    /** The account calls, whose users the auth stand-in logs in. */
    public final AccountPart accounts;

    /** When set, every answer carries this status instead (e.g. 40100, the token failure). */
    public volatile Integer forcedStatus;

    PlatformBackend(String files) {
        seed = StandInServer.seed("platform.json", JsonObject.class, files);
        parts.add(new ModifierPart(files));
        parts.add(new MessagePart(this));
        parts.add(new SearchPart(this, files));
        catalog = new CatalogBackend(files);
        parts.add(catalog);
        parts.add(accounts = new AccountPart(this));
        parts.add(new WelfarePart(this, files));
        parts.add(detail = new AppDetailPart(this, files));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = StandInServer.params(exchange);
        if (forcedStatus != null) {
            StandInServer.json(exchange, StandInServer.envelope(forcedStatus, "令牌已失效", null));
            return;
        }
        switch (path) {
            case "/api/version/checkAppVersion":
                StandInServer.json(exchange, checkAppVersion(p.get("packageName"), Integer.parseInt(p.get("versionNo"))));
                break;
            case "/api/layout/ui/navigationBar":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", seed.get("navigationBar")));
                break;
            case "/api/layout/ui/peacock":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", seed.get("peacock")));
                break;
            case "/api/activity/listPage":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", page(seed.getAsJsonArray("activities"),
                        Integer.parseInt(p.get("pageNum")), Integer.parseInt(p.get("pgeSize")))));
                break;
            case "/api/task/get":
                JsonElement task = seed.getAsJsonObject("shareTasks").get(p.get("taskCode"));
                StandInServer.json(exchange, StandInServer.envelope(task == null ? 0 : 1, task == null ? "任务不存在" : "成功", task));
                break;
            case "/api/message/unreadSum":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", unreadSum(Long.parseLong(p.get("userId")))));
                break;
            case "/api/layout/ui/exit":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", seed.get("exit")));
                break;
            case "/api/activity/get":
                JsonObject ball = null;
                for (JsonElement e : seed.getAsJsonArray("floatingActivities")) {
                    if (e.getAsJsonObject().getAsJsonObject("activity").get("activityType").getAsString().equals(p.get("activityType"))) {
                        ball = e.getAsJsonObject();
                    }
                }
                StandInServer.json(exchange, StandInServer.envelope(ball == null ? 0 : 1, ball == null ? "暂无活动" : "成功", ball));
                break;
            case "/api/switch/myMine":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", seed.get("mySwitch")));
                break;
            default:
                String id = path.substring(path.lastIndexOf('/') + 1);
                if (path.startsWith("/api/user/extend/get/")) {
                    JsonObject peas = null;
                    for (JsonElement e : seed.getAsJsonArray("users")) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                            peas = e.getAsJsonObject();
                        }
                    }
                    StandInServer.json(exchange, StandInServer.envelope(peas == null ? 0 : 1, peas == null ? "用户不存在" : "成功", peas));
                } else if (path.startsWith("/api/user/getui/") && p.containsKey("pushClientId")) {
                    pushClients.put(id, p.get("pushClientId"));
                    StandInServer.json(exchange, StandInServer.envelope(1, "成功", null));
                } else {
                    for (Part part : parts) {
                        if (part.handle(exchange, path, p)) {
                            return;
                        }
                    }
                    StandInServer.reply(exchange, 404, "{}");
                }
        }
    }

    /** The versions up for download; a test may release one and withdraw it again. */
    public JsonArray versions() {
        return seed.getAsJsonArray("versions");
    }

    /** Page pageNum (from 1) of size items of the list. */
    static JsonArray page(JsonArray all, int pageNum, int size) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < all.size() && i < pageNum * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** {content, pages, hasNextPage}: page pageNum (from 1) of size items of the list, as the app's paged lists read it. */
    static JsonObject pageOf(JsonArray all, int pageNum, int size) {
        JsonObject page = new JsonObject();
        page.add("content", page(all, pageNum, size));
        page.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        page.addProperty("hasNextPage", pageNum * size < all.size());
        return page;
    }

    /** The user's unread messages (readed other than "2") and whether the coin card mall shows. */
    private JsonObject unreadSum(long userId) {
        int unread = 0;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsLong() == userId && !"2".equals(m.get("readed").getAsString())) {
                unread++;
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("message", unread);
        content.add("bmbCard", seed.get("bmbCard"));
        return content;
    }

    /** The newest version of the package above the caller's; no content when it is up to date. */
    private JsonObject checkAppVersion(String packageName, int versionNo) {
        JsonObject newest = null;
        for (JsonElement e : seed.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("packageName").getAsString().equals(packageName)
                    && v.get("versionNo").getAsInt() > versionNo
                    && (newest == null || v.get("versionNo").getAsInt() > newest.get("versionNo").getAsInt())) {
                newest = v;
            }
        }
        return StandInServer.envelope(1, newest == null ? "已是最新版本" : "有新版本", newest);
    }
}
