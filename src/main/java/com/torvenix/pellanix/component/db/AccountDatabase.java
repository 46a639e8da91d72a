/*
 * Declares an SQLite helper for an account database with one table whose auto-numbered rows hold a
 * non-null username and password.
 */
package com.torvenix.pellanix.component.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDatabase {
    private class AccountDbHelper extends SQLiteOpenHelper {

        /**
         * This version is passed to SQLiteOpenHelper; onCreate runs when the database file is
         * first created.
         */
        private static final int DB_VERSION = 1;
        public static final String DB_NAME = "bm_account.db";
        public static final String TABLE_NAME = "bm_account";
        /**
         * "if not exists" lets the statement run without error when the table is already there.
         */
        private static final String CREATE_TABLE_SQL = "create table "
            + "if not exists " + TABLE_NAME + " "
            + "( "
            + "_id" + " integer primary key autoincrement, "
            + "username" + " text not null, "
            + "password" + " text not null"
            + ")";

        public AccountDbHelper(Context c) {
            super(c, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

    }
}
