// Stand-in for the TalkingData analytics SDK (not served): records nothing, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    /**
     * Nothing here reads this flag, unlike the SDK, where it switches logging.
     */
    public static boolean LOG_ON = false;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
