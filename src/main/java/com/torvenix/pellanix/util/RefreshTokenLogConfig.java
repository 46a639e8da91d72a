/*
 * Sets up log4j so that DEBUG and above go to a size-capped file on external storage, with only
 * INFO and above for the org.apache package and no logcat output.
 */
package com.torvenix.pellanix.util;

import android.os.Environment;

import java.io.File;
import java.util.Date;

import org.apache.log4j.Level;

public class RefreshTokenLogConfig {
    /**
     * 配置 log4j，日志写入存储卡 bmlog/refreshToken.log
     */
    public static void configure() {
        de.mindpipe.android.logging.log4j.LogConfigurator logConfigurator = new de.mindpipe.android.logging.log4j.LogConfigurator();
        new Date();
        String da = "refreshToken";
        //文件的存放路径
        String file = Environment.getExternalStorageDirectory() + File.separator + "bmlog" + File.separator +da+".log";
        logConfigurator.setFileName(file);
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setLevel("org.apache", Level.INFO);
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.setLogCatPattern("%m%n");
        // Rolls over at 5 MB and keeps one backup file, so the log uses at most about 10 MB.
        logConfigurator.setMaxFileSize(5 * 1024 * 1024L);
        logConfigurator.setMaxBackupSize(1);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setUseLogCatAppender(false);
        logConfigurator.setUseFileAppender(true);
        logConfigurator.setResetConfiguration(true);
        logConfigurator.setInternalDebugging(false);
        // Configuration errors, such as an unwritable log path, are swallowed without any report.
        try {
            logConfigurator.configure();
        } catch (Exception e) {
        }
    }
}
