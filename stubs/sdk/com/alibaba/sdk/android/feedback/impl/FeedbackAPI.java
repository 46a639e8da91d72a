// Stand-in for the Alibaba feedback SDK (not served): keeps no key and opens no feedback page, so nothing leaves the machine.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {

    public static void init(Application application, String appKey) {
    }

    public static void openFeedbackActivity() {
    }
}
