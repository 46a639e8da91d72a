/*
 * Reads the install channel once from the manifest meta-data and caches it in a static field, and
 * reads the version code and name from PackageManager. Every channel getter returns that same
 * cached string, so event prefixes, reports and update checks all see one value for the life of
 * the process.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 安装渠道和版本信息。渠道取自清单 meta-data "UMENG_CHANNEL"（其次 "CHANNEL"），都没有时为 "bamen"。
 * 渠道号也用作统计事件名的前缀、登录注册时上报的渠道以及检查更新时的渠道参数。
 */
public class ChannelUtil {

    private static final String DEFAULT_CHANNEL = "bamen";

    /**
     * Keys are tried in this order; the first key with a non-empty value wins.
     */
    private static final String[] CHANNEL_KEYS = {"UMENG_CHANNEL", "CHANNEL"};

    /**
     * Filled on the first getChannel call and never reset afterwards.
     */
    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            channel = readChannel(context);
        }
        return channel;
    }

    /**
     * Like the getters below, an alias that returns exactly the cached channel.
     */
    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }

    public static String getChannelTag(Context context) {
        return getChannel(context);
    }

    public static String getChannelNumber(Context context) {
        return getChannel(context);
    }

    public static String getCheckAppType(Context context) {
        return getChannel(context);
    }

    public static String getEventPrefix(Context context) {
        return getChannel(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns an empty string rather than null when the version name is absent.
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static String readChannel(Context context) {
        // A null context on the first call caches the default, so later calls with a real context
        // still return it.
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : CHANNEL_KEYS) {
                    // Bundle.get is used because a numeric manifest value such as 1001 is stored
                    // as an Integer, not a String; toString covers both cases.
                    Object value = metaData.get(key);
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        return value.toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("ChannelUtil", "read channel failed: " + e.getMessage());
        }
        // Reached when there is no meta-data, no key matches, or the lookup failed.
        return DEFAULT_CHANNEL;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
