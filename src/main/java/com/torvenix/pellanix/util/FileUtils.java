/*
 * Copies one asset from the APK into a directory on disk, creating the directory when needed and
 * making the copied file executable.
 */
package com.torvenix.pellanix.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 把 assets 中的 assetName 拷贝为目录 dir 下的 fileName（已存在则覆盖），并设为可执行
     */
    public static void copyAssetToDir(String assetName, AssetManager assetManager, String dir, String fileName)
            throws IOException {
        File directory = new File(dir);
        // mkdirs is checked only when the directory is missing; a failure is raised as IOException
        // before any asset is opened.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        File target = new File(directory, fileName);
        InputStream in = assetManager.open(assetName);
        try {
            // FileOutputStream truncates an existing target, so an older copy is replaced, not
            // appended to.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // The nested finally blocks close the output and then the input even when reading
                // or writing throws.
                out.close();
            }
        } finally {
            in.close();
        }
        // The false argument grants execute permission to all users, not just the owner; the
        // boolean result is not checked.
        target.setExecutable(true, false);
    }
}
