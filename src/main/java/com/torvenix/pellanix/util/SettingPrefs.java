/*
 * Stores and reads boolean settings in private SharedPreferences files, with a wrapper pair for
 * the Wi-Fi-only download flag kept in the pref_setting file.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefs {

    /*sharPrefrence 声明的字符串是为了区分*/
    public static String PREF_NAME_SETTING = "pref_setting";

    /*确定键值对中的Key的字符串*/
    /*是否是Wifi网络下才下载*/
    public static String KEY_DOWNLOAD_WIFI = "download_iswifi";


    // Boolean
    public static void putBoolean(Context context, String name, String key, boolean
            value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously before returning, so a read right afterwards sees the new
        // value.
        editor.commit();
    }

    /**
     * 读取布尔值，默认为 false
     */
    public static boolean getBoolean2(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context
                .MODE_PRIVATE);
        // A key that was never written reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 是否是wifi下载
     */
    public static boolean isDownloadWifi(Context context) {
        return getBoolean2(context, PREF_NAME_SETTING, KEY_DOWNLOAD_WIFI);
    }

    /**
     * 设置是否是wifi下载
     */
    public static void setDownloadWifi(Context context, boolean value) {
        // Writes to the same file and key that isDownloadWifi reads.
        putBoolean(context, PREF_NAME_SETTING, KEY_DOWNLOAD_WIFI,
                value);
    }
}
