/*
 * Starts a background check for one app. startPointCheck takes the package name, download URL and
 * run minutes from an AppInfo and hands the context to the shared MessageDispatcher. It then runs
 * a PointCheckTask, which gets that same dispatcher, on a new thread. startPointCheckWithListener
 * instead passes the app straight to a listener supplied by the caller.
 */
package com.torvenix.downframework.manager;

import android.content.Context;

import com.torvenix.downframework.android.listener.AppActionListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.PointCheckTask;
import com.torvenix.downframework.util.LogUtil;

/**
 * 开始后台检查POINTCHECK
 */
public class PointChecker {

    private static PointChecker instance;

    private PointChecker() {

    }

    public static PointChecker getInstance() {
        if (instance == null) {
            instance = new PointChecker();
        }
        return instance;
    }

    /**
     * 开始检查SDKINFO中的POINTCHECK
     *
     * @param context 上下文
     */
    public void startPointCheck(Context context, AppInfo sdkInfo) {
        LogUtil.logDebug("yyb", "开始检查POINTCHECK");
        MessageDispatcher.getInstance().setContext(context);
        PointCheckTask task = new PointCheckTask(context, sdkInfo.getApppackagename(),
                sdkInfo.getDownloadUrl(), sdkInfo.getRunMinute(), MessageDispatcher.getInstance());
        // Each call starts its own thread that nothing keeps track of, so calling twice for the
        // same app runs two tasks at the same time.
        Thread thread = new Thread(task);
        thread.start();
    }


    /**
     * 将应用信息交给回调处理
     *
     * @param listener 调用依赖库的回调
     */
    public void startPointCheckWithListener(Context context, AppInfo info, AppActionListener listener) {
        if (listener != null) {
            listener.onAppAction(context, info);
        }
    }

}
