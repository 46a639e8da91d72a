// Stand-in for the Umeng analytics SDK's session/page agent (obfuscated name kept for its callers): records nothing, sends nothing.
package com.umeng.a;

import android.content.Context;

public class c_2 {

    /** Session resume (onResume). */
    public static void b(Context context) {
    }

    /** Session pause (onPause). */
    public static void a(Context context) {
    }

    /** Page start. */
    public static void a(String pageName) {
    }

    /** Page end. */
    public static void b(String pageName) {
    }

    /** Whether the SDK catches uncaught exceptions. */
    public static void e(boolean enabled) {
    }
}
