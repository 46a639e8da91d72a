/*
 * Runs the whole rebuild in one transaction, so a failure in any step ends it without marking it
 * successful, and the old tables stay as they were. Tables are handled as a batch: every listed
 * table is renamed before any is created, and only those that existed are copied back. A DAO whose
 * table is new therefore simply gets an empty table.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级：保留旧表中的数据，按新的表结构重建表。
 * 旧表先改名为临时表，再用各DAO的createTable建新表，两边都有的列拷回新表，最后删除临时表。
 * 新增的 NOT NULL 列填 0 或空串，旧表中多出的列丢弃。
 */
public class DbMigrator {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Records only tables that existed before, since only those have a temporary copy to read
        // from.
        List<String> migrated = new ArrayList<>();
        db.beginTransaction();
        try {
            // 1. 旧表改名为临时表
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                String table = new DaoConfig(db, daoClass).tablename;
                String temp = table + TEMP_SUFFIX;
                // Removes any table already bearing the temporary name, so the rename below cannot
                // clash with it.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                if (tableExists(db, table)) {
                    db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
                    migrated.add(table);
                }
            }
            // 2. 按当前结构建表
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                // Called for every DAO, including those with no old table; passing true makes the
                // call CREATE TABLE IF NOT EXISTS.
                createTable(db, daoClass);
            }
            // 3. 拷回数据并删除临时表
            for (String table : migrated) {
                String temp = table + TEMP_SUFFIX;
                copyColumns(db, temp, table);
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Looked up by reflection because createTable is a static method on each generated
            // DAO, not part of AbstractDao. Any failure to look it up or call it becomes an
            // IllegalStateException, which aborts migrate without marking the transaction
            // successful.
            Method method = daoClass.getMethod("createTable", Database.class, boolean.class);
            method.invoke(null, db, true);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create table of " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table});
            // COUNT(*) always yields one row, so the answer rests on whether the count is above
            // zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void copyColumns(Database db, String from, String to) {
        List<String> oldColumns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + from + "\")", null);
        try {
            while (cursor.moveToNext()) {
                oldColumns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }

        List<String> targets = new ArrayList<>();
        List<String> values = new ArrayList<>();
        cursor = db.rawQuery("PRAGMA table_info(\"" + to + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                // Example: old columns _id, TITLE, OLD and new columns _id, TITLE, TIME INTEGER
                // NOT NULL give targets _id, TITLE, TIME and values _id, TITLE, 0; the OLD column
                // is dropped.
                if (oldColumns.contains(name)) {
                    targets.add("\"" + name + "\"");
                    values.add("\"" + name + "\"");
                } else if (cursor.getInt(notNullIndex) == 1) {
                    // Only new NOT NULL columns reach here. A new nullable column is left out of
                    // the insert, so it gets NULL or its declared default.
                    String type = cursor.getString(typeIndex);
                    targets.add("\"" + name + "\"");
                    // The type is matched by substring, so a type containing TEXT gets an empty
                    // string and INTEGER or any other type gets 0.
                    values.add(type != null && type.toUpperCase().contains("TEXT") ? "''" : "0");
                }
            }
        } finally {
            cursor.close();
        }
        // With no shared or required column there is nothing to insert, so the old rows are not
        // carried over before the temporary table is dropped.
        if (targets.isEmpty()) {
            return;
        }
        db.execSQL("INSERT INTO \"" + to + "\" (" + TextUtils.join(",", targets) + ") SELECT "
                + TextUtils.join(",", values) + " FROM \"" + from + "\"");
    }
}
