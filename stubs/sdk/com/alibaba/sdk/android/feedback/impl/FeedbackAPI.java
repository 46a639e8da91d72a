// Stand-in for the Alibaba feedback SDK (not served): keeps no key and sends nothing; openFeedbackActivity
// opens the stand-in's own plain feedback screen (FeedbackActivity) from the Application given to init.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

public class FeedbackAPI {

    private static Application application;

    public static void init(Application application, String appKey) {
        FeedbackAPI.application = application;
    }

    public static void openFeedbackActivity() {
        application.startActivity(new Intent(application, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
