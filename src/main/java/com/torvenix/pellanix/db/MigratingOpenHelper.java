/*
 * Open helper whose upgrade path hands all seven DAO classes to DbMigrator.migrate instead of
 * dropping tables; first-time creation still comes from AppOpenHelper.onCreate.
 */
package com.torvenix.pellanix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class MigratingOpenHelper extends AppDaoMaster.AppOpenHelper{

    public MigratingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
    @Override
    public void onUpgrade(final Database database, final int oldVersion, final int newVersion) {
        // oldVersion and newVersion are not used; every upgrade runs the same migration call.
        DbMigrator.migrate(
                database,
                CollectedEntityDao.class,
                HeadIconEntityDao.class,
                LoginResultEntityDao.class,
                MessageInfoDao.class,
                SearchEntityDao.class,
                SimpleSysUserDao.class,
                SysUserDao.class
        );
    }
}
