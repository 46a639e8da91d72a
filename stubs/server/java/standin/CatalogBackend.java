// Stand-in for the platform API's catalogue (the app's BamenApi calls of the home page, app lists,
// rankings, server openings, tag lists, the chosen card feed and the task checks), and for the H5
// game page the home menu opens: each answer is computed from the seed catalogue in
// data/catalog.json and the request.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CatalogBackend implements PlatformBackend.Part {
    final JsonObject seed;
    private final int pageSize;

    /** The apps each user said "not interested" to in the chosen feed. */
    private final Map<String, Set<Integer>> dismissed = new ConcurrentHashMap<>();

    /** Keeps each user's own state of the tasks (sign-in streak, downloads rewarded, red packet). */
    WelfarePart welfare;

    /** When set, every call that reaches the catalogue fails with HTTP 500 (a server error). */
    public volatile boolean failing;

    CatalogBackend(String files) {
        seed = StandInServer.seed("catalog.json", JsonObject.class, files);
        pageSize = seed.get("pageSize").getAsInt();
    }

    /** Answers a catalogue path; false for any other path. */
    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        if (failing) {
            StandInServer.reply(exchange, 500, "{}");
            return true;
        }
        if (path.startsWith("/h5game/")) {
            byte[] html = ("<html><head><title>在线玩</title></head><body>H5 游戏 " + path.substring(8) + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return true;
        }
        JsonObject answer;
        switch (path) {
            case "/api/layout/ui/home":
                answer = home(Integer.parseInt(p.get("pageNum")));
                break;
            case "/api/task/checks":
                answer = checks(p.get("userId"), all(exchange, "taskCodes"));
                break;
            case "/api/layout/ui/get":
                answer = layout(p.get("uiId"), p.get("categoryId"));
                break;
            case "/api/layout/ui/dataList":
                answer = dataList(p);
                break;
            case "/api/app/tagRefAppList":
                answer = StandInServer.envelope(1, "成功", page(byTag(Long.parseLong(p.get("tagId"))), p));
                break;
            case "/api/layout/ui/taptap":
                answer = cards(feed(p.get("userId")));
                break;
            case "/api/layout/ui/taptap/notInterested":
                answer = notInterested(p.get("userId"), Integer.parseInt(p.get("appId")));
                break;
            default:
                return false;
        }
        StandInServer.json(exchange, answer);
        return true;
    }

    /** One page of the home layout; a recommend module carries the first apps of its list. */
    private JsonObject home(int pageNum) {
        JsonObject home = seed.getAsJsonObject("home");
        int size = home.get("pageSize").getAsInt();
        JsonArray modules = new JsonArray();
        for (JsonElement e : slice(home.getAsJsonArray("modules"), pageNum, size)) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            if (module.has("list")) {
                module.add("modelData", slice(list(module.remove("list").getAsString()), 1, module.remove("count").getAsInt()));
            }
            modules.add(module);
        }
        JsonObject o = StandInServer.envelope(1, "成功", modules);
        o.addProperty("pageSize", size);
        o.addProperty("pages", pages(home.getAsJsonArray("modules").size(), size));
        return o;
    }

    /** The asked tasks, each done or not by the user. */
    private JsonObject checks(String userId, List<String> codes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            if (codes.contains(task.get("taskCode").getAsString())) {
                boolean done = task.remove("doneBy").getAsJsonArray().contains(number(userId));
                task.addProperty("isDone", done ? 1 : 0);
                welfare.state(userId, task);
                out.add(task);
            }
        }
        return StandInServer.envelope(1, "成功", out);
    }

    /** The tabs of a column: its rankings, its opening days, the game types of a category. */
    private JsonObject layout(String uiId, String categoryId) {
        String tempType = tempType(uiId);
        JsonArray tabs = new JsonArray();
        switch (tempType) {
            case "tabcategory":
                for (JsonElement r : seed.getAsJsonArray("rankings")) {
                    tabs.add(tab(r.getAsJsonObject().get("name").getAsString(), r.getAsJsonObject().get("targetContentId").getAsInt()));
                }
                break;
            case "tabkaifu":
                for (JsonElement t : seed.getAsJsonArray("kaifuTabs")) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("name", t.getAsJsonObject().get("name").getAsString());
                    tab.addProperty("dateTime", LocalDate.now().plusDays(t.getAsJsonObject().get("day").getAsInt()).toString());
                    tabs.add(tab);
                }
                break;
            case "tabgametype":
                for (JsonElement t : seed.getAsJsonArray("gameTypes")) {
                    int type = t.getAsJsonObject().get("id").getAsInt();
                    if (!ofType(categoryId, type).isEmpty()) {
                        tabs.add(tab(t.getAsJsonObject().get("name").getAsString(), type));
                    }
                }
                break;
            case "catagory":
                break;
            default:
                return StandInServer.envelope(0, "没有这个栏目", null);
        }
        JsonObject content = new JsonObject();
        content.addProperty("tempType", tempType);
        content.add("modelData", tabs);
        return StandInServer.envelope(1, "成功", content);
    }

    /** One page of a column's list: a ranking, a day's openings, a category's game type, a curated list. */
    private JsonObject dataList(Map<String, String> p) {
        List<JsonObject> rows;
        switch (tempType(p.get("uiId"))) {
            case "tabcategory":
                rows = ranking(Integer.parseInt(p.get("categoryId")));
                break;
            case "tabkaifu":
                rows = openings(p.get("kaifuDate"));
                break;
            case "tabgametype":
                rows = ofType(p.get("categoryId"), Integer.parseInt(p.get("appType")));
                break;
            case "catagory":
                rows = new ArrayList<>();
                list(p.get("categoryId")).forEach(e -> rows.add(e.getAsJsonObject()));
                break;
            default:
                return StandInServer.envelope(0, "没有这个栏目", null);
        }
        JsonObject content = new JsonObject();
        content.add("modelPage", page(rows, p));
        return StandInServer.envelope(1, "成功", content);
    }

    /** The apps ordered by the ranking's field, highest first. */
    private List<JsonObject> ranking(int id) {
        List<JsonObject> rows = apps();
        for (JsonElement r : seed.getAsJsonArray("rankings")) {
            if (r.getAsJsonObject().get("targetContentId").getAsInt() == id) {
                String field = r.getAsJsonObject().get("orderBy").getAsString();
                rows.sort(Comparator.comparing((JsonObject a) -> a.get(field).getAsJsonPrimitive(),
                        (x, y) -> x.isNumber() ? Long.compare(x.getAsLong(), y.getAsLong()) : x.getAsString().compareTo(y.getAsString())).reversed());
                return rows;
            }
        }
        return new ArrayList<>();
    }

    /** The servers opening on the date, earliest first, each as its app with the opening's time, area and name. */
    private List<JsonObject> openings(String date) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("openings")) {
            JsonObject o = e.getAsJsonObject();
            String day = LocalDate.now().plusDays(o.get("day").getAsInt()).toString();
            if (day.equals(date)) {
                JsonObject row = app(o.get("appId").getAsInt()).deepCopy();
                row.addProperty("kaifuTime", day + " " + o.get("time").getAsString() + ":00");
                row.addProperty("kaifuArea", o.get("area").getAsString());
                row.addProperty("kaifuName", o.get("name").getAsString());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(r -> r.get("kaifuTime").getAsString()));
        return rows;
    }

    private List<JsonObject> ofType(String categoryId, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : apps()) {
            if (a.getAsJsonArray("categoryIds").contains(number(categoryId)) && a.get("appType").getAsInt() == type) {
                rows.add(a);
            }
        }
        return rows;
    }

    private List<JsonObject> byTag(long tagId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : apps()) {
            for (JsonElement t : a.getAsJsonArray("tagList")) {
                if (t.getAsJsonObject().get("id").getAsLong() == tagId) {
                    rows.add(a);
                }
            }
        }
        return rows;
    }

    /** The chosen cards the user sees: the first ones of the seed the user has not dismissed. */
    private List<JsonObject> feed(String userId) {
        Set<Integer> gone = dismissed.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
        JsonObject chosen = seed.getAsJsonObject("chosen");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : chosen.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (out.size() < chosen.get("shown").getAsInt() && !gone.contains(card.get("appId").getAsInt())) {
                JsonObject app = app(card.get("appId").getAsInt());
                JsonObject c = card.deepCopy();
                c.addProperty("appName", app.get("name").getAsString());
                c.addProperty("name", app.get("name").getAsString());
                c.addProperty("icon", app.get("icon").getAsString());
                c.addProperty("imgUrl", app.get("icon").getAsString());
                c.addProperty("downloadUrl", app.get("downloadUrl").getAsString());
                c.addProperty("jumpKind", 2);
                c.addProperty("jumpTempType", "details");
                out.add(c);
            }
        }
        return out;
    }

    /** Dismisses the card; the answer holds the card that moves into the feed in its place, if any. */
    private JsonObject notInterested(String userId, int appId) {
        List<JsonObject> before = feed(userId);
        dismissed.get(userId).add(appId);
        List<JsonObject> after = feed(userId);
        after.removeIf(c -> before.stream().anyMatch(b -> b.get("appId").equals(c.get("appId"))));
        return cards(after);
    }

    private static JsonObject cards(List<JsonObject> cards) {
        JsonObject content = new JsonObject();
        content.add("modelData", StandInServer.GSON.toJsonTree(cards));
        return StandInServer.envelope(1, "成功", content);
    }

    /** {content, pages} of the rows' page pageNum, pageSize rows a page. */
    private JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject page = new JsonObject();
        page.add("content", slice(all, Integer.parseInt(p.get("pageNum")), pageSize));
        page.addProperty("pages", pages(rows.size(), pageSize));
        return page;
    }

    private static JsonArray slice(JsonArray all, int pageNum, int size) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < Math.min(all.size(), pageNum * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int pages(int rows, int size) {
        return Math.max(1, (rows + size - 1) / size);
    }

    List<JsonObject> apps() {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray("apps").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject app(int id) {
        for (JsonObject a : apps()) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        throw new IllegalArgumentException("no app " + id);
    }

    /** The app with the id, or null: the other parts of the platform API read the catalogue here. */
    JsonObject find(int id) {
        return apps().stream().filter(a -> a.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** A curated list's apps, in its order; empty for an unknown list. */
    private JsonArray list(String id) {
        JsonArray out = new JsonArray();
        JsonElement ids = seed.getAsJsonObject("lists").get(id);
        if (ids != null) {
            ids.getAsJsonArray().forEach(e -> out.add(app(e.getAsInt())));
        }
        return out;
    }

    private String tempType(String uiId) {
        JsonElement t = seed.getAsJsonObject("layouts").get(uiId);
        return t == null ? "" : t.getAsString();
    }

    private static JsonObject tab(String name, int targetContentId) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("targetContentId", targetContentId);
        return tab;
    }

    private static JsonElement number(String value) {
        return new JsonPrimitive(Long.parseLong(value));
    }

    /** Every value of a repeated query key (taskCodes=a&taskCodes=b). */
    private static List<String> all(HttpExchange exchange, String key) throws IOException {
        List<String> out = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                out.add(URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8"));
            }
        }
        return out;
    }
}
