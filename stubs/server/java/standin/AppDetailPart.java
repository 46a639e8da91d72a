// Stand-in for the app detail part of the platform API (the app's BamenApi): an app's detail page
// (the catalogue's app with its description, screenshots, tabs and latest comments), the related
// apps of its tabs, from data/appdetail.json and the catalogue of CatalogBackend.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class AppDetailPart implements PlatformBackend.Part {
    private final PlatformBackend platform;
    private final JsonObject seed;
    private final int pageSize;

    AppDetailPart(PlatformBackend platform, String files) {
        this.platform = platform;
        seed = StandInServer.seed("appdetail.json", JsonObject.class, files);
        pageSize = seed.get("pageSize").getAsInt();
    }

    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        JsonObject answer;
        if (path.startsWith("/api/app/get/")) {
            answer = detail(Integer.parseInt(path.substring(13)));
        } else if (path.equals("/api/app/appRefList")) {
            answer = related(Integer.parseInt(p.get("gameId")), p.get("modelId"), Integer.parseInt(p.get("pageNum")));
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
        app.add("comments", new JsonArray());
        JsonObject content = new JsonObject();
        JsonArray modelData = new JsonArray();
        modelData.add(app);
        content.add("modelData", modelData);
        return StandInServer.envelope(1, "成功", content);
    }

    /** A page of the apps a tab of the app's detail page lists. */
    private JsonObject related(int appId, String modelId, int pageNum) {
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
}
