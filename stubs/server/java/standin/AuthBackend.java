// Stand-in for the auth server (the app's ILoginService, HTTPS): logs in the users that the platform
// stand-in keeps (AccountPart) by user name or phone number and password, issues access tokens,
// refreshes them and ends the session; the cash-flow stand-in accepts the tokens it has issued.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AuthBackend implements HttpHandler {
    private final AccountPart accounts;
    private final AtomicInteger issued = new AtomicInteger();
    /** The tokens issued and not yet logged out, each to its user's id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    AuthBackend(AccountPart accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = StandInServer.params(exchange);
        switch (exchange.getRequestURI().getPath()) {
            case "/api/user/login":
                JsonObject user = accounts.find(p.get("username"));
                if (user == null || !String.valueOf(p.get("password")).equals(AccountPart.str(user, "password"))) {
                    StandInServer.json(exchange, StandInServer.envelope(0, "用户名或密码错误", null));
                } else {
                    accounts.session = user;
                    StandInServer.json(exchange, StandInServer.envelope(1, "登录成功", token(user)));
                }
                break;
            case "/api/user/logout":
                JsonObject out = accounts.session;
                if (out != null) {
                    tokens.values().removeIf(out.get("id").getAsString()::equals);
                }
                accounts.session = null;
                StandInServer.json(exchange, StandInServer.envelope(1, "已退出", null));
                break;
            case "/api/user/refreshToken":
                JsonObject current = accounts.session;
                StandInServer.json(exchange, current == null ? StandInServer.envelope(0, "未登录", null)
                        : StandInServer.envelope(1, "成功", token(current)));
                break;
            default:
                StandInServer.reply(exchange, 404, "{}");
        }
    }

    /** Whether the token was issued to the user and not yet logged out. */
    boolean valid(String token, String userId) {
        return token != null && userId != null && userId.equals(tokens.get(token));
    }

    /** A new access token for the user, valid for two hours (LoginResultEntity / RefreshTokenInfo). */
    private JsonObject token(JsonObject user) {
        JsonObject t = new JsonObject();
        t.addProperty("id", user.get("id").getAsLong());
        String token = "tk" + issued.incrementAndGet() + "-" + user.get("id").getAsString();
        tokens.put(token, user.get("id").getAsString());
        t.addProperty("accessToken", token);
        t.addProperty("expires", "7200");
        return t;
    }
}
