package com.torvenix.downframework.callback;

/**
 * 下载监听（onStart / onProgress / onFinish / onFailure）
 */
public interface DownloadListener extends DownloadProgressListener {
}
