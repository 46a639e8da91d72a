/*
 * Carries one AppInfo to subscribers, typed only as Object in its data field.
 */
package com.torvenix.downframework.android.event;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 下载开始或完成：订阅者据此刷新下载标识
 */
public class AppFinishEvent {
    public final Object data;

    public AppFinishEvent(AppInfo appInfo) {
        this.data = appInfo;
    }
}
