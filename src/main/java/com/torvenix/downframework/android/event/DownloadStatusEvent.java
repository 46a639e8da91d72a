/*
 * Carries any object in data; the constructor does not check its type.
 */
package com.torvenix.downframework.android.event;

/**
 * 下载状态变化（取消、失败、重置），data 为对应的 AppInfo
 */
public class DownloadStatusEvent {
    public final Object data;

    public DownloadStatusEvent(Object data) {
        this.data = data;
    }
}
