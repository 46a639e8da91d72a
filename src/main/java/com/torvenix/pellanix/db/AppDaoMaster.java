/*
 * Sets up the app's greenDAO database layer: the master registers seven DAO classes against a
 * Database at SCHEMA_VERSION and hands out AppDaoSession objects built from the resulting config
 * map. The static createAllTables and dropAllTables run each DAO's own table statement, and the
 * nested open helpers call them. AppOpenHelper creates the tables when the file is first made, and
 * AppDevOpenHelper drops and recreates every table on a version change, losing stored rows.
 * openSession chains these steps for callers that want a session in one call.
 */
package com.torvenix.pellanix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster{


    /**
     * The schema version for the database.
     */
    public static final int SCHEMA_VERSION = 350009;

    @Override
    public AbstractDaoSession newSession() {
        // Delegates to createSession(), so the default identity scope is
        // IdentityScopeType.Session.
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each DAO emits a plain CREATE TABLE, which fails if the table
        // already exists; onCreate relies on running only against a fresh file or right after
        // dropAllTables.
        MessageInfoDao.createTable(db, ifNotExists);
        CollectedEntityDao.createTable(db, ifNotExists);
        SearchEntityDao.createTable(db, ifNotExists);
        HeadIconEntityDao.createTable(db, ifNotExists);
        LoginResultEntityDao.createTable(db, ifNotExists);
        SimpleSysUserDao.createTable(db, ifNotExists);
        SysUserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that was never created is skipped rather than raising an
        // error, so the drop-and-recreate upgrade works on any older layout.
        MessageInfoDao.dropTable(db, ifExists);
        CollectedEntityDao.dropTable(db, ifExists);
        SearchEntityDao.dropTable(db, ifExists);
        HeadIconEntityDao.dropTable(db, ifExists);
        LoginResultEntityDao.dropTable(db, ifExists);
        SimpleSysUserDao.dropTable(db, ifExists);
        SysUserDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link AppDevOpenHelper}.
     */
    public static AppDaoSession openSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or the destructive onUpgrade
        // before the master is built.
        Database           db      = new AppDevOpenHelper(context, name).getWritableDb();
        AppDaoMaster    master = new AppDaoMaster(db);
        return master.createSession();
    }

    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface so both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db,SCHEMA_VERSION);
        // Each registration builds the DaoConfig that AppDaoSession later looks up by class; a DAO
        // left out here would make the session constructor fail on a missing map entry.
        registerDaoClass(MessageInfoDao.class);
        registerDaoClass(CollectedEntityDao.class);
        registerDaoClass(SearchEntityDao.class);
        registerDaoClass(HeadIconEntityDao.class);
        registerDaoClass(LoginResultEntityDao.class);
        registerDaoClass(SimpleSysUserDao.class);
        registerDaoClass(SysUserDao.class);
    }

    public AppDaoSession createSession() {
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AppDaoSession createSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class AppDevOpenHelper extends AppOpenHelper {
        public AppDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public AppDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class AppOpenHelper extends DatabaseOpenHelper {
        public AppOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
