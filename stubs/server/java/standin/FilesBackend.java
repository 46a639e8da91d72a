// Stand-in for the file hosts the app downloads from (splash images, APKs): serves the files of
// data/files by name, several at once, honouring a "Range: bytes=N-" request with 206 (or 416 past the end).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FilesBackend implements HttpHandler {
    private final File dir = new File(StandInServer.DATA, "files");

    /** The Range header of every request, null where there was none. */
    public final List<String> ranges = new CopyOnWriteArrayList<>();

    /** When above zero, files are sent at about this many bytes a second (a slow network). */
    public volatile int bytesPerSecond;

    /** When set, every request fails with 503 (the host can't be reached). */
    public volatile boolean unavailable;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (unavailable) {
            StandInServer.reply(exchange, 503, "{}");
            return;
        }
        File file = new File(dir, exchange.getRequestURI().getPath().replaceFirst("^/files/", ""));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
            StandInServer.reply(exchange, 404, "{}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range);
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= bytes.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            int chunk = 4096;
            for (int at = from; at < bytes.length; at += chunk) {
                out.write(bytes, at, Math.min(chunk, bytes.length - at));
                out.flush();
                if (bytesPerSecond > 0) {
                    sleep(chunk * 1000L / bytesPerSecond);
                }
            }
        }
    }

    private static void sleep(long ms) throws IOException {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
