// Stand-in for xUtils 2.x LogUtils (obfuscated name, not served): error logging.
package com.b.a.g;

import android.util.Log;

public class d {

    private static final String TAG = "xUtils";

    private d() {
    }

    /** Logs an error with its throwable. */
    public static void b(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
