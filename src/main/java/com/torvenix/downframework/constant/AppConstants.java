/*
 * Holds the download framework's constants. The APK save path is built from the external storage
 * root plus download/apk when the nested class first loads.
 */
package com.torvenix.downframework.constant;

import android.os.Environment;

import java.io.File;

/**
 * 下载框架常量
 */
public class AppConstants {

    private AppConstants() {
    }

    /**
     * 路径常量
     */
    public static class PathConstants {
        /** 安装包下载目录（外部存储下） */
        public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "download" + File.separator + "apk";

        private PathConstants() {
        }
    }
}
