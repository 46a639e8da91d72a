/*
 * Keeps one lazily created manager that opens the database once per application context and hands
 * out the resulting session. init must run before getDaoSession, which throws otherwise. init
 * first opens at the location chosen by databaseContext, and falls back to the plain application
 * context if opening there throws a RuntimeException.
 */
package com.torvenix.pellanix.db;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import org.greenrobot.greendao.database.Database;

/**
 * 应用数据库的入口（单例）。Application 启动时调用 init 打开数据库，之后通过 getDaoSession 取各个 DAO。
 * 有存储权限且存储卡可用时数据库放在存储卡 bmsq/db 下（卸载后仍保留），否则放在应用私有目录。
 */
public class DatabaseManager {

    private static final String DB_NAME = "bamen.db";

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile DatabaseManager instance;

    private AppDaoSession daoSession;

    private Context openedFor;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库。同一个应用实例重复调用时不再重新打开。
     */
    public synchronized void init(Context context) {
        // Falls back to the given context when getApplicationContext returns null, so openedFor is
        // never null after a successful init.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different Context object from the one stored reopens the database and replaces the
        // session; the same object returns at once.
        if (daoSession != null && openedFor == appContext) {
            return;
        }
        Database db;
        try {
            db = new MigratingOpenHelper(databaseContext(appContext), DB_NAME, null).getWritableDb();
        } catch (RuntimeException e) {
            // 存储卡上的数据库打不开时退回私有目录
            db = new MigratingOpenHelper(appContext, DB_NAME, null).getWritableDb();
        }
        daoSession = new AppDaoMaster(db).createSession();
        openedFor = appContext;
    }

    public AppDaoSession getDaoSession() {
        if (daoSession == null) {
            throw new IllegalStateException("DatabaseManager.init(Context) has not been called");
        }
        return daoSession;
    }

    private static Context databaseContext(Context context) {
        // Permission alone is not enough; a card that is not mounted also sends the database to
        // the given context's own storage.
        boolean canWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (canWrite && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new ExternalDbContextWrapper(context);
        }
        return context;
    }
}
