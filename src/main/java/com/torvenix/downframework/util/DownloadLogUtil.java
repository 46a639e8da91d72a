/*
 * Sends error messages to LogUtil under the fixed tag "download".
 */
package com.torvenix.downframework.util;

/**
 * 下载日志（经由 LogUtil，受其开关控制）
 */
public class DownloadLogUtil {
    private static final String TAG = "download";

    private DownloadLogUtil() {
    }

    public static void error(String message) {
        LogUtil.logError(TAG, message);
    }
}
