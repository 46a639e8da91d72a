/*
 * Thin wrappers over android.util.Log. Each message goes through String.valueOf, so a null message
 * is logged as the text null. info always uses the fixed tag.
 */
package com.pellanix.forum.log;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "Logger2";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
