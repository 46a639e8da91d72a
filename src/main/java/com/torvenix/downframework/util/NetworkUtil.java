/*
 * Answers network questions from the active network that ConnectivityManager reports, and opens
 * the system wireless settings. Each check returns false when there is no connectivity service or
 * no active network.
 */
package com.torvenix.downframework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and each caller treats null
        // as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络（当前网络可用）
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    /**
     * 当前网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否已连接或正在连接
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike isNetworkConnected, this is also true while a connection is still being set up.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 当前网络是否为已连接的 WIFI
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected mobile network gives false here; only a connected Wi-Fi network counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 打开系统网络设置
     */
    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
