/*
 * Routes database files to a bmsq/db folder on external storage when that storage is mounted,
 * falling back to the context's default database location otherwise. Both openOrCreateDatabase
 * overrides resolve their file through getDatabasePath, so any helper built on this wrapper opens
 * the same redirected file.
 */
package com.torvenix.pellanix.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ExternalDbContextWrapper extends ContextWrapper {

    public ExternalDbContextWrapper(Context base) {
        super(base);
    }

    /**
     * 重写这个方法，将创建/打开的数据库放在SD卡中
     * 默认是放在/data/data/package name中
     */
    @Override
    public File getDatabasePath(String name)
    { 
        // 判断是否存在sd卡
        boolean  sdExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (!sdExist) {//如果不存在,
            return super.getDatabasePath(name);
        } else {//如果存在
            // 获取sd卡路径
            String  dbDir    = Environment.getExternalStorageDirectory().toString();
            dbDir += "/bmsq/db";
            String dbPath = dbDir+"/"+name;//数据库路径
            File dirFile = new File(dbDir);
            //判断文件夹是否存在,如果不存在就创建
            if (!dirFile.exists()) {
                // The mkdirs result is not checked; if it fails, createNewFile below throws
                // IOException and the default path is returned.
                dirFile.mkdirs();
            }
            // 数据库文件是否创建成功
            boolean isFileCreateSuccess = false;
            // 判断文件是否存在，不存在则创建该文件
            File dbFile = new File(dbPath);
            if (!dbFile.exists()) {
                try {
                    // An empty file is created ahead of time so the method returns a path that
                    // exists; SQLite treats a zero-length file as a new database.
                    isFileCreateSuccess = dbFile.createNewFile();// 创建文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                isFileCreateSuccess = true;
            }
            // 返回数据库文件对象
            if (isFileCreateSuccess) {
                return dbFile;
            } else {
                return super.getDatabasePath(name);
            }
        }
    }

    @Override 
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not passed on; the redirected file is opened with no
        // cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override 
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) { 
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
