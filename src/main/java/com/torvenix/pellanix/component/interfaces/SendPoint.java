/*
 * Lazily created singleton that receives AppActionListener callbacks and logs each AppInfo at
 * error level. The client field is filled only when a members injector is run on the instance, so
 * getInstance alone returns an object whose client is null.
 */
package com.torvenix.pellanix.component.interfaces;

import android.content.Context;
import android.os.Handler;

import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.downframework.android.listener.AppActionListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.LogUtil;

import javax.inject.Inject;

public class SendPoint implements AppActionListener {
    Handler handler = new Handler();
    private static SendPoint instance = null;

    @Inject
    CommonClient client;

    /**
     * Logs the given app info.
     */
    @Override
    public void logAppInfo(Context context, AppInfo info) {
       LogUtil.logError(this, "Appinfo is : " + info.toString());
    }

    public static SendPoint getInstance() {
        if (instance == null) {
            instance = new SendPoint();
        }
        return instance;
    }

    private SendPoint() {
    }
}
