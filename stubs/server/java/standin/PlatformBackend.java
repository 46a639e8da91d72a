// Stand-in for the platform API (the app's BamenApi): each answer is computed from the seed data
// in data/platform.json and the request.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public final class PlatformBackend implements HttpHandler {
    private final JsonObject seed;
    public final CatalogBackend catalog;

    /** When set, every answer carries this status instead (e.g. 40100, the token failure). */
    public volatile Integer forcedStatus;

    PlatformBackend(String files) {
        seed = StandInServer.seed("platform.json", JsonObject.class, files);
        catalog = new CatalogBackend(files);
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
            default:
                if (!catalog.handle(exchange, path, p)) StandInServer.reply(exchange, 404, "{}");
        }
    }

    /** The versions up for download; a test may release one and withdraw it again. */
    public JsonArray versions() {
        return seed.getAsJsonArray("versions");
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
