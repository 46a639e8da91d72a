// Stand-in for the search part of the platform API (the app's BamenApi): the fuzzy search of app
// names (api/app/search) and the search screen's tabs and lists (api/layout/ui/get and
// api/layout/ui/dataList with a searchValue): the catalogue's apps whose names hold the keyword and
// the apps' gift bags (AppDetailPart's) whose names, or their apps' names, hold it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class SearchPart implements PlatformBackend.Part {
    private static final int PAGE_SIZE = 5;

    private final PlatformBackend platform;
    private final JsonObject seed;

    SearchPart(PlatformBackend platform, String files) {
        this.platform = platform;
        seed = StandInServer.seed("search.json", JsonObject.class, files);
    }

    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String key = p.get("searchValue");
        if (path.equals("/api/app/search")) {
            JsonArray names = new JsonArray();
            for (JsonObject app : platform.catalog.apps()) {
                if (app.get("name").getAsString().contains(key)) {
                    JsonObject name = new JsonObject();
                    name.add("name", app.get("name"));
                    names.add(name);
                }
            }
            StandInServer.json(exchange, StandInServer.envelope(1, "成功", names));
        } else if (key == null) {
            // the catalogue's own lists and tabs
            return false;
        } else if (path.equals("/api/layout/ui/get")) {
            JsonObject content = new JsonObject();
            content.addProperty("tempType", "tabsearch");
            content.add("modelData", seed.get("tabs"));
            StandInServer.json(exchange, StandInServer.envelope(1, "成功", content));
        } else if (path.equals("/api/layout/ui/dataList")) {
            JsonArray rows = new JsonArray();
            if ("5".equals(p.get("modelId"))) {
                for (JsonObject gift : platform.detail.giftRows(p.get("userId"))) {
                    if (gift.get("name").getAsString().contains(key)
                            || platform.catalog.find(gift.get("appId").getAsInt()).get("name").getAsString().contains(key)) {
                        rows.add(gift);
                    }
                }
            } else {
                for (JsonObject app : platform.catalog.apps()) {
                    if (app.get("name").getAsString().contains(key)) {
                        rows.add(app);
                    }
                }
            }
            int pageNum = Integer.parseInt(p.get("pageNum"));
            JsonObject content = new JsonObject();
            content.add("modelPage", PlatformBackend.pageOf(rows, pageNum, PAGE_SIZE));
            StandInServer.json(exchange, StandInServer.envelope(1, "成功", content));
        } else {
            return false;
        }
        return true;
    }
}
