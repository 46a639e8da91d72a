/*
 * Builds the shared request parameters from the cached user: its id as text under "b_user_id", a
 * fixed "auth" of "1", and its token. The map is new on each call, and the static method does not
 * use the stored context.
 */
package com.pellanix.forum.http.params;

import android.content.Context;

import com.torvenix.pellanix.api.SystemUserCache;

import java.util.HashMap;

/**
 * 统一请求参数
 */
public class CommonParams {
    public Context context;

    public CommonParams(Context context) {
        this.context = context;
    }

    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        SystemUserCache user = SystemUserCache.load();
        params.put("b_user_id", user.id + "");
        params.put("auth", "1");
        params.put("token", user.token);

        return params;
    }
}
