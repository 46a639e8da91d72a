/*
 * Sends log lines to Android's Log under a default or given tag, and prints debug lines only while
 * a static flag is on.
 */
package com.torvenix.pellanix.util;

import android.util.Log;

/**
 * 应用的日志工具。debug 级别的日志只在 setDebugEnabled(true) 之后输出，info 和 error 总是输出。
 */
public class LogUtil {

    private static final String TAG = "Bamen";

    /**
     * Static and off by default, so the whole process shares one switch.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            // String.valueOf turns a null message into "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
