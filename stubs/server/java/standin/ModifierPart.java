// Stand-in for the game-modifier part of the platform API (BamenApi): the permission checker's
// template data and the phone models, seeded from data/modifier.json; a saved model is kept.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class ModifierPart implements PlatformBackend.Part {
    private final JsonObject seed;

    ModifierPart(String files) {
        seed = StandInServer.seed("modifier.json", JsonObject.class, files);
    }

    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        switch (path) {
            case "/api/layout/ui/templateData":
                JsonElement template = seed.getAsJsonObject("templates").get(p.get("uiCode"));
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", template == null ? new JsonArray() : template));
                return true;
            case "/api/dict/telType/list":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", models(p.get("intVal1"))));
                return true;
            case "/api/dict/telType/save":
                StandInServer.json(exchange, StandInServer.envelope(1, "成功", save(p.get("name"))));
                return true;
            default:
                return false;
        }
    }

    /** The models of the type (1 root, 2 floating window), or all of them when none is given. */
    private synchronized JsonArray models(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("phoneModels")) {
            if (type == null || e.getAsJsonObject().get("intVal1").getAsString().equals(type)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The listed model of that name, or a new one (its name as its description) added to the list. */
    private synchronized JsonObject save(String name) {
        JsonArray all = seed.getAsJsonArray("phoneModels");
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject model = new JsonObject();
        model.addProperty("id", all.size() + 1);
        model.addProperty("name", name);
        model.addProperty("desc", name);
        model.addProperty("intVal1", 0);
        all.add(model);
        return model;
    }
}
