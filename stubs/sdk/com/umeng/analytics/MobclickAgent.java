// Stand-in for the Umeng analytics SDK's session/page agent (MobclickAgent): records nothing, sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Session resume (onResume). */
    public static void onResume(Context context) {
    }

    /** Session pause (onPause). */
    public static void onPause(Context context) {
    }

    /** Page start. */
    public static void onPageStart(String pageName) {
    }

    /** Page end. */
    public static void onPageEnd(String pageName) {
    }

    /** Whether the SDK catches uncaught exceptions. */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
