/*
 * Sends debug messages to LogUtil under the caller's tag.
 */
package com.torvenix.downframework.utils;

import com.torvenix.downframework.util.LogUtil;

/**
 * 调试日志（经由 LogUtil，受其开关控制）
 */
public class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        LogUtil.logDebug(tag, message);
    }
}
