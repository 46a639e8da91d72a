/*
 * Carries any object to subscribers in data, with no check on its type.
 */
package com.torvenix.downframework.android.event;

/**
 * 下载任务更新（进度、新增、安装结果），data 为对应的 AppInfo
 */
public class AppUpdateEvent {
    public final Object data;

    public AppUpdateEvent(Object data) {
        this.data = data;
    }
}
