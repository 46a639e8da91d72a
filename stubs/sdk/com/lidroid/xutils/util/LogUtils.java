// Stand-in for xUtils 2.x LogUtils (not served): error logging.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xUtils";

    private LogUtils() {
    }

    /** Logs an error with its throwable. */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
