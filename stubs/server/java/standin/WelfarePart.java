// Stand-in for the welfare part of the platform API (the app's BamenApi): the daily sign-in (once a
// day; signing again answers with the day's sign-in) and its streak, the red packet, the
// download-experience task with its reward records (claimed or not), the points history, and the
// invitations. Each user's welfare state comes from data/welfare.json;
// the points live in the platform's users (the seed's "accounts" join them), the tasks (sign-in
// points, download limit) in the catalogue, whose task checks read the state kept here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class WelfarePart implements PlatformBackend.Part {
    private static final int PAGE_SIZE = 10;

    private final PlatformBackend platform;
    private final JsonObject seed;
    /** Each user's welfare state by user id: lastSign, continuedSign, userTaskTimes, redPacket, records, history. */
    private final JsonObject users;
    private int nextRecordId = 5000;

    WelfarePart(PlatformBackend platform, String files) {
        this.platform = platform;
        seed = StandInServer.seed("welfare.json", JsonObject.class, files);
        users = seed.getAsJsonObject("users");
        for (Map.Entry<String, JsonElement> e : users.entrySet()) {
            JsonObject u = start(e.getValue().getAsJsonObject());
            if (u.has("signedDaysAgo")) {
                u.addProperty("lastSign", LocalDate.now().minusDays(u.remove("signedDaysAgo").getAsInt()).toString());
            }
        }
        // The seed's users join the platform's, which hold their beans (points).
        platform.seed.getAsJsonArray("users").addAll(seed.getAsJsonArray("accounts"));
        platform.catalog.welfare = this;
    }

    @Override
    public synchronized boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        JsonObject answer;
        switch (path) {
            case "/api/task/doTask":
                answer = doTask(p.get("userId"), p.get("taskCode"), p.get("isDoTask"));
                break;
            case "/api/task/receive":
                answer = receive(p.get("userId"), Integer.parseInt(p.get("taskRecordId")));
                break;
            case "/api/task/record/listPage":
                answer = records(p.get("userId"), "1".equals(p.get("isReceived")), p.get("taskCode"),
                        Integer.parseInt(p.get("pageNum")), p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : PAGE_SIZE);
                break;
            case "/api/task/record/batchDelete":
                answer = delete(p.get("userId"), Arrays.asList(p.get("ids").split(",")));
                break;
            case "/api/points/listPage":
                answer = points(p.get("userId"), p.get("pointsFlag"), Integer.parseInt(p.get("pageNum")));
                break;
            case "/api/userInvitation/friendsCount":
                // Each friend who joined gave the inviter the reward.
                int joined = friends(p.get("userId")).size();
                JsonObject count = new JsonObject();
                count.addProperty("successCount", joined);
                count.addProperty("amountStr", String.format("%.2f", joined * seed.get("inviteReward").getAsDouble()));
                answer = StandInServer.envelope(1, "成功", count);
                break;
            case "/api/userInvitation/friendsList":
                answer = StandInServer.envelope(1, "成功", friends(p.get("userId")));
                break;
            case "/api/userInvitation/getUrl":
                JsonObject invite = seed.getAsJsonObject("invitation").deepCopy();
                invite.addProperty("linkUrl", invite.get("linkUrl").getAsString() + "?inviteCode=BM" + p.get("userId"));
                answer = StandInServer.envelope(1, "成功", invite);
                break;
            case "/api/userInvitation/count":
                // A share of the invitation was made; the call names no user.
                seed.addProperty("shares", seed.get("shares").getAsInt() + 1);
                answer = StandInServer.envelope(1, "成功", null);
                break;
            default:
                return false;
        }
        StandInServer.json(exchange, answer);
        return true;
    }

    /** The user's own state of a task the catalogue checks: done today, streak, counts, red packet. */
    synchronized void state(String userId, JsonObject task) {
        JsonObject u = user(userId);
        switch (task.get("taskCode").getAsString()) {
            case "sign":
                if (u.has("lastSign")) {
                    LocalDate last = LocalDate.parse(u.get("lastSign").getAsString());
                    boolean today = last.equals(LocalDate.now());
                    task.addProperty("isDone", today ? 1 : task.get("isDone").getAsInt());
                    // A streak runs on only from yesterday's sign-in.
                    task.addProperty("continuedSign", today || last.equals(LocalDate.now().minusDays(1)) ? u.get("continuedSign").getAsString() : "0");
                }
                break;
            case "download":
                task.addProperty("userTaskTimes", u.get("userTaskTimes").getAsInt());
                task.addProperty("notReceivedRecordNum", unclaimed(u));
                break;
            case "grabredpacket":
                task.addProperty("isDone", u.get("redPacket").getAsInt() > 0 ? 0 : 1);
                break;
        }
    }

    private JsonObject doTask(String userId, String code, String isDoTask) {
        JsonObject u = user(userId);
        JsonObject account = account(userId);
        JsonObject done = new JsonObject();
        if (account == null) {
            return StandInServer.envelope(0, "用户不存在", null);
        }
        switch (code) {
            case "sign":
                LocalDate today = LocalDate.now();
                JsonObject sign = task("sign");
                // Signed already today: the answer is today's sign-in again, with no new beans.
                if (!u.has("lastSign") || !LocalDate.parse(u.get("lastSign").getAsString()).equals(today)) {
                    boolean running = u.has("lastSign") && LocalDate.parse(u.get("lastSign").getAsString()).equals(today.minusDays(1));
                    u.addProperty("continuedSign", running ? u.get("continuedSign").getAsInt() + 1 : 1);
                    u.addProperty("lastSign", today.toString());
                    gain(userId, account, sign.get("points").getAsInt(), sign.get("title").getAsString());
                }
                done.addProperty("msg", sign.get("msg").getAsString());
                done.addProperty("points", sign.get("points").getAsString());
                done.addProperty("continuedSign", u.get("continuedSign").getAsString());
                break;
            case "grabredpacket":
                int packet = u.get("redPacket").getAsInt();
                if (packet == 0) {
                    return StandInServer.envelope(0, "红包已领取", null);
                }
                u.addProperty("redPacket", 0);
                // isDoTask=false: the red packet was closed unopened, and is gone.
                if (!"false".equals(isDoTask)) {
                    gain(userId, account, packet, "红包奖励");
                    done.addProperty("msg", seed.get("redPacketMsg").getAsString().replace("{points}", String.valueOf(packet)));
                    done.addProperty("points", String.valueOf(packet));
                }
                break;
            case "download":
                int times = u.get("userTaskTimes").getAsInt();
                if (times >= task("download").get("upLimit").getAsInt()) {
                    return StandInServer.envelope(0, "今日下载体验奖励已达上限", null);
                }
                u.addProperty("userTaskTimes", times + 1);
                int reward = seed.get("downloadPoints").getAsInt();
                JsonObject record = new JsonObject();
                record.addProperty("id", nextRecordId++);
                record.addProperty("userId", Integer.parseInt(userId));
                record.addProperty("taskCode", "download");
                record.addProperty("appIcon", seed.get("downloadIcon").getAsString());
                record.addProperty("content", "下载体验游戏奖励" + reward + "游戏豆");
                record.addProperty("points", reward);
                record.addProperty("isReceived", 0);
                u.getAsJsonArray("records").add(record);
                break;
            default:
                return StandInServer.envelope(0, "任务不存在", null);
        }
        done.addProperty("userPoints", String.valueOf(beans(account)));
        done.addProperty("userTaskTimes", u.get("userTaskTimes").getAsInt());
        done.addProperty("notReceivedRecordNum", unclaimed(u));
        return StandInServer.envelope(1, "成功", done);
    }

    /** Claims a done task's reward: only the user's own record not claimed yet. */
    private JsonObject receive(String userId, int recordId) {
        JsonObject u = user(userId);
        JsonObject account = account(userId);
        for (JsonElement e : u.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsInt() == recordId && r.get("isReceived").getAsInt() == 0 && account != null) {
                LocalDateTime now = LocalDateTime.now();
                r.addProperty("isReceived", 1);
                r.addProperty("taskDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                r.addProperty("taskTime", now.format(DateTimeFormatter.ofPattern("HH:mm")));
                gain(userId, account, r.get("points").getAsInt(), r.get("content").getAsString());
                JsonObject done = new JsonObject();
                done.addProperty("points", r.get("points").getAsString());
                done.addProperty("userPoints", String.valueOf(beans(account)));
                done.addProperty("notReceivedRecordNum", unclaimed(u));
                return StandInServer.envelope(1, "成功", done);
            }
        }
        return StandInServer.envelope(0, "任务未完成或奖励已领取", null);
    }

    /** The user's reward records, claimed or not, the newest claimed first. */
    private JsonObject records(String userId, boolean received, String taskCode, int pageNum, int size) {
        JsonArray all = new JsonArray();
        for (JsonElement e : user(userId).getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if ((r.get("isReceived").getAsInt() == 1) == received && (taskCode == null || taskCode.equals(r.get("taskCode").getAsString()))) {
                all.add(r);
            }
        }
        if (received) {
            JsonArray newest = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                newest.add(all.get(i));
            }
            all = newest;
        }
        JsonObject body = StandInServer.envelope(1, "成功", PlatformBackend.page(all, pageNum, size));
        body.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        return body;
    }

    private JsonObject delete(String userId, List<String> ids) {
        JsonArray records = user(userId).getAsJsonArray("records");
        int n = 0;
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i).getAsJsonObject();
            if (ids.contains(r.get("id").getAsString()) && r.get("isReceived").getAsInt() == 1) {
                records.remove(i);
                n++;
            }
        }
        return StandInServer.envelope(n > 0 ? 1 : 0, n > 0 ? "成功" : "记录不存在", null);
    }

    /** The user's points history, the newest first; pointsFlag 1 the gains, 2 the spending. */
    private JsonObject points(String userId, String pointsFlag, int pageNum) {
        JsonArray all = new JsonArray();
        for (JsonElement e : user(userId).getAsJsonArray("history")) {
            if (pointsFlag == null || pointsFlag.equals(e.getAsJsonObject().get("pointsFlag").getAsString())) {
                all.add(e);
            }
        }
        JsonObject body = StandInServer.envelope(1, "成功", PlatformBackend.page(all, pageNum, PAGE_SIZE));
        body.addProperty("pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        body.addProperty("hasNextPage", pageNum * PAGE_SIZE < all.size());
        return body;
    }

    /** Adds the points to the user's total and to the top of the history. */
    private void gain(String userId, JsonObject account, int n, String content) {
        account.addProperty("points", beans(account) + n);
        JsonObject entry = new JsonObject();
        entry.addProperty("content", content);
        entry.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        entry.addProperty("pointsFlag", 1);
        entry.addProperty("pointsNum", n);
        JsonArray history = user(userId).getAsJsonArray("history");
        JsonArray out = new JsonArray();
        out.add(entry);
        out.addAll(history);
        user(userId).add("history", out);
    }

    /** The catalogue's task of the code. */
    private JsonObject task(String code) {
        for (JsonElement e : platform.catalog.seed.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("taskCode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no task " + code);
    }

    private static int unclaimed(JsonObject u) {
        int n = 0;
        for (JsonElement e : u.getAsJsonArray("records")) {
            n += e.getAsJsonObject().get("isReceived").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    private JsonArray friends(String userId) {
        JsonElement f = seed.getAsJsonObject("friends").get(userId);
        return f == null ? new JsonArray() : f.getAsJsonArray();
    }

    /** The user's welfare state; a user the seed doesn't name starts with none. */
    private JsonObject user(String userId) {
        if (!users.has(userId)) {
            users.add(userId, start(new JsonObject()));
        }
        return users.getAsJsonObject(userId);
    }

    /** What the seed leaves out of a user's state: no downloads rewarded, no red packet, no records. */
    private static JsonObject start(JsonObject u) {
        if (!u.has("userTaskTimes")) {
            u.addProperty("userTaskTimes", 0);
        }
        if (!u.has("redPacket")) {
            u.addProperty("redPacket", 0);
        }
        if (!u.has("records")) {
            u.add("records", new JsonArray());
        }
        if (!u.has("history")) {
            u.add("history", new JsonArray());
        }
        return u;
    }

    /** The user's beans; a user registered here has none yet. */
    private static int beans(JsonObject account) {
        return account.has("points") ? account.get("points").getAsInt() : 0;
    }

    /** The platform's user, who holds the points; null for an unknown user. */
    private JsonObject account(String userId) {
        for (JsonElement e : platform.seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
