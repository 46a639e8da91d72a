// Stand-in for Aliyun OSS, where the forum uploads its images, and for the image host that serves
// them: the SDK's PutObject (PUT /<key> on the bucket's own domain, PUT /<bucket>/<key> on an IP
// endpoint) stores the object in memory, refusing a callback without a URL, and GET /<key> serves
// it back. It answers as OSS does: 200 with an ETag, or an error status with an XML error body.
package standin;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class OssBackend implements HttpHandler {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    /** When set, every upload is refused with this status (e.g. 403) and OSS's error body. */
    public volatile Integer failStatus;
    /** Uploads refused so far. */
    public final AtomicInteger refused = new AtomicInteger();

    /** The object stored under key, or null. */
    public byte[] object(String key) {
        return objects.get(key);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String host = exchange.getRequestHeaders().getFirst("Host");
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        if ("PUT".equals(exchange.getRequestMethod())) {
            boolean pathStyle = host != null && host.matches("[0-9.]+(:[0-9]+)?") && path.indexOf('/') > 0;
            String key = pathStyle ? path.substring(path.indexOf('/') + 1) : path;
            byte[] body = StandInServer.body(exchange);
            if (failStatus != null) {
                refused.incrementAndGet();
                error(exchange, failStatus, "AccessDenied", "The bucket you are attempting to access is refused.", requestId);
                return;
            }
            // A callback (base64 JSON in x-oss-callback) must name the URL OSS is to call.
            String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
            if (callback != null && JsonParser.parseString(new String(Base64.getMimeDecoder().decode(callback), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("callbackUrl").getAsString().trim().isEmpty()) {
                refused.incrementAndGet();
                error(exchange, 400, "InvalidArgument", "The callback url is invalid.", requestId);
                return;
            }
            objects.put(key, body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            types.put(key, type == null ? "application/octet-stream" : type);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else if ("GET".equals(exchange.getRequestMethod())) {
            // The image host names the object by its key; a path-style GET names the bucket first.
            String key = objects.containsKey(path) || path.indexOf('/') < 0 ? path : path.substring(path.indexOf('/') + 1);
            byte[] body = objects.get(key);
            if (body == null) {
                error(exchange, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", types.get(key));
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message, String requestId) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }

    private static String md5(byte[] body) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
