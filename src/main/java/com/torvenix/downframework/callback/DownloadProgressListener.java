package com.torvenix.downframework.callback;

/**
 * 下载进度监听。The download adapter (manager.DownloadCallback) calls onStart, loading and
 * downProgress; the other methods serve the listeners that use other names for the same events.
 * Every method but onStart has a default (empty, or forwarding to its counterpart), so an
 * implementation overrides only the ones it needs.
 */
public interface DownloadProgressListener {

    /** 下载开始 */
    void onStart();

    /** 下载进度（百分比）; by default forwarded to onProgress. */
    default void loading(int progress) {
        onProgress(progress);
    }

    /** 下载进度（百分比），每次进度回调在 loading 之后调用 */
    default void downProgress(int progress) {
    }

    /** 下载完成; by default forwarded to onFinish. */
    default void downloadComplete() {
        onFinish();
    }

    default void onProgress(int progress) {
    }

    /** By default forwarded to onComplete. */
    default void onFinish() {
        onComplete();
    }

    default void onComplete() {
    }

    default void onFailure(int errorCode) {
    }

    /** 安装包总大小（字节） */
    default void onApkSize(int apkSize) {
    }

    /** 已下载大小（字节） */
    default void onDownloadSize(int downloadSize) {
    }
}
