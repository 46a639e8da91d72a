/*
 * Keeps one username and one numeric id in PrefsStore under two fixed keys, so one screen can
 * write them and a later screen can read them back; each setter overwrites the previous value.
 */
package com.torvenix.pellanix.util;

import com.torvenix.downframework.util.PrefsStore;

/**
 * 找回密码流程中暂存的用户（查到的用户名和id），供重置密码页使用
 */
public class TempPreferences {

    private static final String KEY_TEMP_USERNAME = "temp_username";

    private static final String KEY_TEMP_ID = "temp_user_id";

    public static void setTempUsername(String username) {
        PrefsStore.putString(KEY_TEMP_USERNAME, username);
    }

    public static String getTempUsername() {
        return PrefsStore.getString(KEY_TEMP_USERNAME);
    }

    public static void setTempId(long id) {
        PrefsStore.putLong(KEY_TEMP_ID, id);
    }

    public static long getTempId() {
        return PrefsStore.getLong(KEY_TEMP_ID);
    }
}
