/*
 * Passes every download event on as the parent DownloadCallback does. On each loading update it
 * also reports the total and current byte counts to the listener's size hooks.
 */
package com.torvenix.downframework.manager;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 下载请求回调：与 DownloadCallback 相同，另把字节数报给 onApkSize / onDownloadSize
 */
public class DownloadRequestCallback extends DownloadCallback {
    private final com.torvenix.downframework.callback.DownloadCallback sizeListener;

    public DownloadRequestCallback(com.torvenix.downframework.callback.DownloadCallback listener, AppInfo appInfo) {
        super(listener, appInfo);
        this.sizeListener = listener;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // The listener may be null; then only the parent's handling runs.
        if (sizeListener != null) {
            sizeListener.onApkSize((int) total);
            sizeListener.onDownloadSize((int) current);
        }
    }
}
