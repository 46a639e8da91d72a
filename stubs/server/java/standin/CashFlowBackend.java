// Stand-in for the cash-flow API (the app's ICashFlowService, HTTPS) and its H5 cashier: each answer
// is computed from the seed data in data/cashflow.json, the platform's users (balance, VIP level)
// and the request. Requests must carry the app's signature and a token that the auth stand-in issued
// to the user. Billing is plain: a recharge order is placed and its cashier page shown, but no order
// is ever paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CashFlowBackend implements HttpHandler {
    private final JsonObject seed;
    /** The platform's state, whose "users" hold each user's coin balance and VIP level. */
    private final JsonObject platform;
    /** The recharge orders placed, by order number; each stays unpaid. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    /** The auth server, whose issued tokens are the ones accepted here. */
    private final AuthBackend auth;

    CashFlowBackend(String files, JsonObject platform, AuthBackend auth) {
        seed = StandInServer.seed("cashflow.json", JsonObject.class, files);
        this.platform = platform;
        this.auth = auth;
    }

    /** Turns the channel's recharge switch on ("1") or off (any other flag). */
    public void rechargeSwitch(String flag) {
        recharge().addProperty("switchFlag", flag);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/taurus/cashier/")) {
            cashier(exchange, orders.get(path.substring("/taurus/cashier/".length())));
            return;
        }
        Map<String, String> p = StandInServer.params(exchange);
        String auth = exchange.getRequestHeaders().getFirst("auth");
        if (!sign(p).equals(p.get("sign"))) {
            StandInServer.json(exchange, StandInServer.envelope(0, "签名错误", null));
            return;
        }
        if (!this.auth.valid(auth, p.get("userId"))) {
            StandInServer.json(exchange, StandInServer.envelope(0, "请先登录", null));
            return;
        }
        JsonObject user = seed.getAsJsonObject("users").getAsJsonObject(p.get("userId"));
        if (user == null) {
            user = new JsonObject();
        }
        Object content;
        switch (path) {
            case "/taurus/api/channelSwitch/info":
                content = seed.get("channelSwitches");
                break;
            case "/taurus/api/bmb/pay/order":
                content = order(exchange, p);
                break;
            case "/taurus/api/bmb/flowingList":
                content = page(list(user, "flowing"), p);
                break;
            case "/taurus/api/consume/bill":
                content = page(bills(list(user, "bills"), p.get("startDate"), p.get("endDate")), p);
                break;
            case "/taurus/api/cardVoucher/allList":
                JsonObject wrap = new JsonObject();
                JsonArray cards = group(user, "cards", p.get("flag"));
                JsonArray vouchers = group(user, "vouchers", p.get("flag"));
                wrap.addProperty("bmbCardTotal", cards.size());
                wrap.add("bmbCards", page(cards, p).get("content"));
                wrap.addProperty("voucherTotal", vouchers.size());
                wrap.add("vouchers", page(vouchers, p).get("content"));
                content = wrap;
                break;
            case "/taurus/api/cardVoucher/bmbCardList":
                content = page(group(user, "cards", p.get("flag")), p);
                break;
            case "/taurus/api/cardVoucher/voucherList":
                content = page(group(user, "vouchers", p.get("flag")), p);
                break;
            case "/taurus/api/bmbCard/userDetails":
                content = find(user, "cards", p.get("relationId"));
                break;
            case "/taurus/api/bmbCard/flowingList":
                JsonObject records = user.has("cardRecords") ? user.getAsJsonObject("cardRecords") : new JsonObject();
                content = page(records.has(p.get("relationId")) ? records.getAsJsonArray(p.get("relationId")) : new JsonArray(), p);
                break;
            case "/taurus/api/voucher/details":
                content = find(user, "vouchers", p.get("relationId"));
                break;
            case "/taurus/api/vip/allPrivilege":
                content = privileges(user, p.get("userId"));
                break;
            case "/taurus/api/vip/userVipLevel":
                JsonObject level = new JsonObject();
                level.addProperty("level", vipLevel(p.get("userId")));
                content = level;
                break;
            default:
                StandInServer.reply(exchange, 404, "{}");
                return;
        }
        StandInServer.json(exchange, content == null
                ? StandInServer.envelope(0, "记录不存在", null)
                : content instanceof String ? StandInServer.envelope(0, (String) content, null)
                : StandInServer.envelope(1, "成功", content));
    }

    /** The app's signature (RequestSigner.buildSignString): MD5 of the sorted "key=value&" pairs and "key=YOUR_SIGN_KEY". */
    private static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!"sign".equals(e.getKey()) && !"key".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=YOUR_SIGN_KEY");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject recharge() {
        for (JsonElement e : seed.getAsJsonArray("channelSwitches")) {
            if ("bmb_recharge".equals(e.getAsJsonObject().get("code").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no bmb_recharge switch");
    }

    /** A new unpaid order of totalAmount cents, paid at its cashier page; refused while recharge is off. */
    private Object order(HttpExchange exchange, Map<String, String> p) {
        if (!"1".equals(recharge().get("switchFlag").getAsString())) {
            return "充值暂未开放";
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "BMR" + p.get("userId") + "-" + orderCount.incrementAndGet());
        order.addProperty("userId", p.get("userId"));
        order.addProperty("totalAmount", Long.parseLong(p.get("totalAmount")));
        order.addProperty("paid", false);
        orders.put(order.get("orderNo").getAsString(), order);
        JsonObject bean = new JsonObject();
        bean.addProperty("type", "WAP");
        bean.addProperty("h5PayUrl", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/taurus/cashier/" + order.get("orderNo").getAsString());
        return bean;
    }

    /** The cashier page of an order: its number, amount and state, which is unpaid. */
    private static void cashier(HttpExchange exchange, JsonObject order) throws IOException {
        if (order == null) {
            StandInServer.reply(exchange, 404, "{}");
            return;
        }
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h1>收银台</h1>"
                + "<p>订单号：" + order.get("orderNo").getAsString() + "</p>"
                + "<p>充值金额：" + String.format("%.2f", order.get("totalAmount").getAsLong() / 100.0) + "元</p>"
                + "<p>订单状态：" + (order.get("paid").getAsBoolean() ? "已支付" : "未支付") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, html.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(html);
        }
    }

    /** The VIP page: the user's balance and total recharge, the levels and each privilege, marked when the user's level has it. */
    private JsonObject privileges(JsonObject user, String userId) {
        JsonObject extend = new JsonObject();
        JsonObject platformUser = platformUser(userId);
        extend.add("bmbAmountStr", platformUser == null ? null : platformUser.get("bmbAmountStr"));
        extend.addProperty("totalRecharge", user.has("totalRecharge") ? user.get("totalRecharge").getAsInt() : 0);
        extend.addProperty("totalRechargeStr", user.has("totalRechargeStr") ? user.get("totalRechargeStr").getAsString() : "0.00");
        JsonArray privileges = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("privileges")) {
            JsonObject privilege = e.getAsJsonObject().deepCopy();
            privilege.addProperty("permissionMark", vipLevel(userId) >= privilege.remove("vipLevel").getAsInt() ? 1 : 0);
            privileges.add(privilege);
        }
        JsonObject out = new JsonObject();
        out.add("userExtend", extend);
        out.add("userVipLevels", seed.get("vipLevels"));
        out.add("userVipPrivilegeVo", privileges);
        return out;
    }

    private JsonObject platformUser(String userId) {
        for (JsonElement e : platform.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int vipLevel(String userId) {
        JsonObject user = platformUser(userId);
        return user == null || !user.has("vipLevel") ? 0 : user.get("vipLevel").getAsInt();
    }

    private static JsonArray list(JsonObject user, String name) {
        return user.has(name) ? user.getAsJsonArray(name) : new JsonArray();
    }

    /** The user's cards or vouchers of a state: 1 usable, 2 used up, 3 expired. */
    private static JsonArray group(JsonObject user, String name, String flag) {
        JsonObject groups = user.has(name) ? user.getAsJsonObject(name) : new JsonObject();
        return groups.has(flag) ? groups.getAsJsonArray(flag) : new JsonArray();
    }

    /** The user's card or voucher with that relation id, whatever its state. */
    private static JsonObject find(JsonObject user, String name, String relationId) {
        for (String flag : new String[]{"1", "2", "3"}) {
            for (JsonElement e : group(user, name, flag)) {
                if (e.getAsJsonObject().get("relationId").getAsString().equals(relationId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The bills created from startDate to endDate (yyyy-MM-dd, either may be empty). */
    private static JsonArray bills(JsonArray all, String startDate, String endDate) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            String day = e.getAsJsonObject().get("createTime").getAsString().substring(0, 10);
            if ((startDate == null || startDate.isEmpty() || day.compareTo(startDate) >= 0)
                    && (endDate == null || endDate.isEmpty() || day.compareTo(endDate) <= 0)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page pageNum of pageSize items, as the app's ModelPageInfo. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int num = Integer.parseInt(p.get("pageNum"));
        int size = Integer.parseInt(p.get("pageSize"));
        int pages = (all.size() + size - 1) / size;
        JsonObject out = new JsonObject();
        out.add("content", PlatformBackend.page(all, num, size));
        out.addProperty("pages", pages);
        out.addProperty("hasNextPage", num < pages);
        return out;
    }
}
