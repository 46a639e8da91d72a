/*
 * Stores DownloadRecord rows in one SQLite table through a singleton: getInstance gives the
 * object, init opens the helper on the application context, and every other call goes through
 * db(), which throws until init has run. Records are matched either by the row id that insert
 * writes back into the record, or by app id. All public methods synchronize on the one instance,
 * so reads and writes never interleave.
 */
package com.torvenix.downframework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录的数据库访问（SQLite）。init(Context) must run once, e.g. in Application.onCreate,
 * before any other call.
 */
public class DownloadRecordDao {
    private static final String DB_NAME = "download_record.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download_record";
    private static final String COL_ID = "_id";
    private static final String COL_STATUS = "status";
    private static final String COL_USER_ID = "user_id";
    private static final String COL_APP_ID = "app_id";
    private static final String COL_FINISH_TIME = "finish_time";
    private static final String COL_UPDATE_TIME = "update_time";

    private static DownloadRecordDao instance;
    private SQLiteOpenHelper helper;

    private DownloadRecordDao() {
    }

    public static synchronized DownloadRecordDao getInstance() {
        if (instance == null) {
            instance = new DownloadRecordDao();
        }
        return instance;
    }

    /**
     * Calling init again closes the old helper first, so only one helper holds the database at a
     * time.
     */
    public synchronized void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COL_STATUS + " INTEGER NOT NULL, "
                        + COL_USER_ID + " INTEGER NOT NULL, "
                        + COL_APP_ID + " INTEGER, "
                        + COL_FINISH_TIME + " INTEGER NOT NULL, "
                        + COL_UPDATE_TIME + " INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade drops the table and recreates it, so every stored record is lost when
                // the version changes.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /**
     * getWritableDatabase opens or creates the file on its first call, and runs onCreate when the
     * table does not exist yet.
     */
    private SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("DownloadRecordDao.init(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    public synchronized void insert(DownloadRecord record) {
        long id = db().insert(TABLE, null, toValues(record));
        // SQLiteDatabase.insert returns -1 on failure, and that value becomes the record's id.
        record.setId(id);
    }

    /**
     * 更新记录（按插入时得到的 id）
     */
    public synchronized void update(DownloadRecord record) {
        db().update(TABLE, toValues(record), COL_ID + "=?", new String[]{String.valueOf(record.getId())});
    }

    /**
     * 应用最近一条下载记录，没有时返回 null
     */
    public synchronized DownloadRecord queryByAppId(long appId) {
        // Sorting by id descending with a limit of 1 picks the newest row, because ids grow with
        // each insert. For example, rows 3 and 7 for one app return row 7.
        Cursor cursor = db().query(TABLE, null, COL_APP_ID + "=?", new String[]{String.valueOf(appId)},
                null, null, COL_ID + " DESC", "1");
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized List<DownloadRecord> loadAll() {
        List<DownloadRecord> records = new ArrayList<DownloadRecord>();
        // Ordered by ascending id, so records come back in insert order; an empty table gives an
        // empty list.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, COL_ID);
        try {
            while (cursor.moveToNext()) {
                records.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * 删除应用的全部下载记录
     */
    public synchronized void delete(Long appId) {
        // In SQL, = never matches NULL, so a null app id needs IS NULL to find the rows stored
        // without one.
        if (appId == null) {
            db().delete(TABLE, COL_APP_ID + " IS NULL", null);
        } else {
            db().delete(TABLE, COL_APP_ID + "=?", new String[]{String.valueOf(appId)});
        }
    }

    private static ContentValues toValues(DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put(COL_STATUS, record.getStatus());
        values.put(COL_USER_ID, record.getUserId());
        // A null app id is stored as SQL NULL, which the nullable app_id column allows.
        values.put(COL_APP_ID, record.getAppId());
        values.put(COL_FINISH_TIME, record.getFinishTime());
        values.put(COL_UPDATE_TIME, record.getUpdateTime());
        return values;
    }

    private static DownloadRecord fromCursor(Cursor cursor) {
        // Cursor.getLong returns 0 for a NULL value, so isNull is checked first to give back a
        // null app id instead of 0.
        int appIdIndex = cursor.getColumnIndexOrThrow(COL_APP_ID);
        return new DownloadRecord(
                cursor.getLong(cursor.getColumnIndexOrThrow(COL_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COL_STATUS)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COL_USER_ID)),
                cursor.isNull(appIdIndex) ? null : cursor.getLong(appIdIndex),
                cursor.getLong(cursor.getColumnIndexOrThrow(COL_FINISH_TIME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COL_UPDATE_TIME)));
    }
}
