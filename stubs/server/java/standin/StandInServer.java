// Stand-in for the app's backends, which can't be had: one small HTTP(S) server per backend on
// 127.0.0.1, state in memory, seeded from stubs/server/data. It points the app at itself through
// the base-URL settings (system properties) that the app reads where it builds each URL.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    public static final Gson GSON = new Gson();
    public static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));

    private static StandInServer running;

    private final List<HttpServer> servers = new ArrayList<>();
    public final FilesBackend fileHost = new FilesBackend();
    public final String files;
    public final PlatformBackend platform;
    public final ForumBackend forum;
    public final CashFlowBackend cashFlow;
    public final AuthBackend auth;
    public final OssBackend oss = new OssBackend();
    public final H5Backend h5 = new H5Backend();

    private StandInServer() throws IOException {
        files = serve(fileHost, false) + "/files/";
        platform = new PlatformBackend(files);
        forum = new ForumBackend(files);
        auth = new AuthBackend(platform.accounts);
        cashFlow = new CashFlowBackend(files, platform.seed, auth);
    }

    /** Starts every backend once per JVM and points the app's base-URL settings at them. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer s = new StandInServer();
            System.setProperty("bamen.api.url", s.serve(s.platform, false) + "/");
            System.setProperty("bamen.message.url", System.getProperty("bamen.api.url"));
            System.setProperty("bamen.bbs.url", s.serve(s.forum, false) + "/");
            System.setProperty("bamen.h5.url", s.serve(s.h5, false) + "/");
            System.setProperty("bamen.tutorial.url", System.getProperty("bamen.h5.url"));
            System.setProperty("bamen.video.url", System.getProperty("bamen.h5.url"));
            System.setProperty("bamen.cashflow.url", s.serve(s.cashFlow, true) + "/");
            System.setProperty("bamen.login.url", s.serve(s.auth, true) + "/");
            String oss = s.serve(s.oss, false);
            // The OSS SDK sends an IP endpoint's requests path-style with a Host header the app
            // would have to configure; a named endpoint (localhost) is the bucket's own domain, PUT /<key>.
            System.setProperty("bamen.oss.endpoint", oss.replace("127.0.0.1", "localhost"));
            System.setProperty("bamen.oss.image.host", oss + "/");
            System.setProperty("bamen.h5game.url", System.getProperty("bamen.api.url") + "h5game/");
            running = s;
        }
        return running;
    }

    private String serve(HttpHandler handler, boolean tls) throws IOException {
        InetSocketAddress any = new InetSocketAddress("127.0.0.1", 0);
        HttpServer server;
        if (tls) {
            HttpsServer https = HttpsServer.create(any, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server = https;
        } else {
            server = HttpServer.create(any, 0);
        }
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                json(exchange, envelope(500, String.valueOf(e), null));
            }
        });
        if (handler == fileHost) {
            // A file host serves several downloads at once; the other backends, whose state is plain
            // JSON changed in place, answer one request at a time.
            server.setExecutor(Executors.newCachedThreadPool());
        }
        server.start();
        servers.add(server);
        return (tls ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(new File(DATA, "server.p12"))) {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A seed file, with "${files}" standing for the files backend's base URL. */
    public static <T> T seed(String name, Class<T> type, String files) {
        try {
            String json = new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
            return GSON.fromJson(json.replace("${files}", files), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string and url-encoded form fields of a request, merged. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), out);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            String form = new String(body(exchange), StandardCharsets.UTF_8);
            // Kept for the fields a form repeats (fileUrl=a&fileUrl=b), which the map holds once.
            exchange.setAttribute("form", form);
            parse(form, out);
        }
        return out;
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void parse(String raw, Map<String, String> out) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            // A later duplicate key overwrites an earlier one, so a form field replaces a query
            // field of the same name, and a key with no '=' gets an empty value.
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The platform's envelope: {"status":..,"msg":..,"content":..}. */
    public static JsonObject envelope(int status, String msg, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (content != null) {
            o.add("content", GSON.toJsonTree(content));
        }
        return o;
    }

    public static void json(HttpExchange exchange, Object body) throws IOException {
        reply(exchange, 200, body instanceof String ? (String) body : GSON.toJson(body));
    }

    public static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
