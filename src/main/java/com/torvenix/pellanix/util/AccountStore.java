/*
 * Persists a single username, password and channel triple, each passed through CryptoUtils.encrypt
 * before writing and CryptoUtils.decrypt after reading. The primary store is row _id 1 of the user
 * table in an SQLite file. That file sits on external storage when write permission is held, and
 * in the app's files directory otherwise. A SharedPreferences file, likewise redirected to
 * external storage by reflection when permitted, is the fallback when database work throws, and
 * the source that refills an empty database row. Every method shares the static context and
 * database fields, so setContext must run first and initTable should run before the first load or
 * save.
 */
package com.torvenix.pellanix.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;

import java.io.File;
import java.lang.reflect.Field;

import pub.devrel.easypermissions.EasyPermissions;

public class AccountStore {
    /**
     * 应用的上下文环境，用来初始化数据库操作
     */
    private static Context appContext;
    /**
     * 初始化SQLite数据库操作
     */
    private static SQLiteDatabase database;

    /**
     * 存储卡根目录
     */
    private static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * 存储账号的目录，跟具体的文件名无关
     */
    private static final String accountDir = storageRoot + File.separator + "bmsq" + File.separator + "accountSave";

    /**
     * 账户保存的xml
     */
    private static final String PREF_NAME = "account_save";
    /**
     * SQLITE 数据表名称
     */
    private static final String TABLE_NAME = "user";

    /**
     * 保存于读取存储卡内容所需的权限
     */
    private static final String[] storagePermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 设置账号数据库存储的上下文。
     *
     * @param context 上下文
     */
    public static void setContext(Context context) {
        // Every other method reads this field, so call this before them; the reference is held
        // statically for the life of the process.
        AccountStore.appContext = context;
    }

    /**
     * 判断是否设置了上下文
     * @return 是否缺失上下文
     */
    public static boolean isContextMissing() {
        return appContext == null;
    }

    /**
     * 初始化数据表，若不存在则创建数据表。
     */
    public static void initTable() {
        try {
            // Reopens and replaces the shared handle used by all later reads and writes.
            database = openDatabase(appContext);
            database.execSQL("create table if not exists " + TABLE_NAME + " ( "
                    + "_id integer primary key autoincrement, " +
                    "username text not null, password text not null, channel text not null)");

            // create table if not exists leaves an existing table untouched, so a table made
            // without channel gets the column here; the ALTER adds it as nullable text, unlike the
            // create statement.
            if (!hasColumn(database, TABLE_NAME, "channel")) {
                database.execSQL(String.format("ALTER TABLE %s ADD %s %s",
                        TABLE_NAME, "channel", "text"));
            }
        } catch (Throwable e) {
            // Failures, including a null database from openDatabase, are only printed; later load
            // and save calls reopen lazily and fall back to preferences if the table is still
            // missing.
            e.printStackTrace();
        }
    }

    /**
     * 是否有包含 SQL 模型中的列
     * @param db        数据库
     * @param tabName   表名
     * @param column    列名
     * @return 是否包含
     */
    private static boolean hasColumn(SQLiteDatabase db, String tabName, String column) {
        boolean ret = false;
        Cursor cursor = null;
        try {
            //query 1 row
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tabName, "%" + column + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                ret = true;
            }
        } catch (Exception ignore) {
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * 从OpenSQLite数据库读取账号
     *
     * @return 例如{"username":"张三","password":"123456"}
     */
    public static SimpleUserLocalRecord loadAccount() {
        SimpleUserLocalRecord accountLocal = new SimpleUserLocalRecord();

        // Opened lazily here too, because loadAccount can run without initTable having succeeded.
        if (database == null) {
            database = openDatabase(appContext);
        }

        try {
            // Only the row with _id 1 is ever read or written; other rows are ignored.
            long accountId = 1;
            Cursor cursor = database.query(TABLE_NAME, new String[]{"username", "password", "channel"},
                    "_id = ?", new String[]{String.valueOf(accountId)}, null, null, null);
            if (cursor.moveToNext()) {
                accountLocal.setUsername(CryptoUtils.decrypt(cursor.getString(0)));
                accountLocal.setPassword(CryptoUtils.decrypt(cursor.getString(1)));
                accountLocal.setChannel(CryptoUtils.decrypt(cursor.getString(2)));
            }
            cursor.close();

            // When row 1 is missing or its decrypted username or password is empty, the
            // preferences copy is loaded and written back into the database, so the next load
            // finds it there.
            if (TextUtils.isEmpty(accountLocal.getUsername()) || TextUtils.isEmpty(accountLocal.getPassword())) {
                accountLocal = readAccount(appContext);
                saveAccount(accountLocal.getUsername(), accountLocal.getPassword(), accountLocal.getChannel());
            }
        } catch (Throwable e) {
            // Any failure, such as a null database or missing table, returns the preferences copy
            // without writing it back.
            accountLocal = readAccount(appContext);
        }

        return accountLocal;
    }

    /**
     * 保存账号至OpenSQLite数据库
     *
     * @param username - 用户名
     * @param password - 密码
     */
    public static void saveAccount(String username, String password, String channel) {

        SimpleUserLocalRecord userLocal = new SimpleUserLocalRecord();

        if (database == null) {
            database = openDatabase(appContext);
        }
        try {
            long accountId = 1L;
            Cursor cursor = database.query(TABLE_NAME, new String[]{"username", "password", "channel"},
                    "_id = ?", new String[]{String.valueOf(accountId)}, null, null, null);

            // The presence of row 1 alone decides between insert and update.
            boolean hasRow = cursor.moveToNext();
            if (hasRow) {
                userLocal.setUsername(CryptoUtils.decrypt(cursor.getString(0)));
                userLocal.setPassword(CryptoUtils.decrypt(cursor.getString(1)));
                userLocal.setChannel(CryptoUtils.decrypt(cursor.getString(2)));
            }
            cursor.close();

            // 只读写第 1 行：没有这一行时插入，有（即使是空账号）则更新
            if (!hasRow) {
                insertAccount(username, password, channel);
            } else {
                updateAccount(username, password, channel);
            }
        } catch (Throwable e) {
            // A query failure sends the values to the preferences store instead, which applies the
            // same permission-based location choice.
            saveAccountByStorage(appContext, username, password, channel);
        }
    }

    /**
     * 插入账号数据进数据库。
     *
     * @param username - 用户名
     * @param password - 密码
     */
    private static void insertAccount(String username, String password, String channel) {
        try {
            ContentValues cv = new ContentValues();
            // Values are encrypted column by column; the read paths decrypt them in the same
            // username, password, channel order.
            cv.put("username", CryptoUtils.encrypt(username));
            cv.put("password", CryptoUtils.encrypt(password));
            cv.put("channel", CryptoUtils.encrypt(channel));

            if (database == null) {
                database = openDatabase(appContext);
            }
            // SQLiteDatabase.insert reports SQL errors by returning -1 rather than throwing, so
            // the preferences fallback runs only for exceptions such as a null database or a
            // failure in encrypt.
            database.insert(TABLE_NAME, null, cv);

        } catch (Throwable e) {
            saveAccountByStorage(appContext, username, password, channel);
        }
    }

    /**
     * 更新数据库内账号数据。
     *
     * @param username - 用户名
     * @param password - 密码
     */
    private static void updateAccount(String username, String password, String channel) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("username", CryptoUtils.encrypt(username));
            cv.put("password", CryptoUtils.encrypt(password));
            cv.put("channel", CryptoUtils.encrypt(channel));

            if (database == null) {
                database = openDatabase(appContext);
            }
            // Targets row 1 only, the same row that loadAccount and saveAccount read.
            database.update(TABLE_NAME, cv, "_id = ?", new String[]{String.valueOf(1)});

        } catch (Throwable e) {
            saveAccountByStorage(appContext, username, password, channel);
        }
    }

    private static SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase database = null;
        try {
            // With write permission the file lives in the external account directory, otherwise
            // under getFilesDir. Both branches use the same file name, so a change in permission
            // switches to a different database rather than carrying the old one over.
            if (EasyPermissions.hasPermissions(context, storagePermissions)) {
                File f = new File(accountDir);
                if (!f.exists()) {
                    f.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(accountDir + File.separator + "bmuser_share.db", null);
            } else {
                // This local shadows the static accountDir and points inside app-private storage.
                String accountDir = context.getFilesDir() + File.separator + "bmsq" + File.separator + "accountSave";

                File f = new File(accountDir);
                if (!f.exists()) {
                    f.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(accountDir + File.separator +
                        "bmuser_share.db", null);
            }
        } catch (Throwable e) {

        }

        return database;
    }

    /**
     * 读取保存的账号。
     *
     * @param context 程序的上下文环境
     * @return 例如{"username":"张三","password":"123456"}
     */
    public static SimpleUserLocalRecord readAccount(Context context) {
        // Uses the same permission test as openDatabase, so the preferences file is read from the
        // same side, external or private, as the database.
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            return readFromXmlPrefs(context);
        } else {
            return readFromPrefs(context);
        }
    }

    /**
     * 保存账号到配置文件。
     *
     * @param context  - 程序上下文环境
     * @param username - 用户名
     * @param password - 密码
     */
    public static void saveAccountByStorage(Context context, String username, String password,
                                            String channel) {
        if (EasyPermissions.hasPermissions(context, storagePermissions)) {
            saveToXmlPrefs(context, username, password, channel);
        } else {
            saveToPrefs(context, username, password, channel);
        }
    }

    /**
     * 保存账号到存储卡，中间涉及到使用反射。
     *
     * @param context  - 程序上下文环境
     * @param username - 用户名
     * @param password - 密码
     */
    private static void saveToXmlPrefs(Context context, String username, String password, String channel) {
        try {
            /*反射获取上下文的基础目录*/
            Field mBase = ContextWrapper.class.getDeclaredField("mBase");
            mBase.setAccessible(true);
            Object mContext = mBase.get(context);

            Field mPreferencesDir = mContext.getClass().getDeclaredField("mPreferencesDir");
            mPreferencesDir.setAccessible(true);

            File dir = new File(accountDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Object oldDir = mPreferencesDir.get(mContext);
            // Pointing the field at accountDir makes the next getSharedPreferences call use the
            // external directory; the finally block restores the old value even if writing fails,
            // so other preferences stay in their normal place.
            mPreferencesDir.set(mContext, dir);
            try {
                SharedPreferences.Editor sp = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND).edit();
                sp.putString("username", CryptoUtils.encrypt(username));
                sp.putString("password", CryptoUtils.encrypt(password));
                sp.putString("channel", CryptoUtils.encrypt(channel));
                // commit writes synchronously; its boolean result is not checked.
                sp.commit();
            } finally {
                mPreferencesDir.set(mContext, oldDir);
            }
        } catch (Exception e) {
            Log.e("SharedPreferencesUtil", "XML配置文件保存操作异常" + e.getMessage());
        }
    }

    /**
     * 读取存储卡中的账号。
     * @param context 程序上下文环境
     *
     * @return 例如{"username":"张三","password":"123456"}
     */
    private static SimpleUserLocalRecord readFromXmlPrefs(Context context) {
        SimpleUserLocalRecord account;
        try {
            Field mBase = ContextWrapper.class.getDeclaredField("mBase");
            mBase.setAccessible(true);
            Object mContext = mBase.get(context);

            Field mPreferencesDir = mContext.getClass().getDeclaredField("mPreferencesDir");
            mPreferencesDir.setAccessible(true);

            File dir = new File(accountDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Object oldDir = mPreferencesDir.get(mContext);
            mPreferencesDir.set(mContext, dir);
            try {
                SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
                String username = sp.getString("username", "");
                String password = sp.getString("password", "");
                // Missing keys fall back to empty strings and default, which go through decrypt
                // just like stored values.
                String channel = sp.getString("channel", "default");

                account = new SimpleUserLocalRecord(CryptoUtils.decrypt(username), CryptoUtils.decrypt
                        (password), CryptoUtils.decrypt(channel));
            } finally {
                mPreferencesDir.set(mContext, oldDir);
            }
        } catch (Exception e) {
            // Any reflection or read failure yields an empty record rather than null.
            account = new SimpleUserLocalRecord();
        }

        return account;
    }

    /**
     * 保存账号。
     *
     * @param context  - 程序上下文环境
     * @param username - 用户名
     * @param password - 密码
     */
    private static void saveToPrefs(Context context, String username, String password, String channel) {
        // Uses the same keys as saveToXmlPrefs, but in the normal app preferences directory; there
        // is no exception handling, so a failure here reaches the caller.
        SharedPreferences.Editor sp = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND).edit();
        sp.putString("username", CryptoUtils.encrypt(username));
        sp.putString("password", CryptoUtils.encrypt(password));
        sp.putString("channel", CryptoUtils.encrypt(channel));
        sp.commit();
    }

    /**
     * 读取保存的账号。
     *
     * @param context - 程序上下文环境
     * @return 例如{"username":"张三","password":"123456"}
     */
    private static SimpleUserLocalRecord readFromPrefs(Context context) {
        // Reads the app-private copy written by saveToPrefs.
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
        String username = sp.getString("username", "");
        String password = sp.getString("password", "");
        String channel = sp.getString("channel", "default");

        return new SimpleUserLocalRecord(CryptoUtils.decrypt(username),
                CryptoUtils.decrypt(password), CryptoUtils.decrypt(channel));
    }
}
