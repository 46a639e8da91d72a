// Stand-in for the message centre's part of the platform API (the app's BamenApi) and for the
// message page server (http://platform.messages.example/api/message/getContent/{id}): the user's
// notices (type 1) and reply/like messages (type 3) from the seed's "messages", read flags
// ("2" means read) set one by one or all at once, and each message's content page.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MessagePart implements PlatformBackend.Part {
    private static final int PAGE_SIZE = 10;

    private final PlatformBackend platform;

    MessagePart(PlatformBackend platform) {
        this.platform = platform;
    }

    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/api/message/list/")) {
            page(exchange, messages(Long.parseLong(last), 1), Integer.parseInt(p.get("pageNum")));
        } else if (path.equals("/api/message/comment")) {
            page(exchange, messages(Long.parseLong(p.get("userId")), Integer.parseInt(p.get("messageType"))),
                    Integer.parseInt(p.get("pageNum")));
        } else if (path.startsWith("/api/message/log/update/")) {
            // The notice's detail screen: the given ids of the user get the given flag.
            int n = mark(messages(Long.parseLong(p.get("userId")), 1), Arrays.asList(last.split(",")), p.get("flag"));
            StandInServer.json(exchange, StandInServer.envelope(n > 0 ? 1 : 0, n > 0 ? "成功" : "消息不存在", null));
        } else if (path.equals("/api/message/read")) {
            // The comment detail opened from a reply/like message.
            int n = mark(messages(Long.parseLong(p.get("userId")), 3), Arrays.asList(p.get("messageId")), p.get("flag"));
            StandInServer.json(exchange, StandInServer.envelope(n > 0 ? 1 : 0, n > 0 ? "成功" : "消息不存在", null));
        } else if (path.equals("/api/message/log/readAll")) {
            // Notices name the ids on screen; other types mark every message of the type.
            JsonArray of = messages(Long.parseLong(p.get("userId")), Integer.parseInt(p.get("messageType")));
            mark(of, "1".equals(p.get("messageType")) ? Arrays.asList(p.get("ids").split(",")) : null, "2");
            StandInServer.json(exchange, StandInServer.envelope(1, "成功", null));
        } else if (path.startsWith("/api/message/getContent/")) {
            content(exchange, last);
        } else {
            return false;
        }
        return true;
    }

    /** The user's messages of the type, in seed order. */
    private JsonArray messages(long userId, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : platform.seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsLong() == userId && m.get("type").getAsInt() == type) {
                out.add(m);
            }
        }
        return out;
    }

    /** Sets readed to flag on the messages with the ids (all of them when ids is null); gives how many. */
    private static int mark(JsonArray messages, List<String> ids, String flag) {
        int n = 0;
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (ids == null || ids.contains(m.get("id").getAsString())) {
                m.addProperty("readed", flag);
                n++;
            }
        }
        return n;
    }

    private static void page(HttpExchange exchange, JsonArray all, int pageNum) throws IOException {
        JsonObject body = StandInServer.envelope(1, "成功", PlatformBackend.page(all, pageNum, PAGE_SIZE));
        body.addProperty("hasNextPage", pageNum * PAGE_SIZE < all.size());
        StandInServer.json(exchange, body);
    }

    /** The message's page: its title and content. */
    private void content(HttpExchange exchange, String id) throws IOException {
        JsonObject message = null;
        for (JsonElement e : platform.seed.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                message = e.getAsJsonObject();
            }
        }
        if (message == null || !message.has("content")) {
            StandInServer.reply(exchange, 404, "{}");
            return;
        }
        String title = message.get("title").getAsString();
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + message.get("content").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, html.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(html);
        }
    }
}
