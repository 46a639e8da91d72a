package com.torvenix.downframework.android.listener;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 应用行为回调：宿主应用接收框架交回的应用信息（如试玩完成后上报积分）
 */
public interface AppActionListener {

    /**
     * An app reached the point the framework checks for. By default the app info is only
     * logged.
     */
    default void onAppAction(Context context, AppInfo info) {
        logAppInfo(context, info);
    }

    void logAppInfo(Context context, AppInfo info);
}
