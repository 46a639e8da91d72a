// Stand-in for the file hosts the app downloads from (splash images, APKs): serves the files of
// data/files by name.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class FilesBackend implements HttpHandler {
    private final File dir = new File(StandInServer.DATA, "files");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(dir, exchange.getRequestURI().getPath().replaceFirst("^/files/", ""));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
            StandInServer.reply(exchange, 404, "{}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
