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
        de.a.a.a.a.b_2 logConfigurator = new de.a.a.a.a.b_2();
        new Date();
        String da = "refreshToken";
        //文件的存放路径
        String file = Environment.getExternalStorageDirectory() + File.separator + "bmlog" + File.separator +da+".log";
        logConfigurator.c(file);
        logConfigurator.a(Level.DEBUG);
        logConfigurator.a("org.apache", Level.INFO);
        logConfigurator.a("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.b("%m%n");
        logConfigurator.a(5 * 1024 * 1024L);
        logConfigurator.a(1);
        logConfigurator.a(true);
        logConfigurator.c(false);
        logConfigurator.b(true);
        logConfigurator.d(true);
        logConfigurator.e(false);
        try {
            logConfigurator.a();
        } catch (Exception e) {
        }
    }
}
