/*
 * Carries one AppInfo twice, typed in appInfo and as Object in data, so either field can be read.
 */
package com.torvenix.downframework.android.event;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 应用信息变化（如删除下载任务），appInfo 与 data 为同一对象
 */
public class AppInfoEvent {
    public final AppInfo appInfo;
    public final Object data;

    public AppInfoEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
        this.data = appInfo;
    }
}
