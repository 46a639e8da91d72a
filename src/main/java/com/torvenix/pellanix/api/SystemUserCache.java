package com.torvenix.pellanix.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvenix.downframework.manager.AppLauncher;
import com.torvenix.downframework.util.PrefsStore;

/**
 * The logged-in user and the per-user state the screens share. It is kept as one JSON entry in
 * the common preferences: load() returns a fresh copy, save() replaces the stored user, and each
 * static setter changes one value of the stored user. The two novice-guide flags belong to the
 * device: they are kept in entries of their own, so that neither a new login nor a logout shows
 * the guides again.
 */
public class SystemUserCache {
    private static final String PREFS_KEY = "system_user_cache";
    private static final String MANAGE_STATUS_KEY = "system_user_manage_guide";
    private static final String SLIDING_STATUS_KEY = "system_user_sliding_guide";
    private static final Gson GSON = new Gson();

    /**
     * -1 until a user has been saved.
     */
    public long id = -1L;
    /**
     * Empty until a user has been saved: callers put it into request maps, which take no null.
     */
    public String token = "";
    public String userName;
    public String password;
    public String nickname;
    public String sex;
    public String birthday;
    public String tel;
    public String email;
    /**
     * Index of the chosen built-in head icon, starting at 1, e.g. "3".
     */
    public String headPortrait;
    public String boxChannel;
    public int platformId;
    public int money;
    /**
     * 1 once the user name has been changed (it can be changed only once).
     */
    public int updUsername;
    public boolean loginStatus;

    /**
     * 当前游戏豆
     */
    public String points = "0";
    /**
     * 今天签到获得的游戏豆
     */
    private String signPoints;
    /**
     * 今天是否已签到
     */
    public boolean sign;
    /**
     * Seconds a downloaded game must be kept before the download task counts; -1 until the
     * server has sent it.
     */
    public int experienceTime = -1;
    /**
     * 已完成的下载任务次数
     */
    public int userTaskTimes;
    /**
     * 下载任务次数上限
     */
    public int upLimit;
    /**
     * 未领取的记录数
     */
    public int notReceivedRecordNum;
    public boolean unReadReplyStatus;
    /**
     * The novice guides of the manage page and of the side menu have been shown.
     */
    public transient boolean manageStatus;
    public transient boolean slidingStatus;

    /**
     * Filled by load() from the stored values: auth is the access token sent in the auth header,
     * userId the user id, loggedIn the login status and avatar the head icon index.
     */
    public transient String auth;
    public transient long userId;
    public transient boolean loggedIn;
    public transient String avatar;
    /**
     * Set by load(): a copy of the stored user, not a new one that a login fills.
     */
    private transient boolean loaded;

    public SystemUserCache() {
    }

    /**
     * Returns the stored user, or a new SystemUserCache (id -1, not logged in) when none is
     * stored or the preferences are not set up yet.
     */
    public static synchronized SystemUserCache load() {
        SystemUserCache cache = null;
        String json = PrefsStore.getString(PREFS_KEY);
        if (!TextUtils.isEmpty(json)) {
            try {
                cache = GSON.fromJson(json, SystemUserCache.class);
            } catch (JsonParseException e) {
                cache = null;
            }
        }
        if (cache == null) {
            cache = new SystemUserCache();
        }
        cache.auth = cache.token;
        cache.userId = cache.id;
        cache.loggedIn = cache.loginStatus;
        cache.avatar = cache.headPortrait;
        cache.loaded = true;
        cache.manageStatus = PrefsStore.getBoolean(MANAGE_STATUS_KEY);
        cache.slidingStatus = PrefsStore.getBoolean(SLIDING_STATUS_KEY);
        return cache;
    }

    /**
     * Replaces the stored user with this one; every field not set on it is stored as its default,
     * but a new login of the stored user keeps the state of the day's tasks that the task checks
     * stored. The id is also kept where the download framework reads the user of its download
     * records.
     */
    public static synchronized void save(SystemUserCache systemUserCache) {
        SystemUserCache stored = systemUserCache.loaded ? null : load();
        if (stored != null && stored.id == systemUserCache.id) {
            systemUserCache.signPoints = stored.signPoints;
            systemUserCache.sign = stored.sign;
            systemUserCache.experienceTime = stored.experienceTime;
            systemUserCache.userTaskTimes = stored.userTaskTimes;
            systemUserCache.upLimit = stored.upLimit;
            systemUserCache.notReceivedRecordNum = stored.notReceivedRecordNum;
        }
        PrefsStore.putString(PREFS_KEY, GSON.toJson(systemUserCache));
        PrefsStore.putLong(AppLauncher.appIdKey, systemUserCache.id);
    }

    /**
     * 注销：删除保存的用户
     */
    public static synchronized void clear() {
        PrefsStore.removeCommon(PREFS_KEY);
    }

    public static synchronized String getSignPoints() {
        return load().signPoints;
    }

    public static synchronized void setToken(String token) {
        SystemUserCache cache = load();
        cache.token = token;
        save(cache);
    }

    public static synchronized void setUserName(String userName) {
        SystemUserCache cache = load();
        cache.userName = userName;
        save(cache);
    }

    public static synchronized void setPassword(String password) {
        SystemUserCache cache = load();
        cache.password = password;
        save(cache);
    }

    public static synchronized void setNickname(String nickname) {
        SystemUserCache cache = load();
        cache.nickname = nickname;
        save(cache);
    }

    public static synchronized void setSex(String sex) {
        SystemUserCache cache = load();
        cache.sex = sex;
        save(cache);
    }

    public static synchronized void setBirthday(String birthday) {
        SystemUserCache cache = load();
        cache.birthday = birthday;
        save(cache);
    }

    public static synchronized void setTel(String tel) {
        SystemUserCache cache = load();
        cache.tel = tel;
        save(cache);
    }

    public static synchronized void setHeadPortrait(String headPortrait) {
        SystemUserCache cache = load();
        cache.headPortrait = headPortrait;
        save(cache);
    }

    public static synchronized void setUpdUsername(int updUsername) {
        SystemUserCache cache = load();
        cache.updUsername = updUsername;
        save(cache);
    }

    public static synchronized void setPoints(int points) {
        SystemUserCache cache = load();
        cache.points = String.valueOf(points);
        save(cache);
    }

    /**
     * Stores the points the sign-in of today gave, as the server sent them (read back with
     * getSignPoints).
     */
    public static synchronized void setExperienceTime(String signPoints) {
        SystemUserCache cache = load();
        cache.signPoints = signPoints;
        save(cache);
    }

    /**
     * Stores the experience time in seconds.
     */
    public static synchronized void setExperienceTime(int experienceTime) {
        SystemUserCache cache = load();
        cache.experienceTime = experienceTime;
        save(cache);
    }

    public static synchronized void setSingStatus(boolean sign) {
        SystemUserCache cache = load();
        cache.sign = sign;
        save(cache);
    }

    public static synchronized void setUserTaskTimes(int userTaskTimes) {
        SystemUserCache cache = load();
        cache.userTaskTimes = userTaskTimes;
        save(cache);
    }

    public static synchronized void setUpLimit(int upLimit) {
        SystemUserCache cache = load();
        cache.upLimit = upLimit;
        save(cache);
    }

    public static synchronized void setNotReceivedRecordNum(int notReceivedRecordNum) {
        SystemUserCache cache = load();
        cache.notReceivedRecordNum = notReceivedRecordNum;
        save(cache);
    }

    public static synchronized void setUnReadReplyStatus(boolean unReadReplyStatus) {
        SystemUserCache cache = load();
        cache.unReadReplyStatus = unReadReplyStatus;
        save(cache);
    }

    public static synchronized void setManageStatus(boolean manageStatus) {
        PrefsStore.putBoolean(MANAGE_STATUS_KEY, manageStatus);
    }

    public static synchronized void setSlidingStatus(boolean slidingStatus) {
        PrefsStore.putBoolean(SLIDING_STATUS_KEY, slidingStatus);
    }
}
