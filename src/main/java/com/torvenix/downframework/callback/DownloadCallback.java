package com.torvenix.downframework.callback;

/**
 * 下载回调（onStart / onApkSize / onDownloadSize / onComplete）
 */
public interface DownloadCallback extends DownloadProgressListener {
}
