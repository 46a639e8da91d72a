package com.torvenix.downframework.util;

import android.content.Context;

/**
 * 网络状态工具（同 NetworkUtil）
 */
public class NetworkUtil2 {

    private NetworkUtil2() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * Same as isNetworkAvailable.
     */
    public static boolean isNetworkAvaiable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
