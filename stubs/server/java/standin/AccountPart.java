// Stand-in for the platform API's account calls (the app's BamenApi: register, one-key register,
// SMS and e-mail codes, user look-ups, password reset and change, profile, user name, phone and
// e-mail updates). The users are PlatformBackend.seed's "users"; the auth stand-in logs them in.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountPart implements PlatformBackend.Part {
    private final PlatformBackend platform;
    private final AtomicInteger sent = new AtomicInteger();

    /** The last code "sent" to each phone number or e-mail address. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    /** The user the auth stand-in logged in last (api/user/token answers with it); null once logged out. */
    volatile JsonObject session;

    AccountPart(PlatformBackend platform) {
        this.platform = platform;
    }

    @Override
    public boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        JsonObject user = path.startsWith("/api/user/update/") ? byId(last) : null;
        JsonObject answer;
        if (path.startsWith("/common/send2Mobile/") || path.equals("/common/send2Email")) {
            codes.put(path.equals("/common/send2Email") ? p.get("email") : last,
                    String.format("%06d", (sent.incrementAndGet() * 7919 + 2024) % 1000000));
            answer = ok("验证码已发送", null);
        } else if (path.startsWith("/common/check/") && seg.length == 5) {
            answer = codeMatches(seg[3], last) ? ok("验证成功", null) : fail("验证码错误");
        } else if (path.startsWith("/api/user/check/")) {
            answer = find(last) == null ? ok("可以使用", null) : fail("用户已存在");
        } else if (path.startsWith("/api/user/nameOrTel/")) {
            user = find(last);
            answer = user == null ? fail("用户不存在") : ok("成功", profile(user));
        } else if (path.equals("/api/user/register")) {
            String tel = p.get("tel");
            String name = p.get("userName") != null ? p.get("userName") : tel;
            if (tel != null && !codeMatches(tel, p.get("verifyCode"))) {
                answer = fail("验证码错误");
            } else if (name == null || find(name) != null || (tel != null && find(tel) != null)) {
                answer = fail("用户名已存在");
            } else {
                register(name, p.get("password"), tel, p.get("bmChannel"));
                if (tel != null) {
                    codes.remove(tel);
                }
                answer = ok("注册成功", null);
            }
        } else if (path.equals("/api/user/quickRegister")) {
            long id = nextId();
            JsonObject entity = new JsonObject();
            entity.addProperty("username", "bm" + id);
            entity.addProperty("password", String.format("pw%06d", id * 7919 % 1000000));
            register("bm" + id, entity.get("password").getAsString(), null, p.get("bmChannel"));
            answer = ok("注册成功", entity);
        } else if (path.equals("/api/user/token")) {
            JsonObject current = session;
            answer = current == null ? StandInServer.envelope(40100, "令牌已失效", null) : ok("成功", profile(current));
        } else if (path.equals("/api/user/reset/pwd")) {
            user = byId(p.get("id"));
            String to = String.valueOf(p.get("telOrEmail"));
            if (user == null || !(to.equals(str(user, "tel")) || to.equals(str(user, "email")))) {
                answer = fail("用户不存在");
            } else if (!codeMatches(to, p.get("verifyCode"))) {
                answer = fail("验证码错误");
            } else {
                user.addProperty("password", p.get("newPassword"));
                codes.remove(to);
                answer = ok("密码重置成功", null);
            }
        } else if (path.equals("/api/user/update/pwd")) {
            user = byId(p.get("id"));
            if (user == null || !String.valueOf(p.get("oldPassword")).equals(str(user, "password"))) {
                answer = fail("原密码错误");
            } else {
                user.addProperty("password", p.get("newPassword"));
                answer = ok("修改成功", null);
            }
        } else if (user == null && path.startsWith("/api/user/update/")) {
            answer = fail("用户不存在");
        } else if (path.startsWith("/api/user/update/v1/")) {
            for (String key : new String[]{"nikeName", "sex", "birthday", "headPortrait"}) {
                if (p.containsKey(key)) {
                    user.addProperty(key, p.get(key));
                }
            }
            JsonObject simple = new JsonObject();
            for (String key : new String[]{"id", "userName", "nikeName", "sex", "birthday", "headPortrait"}) {
                simple.add(key, user.get(key));
            }
            answer = ok("修改成功", simple);
        } else if (path.startsWith("/api/user/update/username/")) {
            if ("1".equals(str(user, "updUsername"))) {
                answer = fail("用户名只能修改一次");
            } else if (find(p.get("userName")) != null) {
                answer = fail("用户名已存在");
            } else {
                user.addProperty("userName", p.get("userName"));
                user.addProperty("updUsername", 1);
                answer = ok("修改成功", null);
            }
        } else if (path.startsWith("/api/user/update/tel/") || path.startsWith("/api/user/update/email/")) {
            String key = path.startsWith("/api/user/update/tel/") ? "tel" : "email";
            if (!codeMatches(p.get(key), p.get("verifyCode"))) {
                answer = fail("验证码错误");
            } else {
                user.addProperty(key, p.get(key));
                codes.remove(p.get(key));
                answer = ok("修改成功", null);
            }
        } else {
            return false;
        }
        StandInServer.json(exchange, answer);
        return true;
    }

    /** The user whose user name or phone number this is, or null. */
    public JsonObject find(String nameOrTel) {
        for (JsonElement e : platform.seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (nameOrTel != null && !nameOrTel.isEmpty() && (nameOrTel.equals(str(u, "userName")) || nameOrTel.equals(str(u, "tel")))) {
                return u;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    JsonObject byId(String id) {
        for (JsonElement e : platform.seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private long nextId() {
        long max = 0;
        for (JsonElement e : platform.seed.getAsJsonArray("users")) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private boolean codeMatches(String to, String code) {
        return to != null && code != null && code.equals(codes.get(to));
    }

    private void register(String name, String password, String tel, String channel) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("userName", name);
        u.addProperty("password", password);
        u.addProperty("tel", tel == null ? "" : tel);
        u.addProperty("email", "");
        u.addProperty("nikeName", "");
        u.addProperty("sex", "");
        u.addProperty("birthday", "");
        u.addProperty("headPortrait", "");
        u.addProperty("updUsername", 0);
        u.addProperty("boxchannel", channel);
        platform.seed.getAsJsonArray("users").add(u);
    }

    /** The user as the app's SysUser, without the password. */
    private static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    private static JsonObject ok(String msg, Object content) {
        return StandInServer.envelope(1, msg, content);
    }

    private static JsonObject fail(String msg) {
        return StandInServer.envelope(0, msg, null);
    }
}
