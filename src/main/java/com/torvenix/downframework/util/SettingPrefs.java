/*
 * Stores download settings in the private preference file "pref_setting". setWifiOnlyDownload
 * writes the wifi-only flag under "download_iswifi". isWifiOnlyDownload and isWifiDownloadEnabled
 * both read that key, so they always return the same value. A key that was never set reads as
 * false.
 */
package com.torvenix.downframework.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefs {
    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously before returning; its result is dropped.
        editor.commit();
    }

    public static boolean getBoolean(Context context, String fileName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean(key, false);
        return value;
    }

    public static String prefName = "pref_setting";

    public static String wifiOnlyKey = "download_iswifi";

    public static boolean isWifiOnlyDownload(Context context) {
        return getBoolean(context, prefName, wifiOnlyKey);
    }

    public static void setWifiOnlyDownload(Context context, boolean value) {
        putBoolean(context, prefName, wifiOnlyKey, value);
    }


    public static boolean isWifiDownloadEnabled(Context context) {
        return getBoolean(context, prefName, wifiOnlyKey);
    }
}
