// Stand-in for the H5 page server (the web pages of AppConstants): serves a plain page of its own,
// a title and a line from data/h5.json, for each known path; 404 for any other.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class H5Backend implements HttpHandler {
    private final JsonObject pages = StandInServer.seed("h5.json", JsonObject.class, "").getAsJsonObject("pages");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject page = pages.getAsJsonObject(exchange.getRequestURI().getPath());
        if (page == null) {
            StandInServer.reply(exchange, 404, "{}");
            return;
        }
        String title = page.get("title").getAsString();
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + page.get("line").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, html.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(html);
        }
    }
}
