/*
 * Maps CollectedEntity objects to rows of the COLLECTED_ENTITY SQLite table for the greenDAO
 * AbstractDao base class, keyed by the nullable Long appid in the _id column. Four things must
 * stay in step: the Properties ordinals, the column order in createTable, the bind slots in both
 * bindValues overloads and the cursor offsets in readKey and both readEntity methods. Column k is
 * ordinal k, bind slot k + 1 and cursor column offset + k. The table must exist through
 * createTable before any insert or query; after an insert, updateKeyAfterInsert writes the
 * generated row id back into the entity.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.CollectedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTED_ENTITY".
 */
public class CollectedEntityDao extends AbstractDao<CollectedEntity, Long> {

    /**
     * createTable and dropTable spell the table name out again instead of using this constant, so
     * renaming it means changing all three.
     */
    public static final String TABLENAME = "COLLECTED_ENTITY";

    /**
     * Properties of entity CollectedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 10 (versionCode), for example, is bind slot 11 and cursor column offset + 10.
         * Only appId is the key, and it maps to the _id column rather than a column named after
         * it.
         */
        public final static Property appId = new Property(0, Long.class, "appid", true, "_id");
        public final static Property appName = new Property(1, String.class, "appname", false, "APPNAME");
        public final static Property icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property downAdress = new Property(3, String.class, "downadress", false, "DOWNADRESS");
        public final static Property appType = new Property(4, Integer.class, "apptype", false, "APPTYPE");
        public final static Property appPackageName = new Property(5, String.class, "apppackagename", false, "APPPACKAGENAME");
        public final static Property contentLength = new Property(6, String.class, "contentlength", false, "CONTENTLENGTH");
        /**
         * downloadCount and modelId use primitive int, unlike the boxed apptype, so their columns
         * are NOT NULL and they are bound and read without null checks.
         */
        public final static Property downloadCount = new Property(7, int.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property breif = new Property(8, String.class, "breif", false, "BREIF");
        public final static Property modelId = new Property(9, int.class, "modelId", false, "MODEL_ID");
        public final static Property versionCode = new Property(10, String.class, "versionCode", false, "VERSION_CODE");
    }


    public CollectedEntityDao(DaoConfig config) {
        super(config);
    }

    public CollectedEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing. _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it in
        // when it is inserted as NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTED_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: appid
                "\"APPNAME\" TEXT," + // 1: appname
                "\"ICON\" TEXT," + // 2: icon
                "\"DOWNADRESS\" TEXT," + // 3: downadress
                "\"APPTYPE\" INTEGER," + // 4: apptype
                "\"APPPACKAGENAME\" TEXT," + // 5: apppackagename
                "\"CONTENTLENGTH\" TEXT," + // 6: contentlength
                "\"DOWNLOAD_COUNT\" INTEGER NOT NULL ," + // 7: downloadCount
                "\"BREIF\" TEXT," + // 8: breif
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 9: modelId
                "\"VERSION_CODE\" TEXT);"); // 10: versionCode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectedEntity entity) {
        // Clearing first matters because the statement is reused: a null field is simply not
        // bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null appid leaves slot 1 as NULL, so SQLite assigns a new row id on insert; a set
        // appid inserts or targets that exact row.
        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(1, appid);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(2, appname);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String downadress = entity.getDownadress();
        if (downadress != null) {
            stmt.bindString(4, downadress);
        }

        Integer apptype = entity.getApptype();
        if (apptype != null) {
            stmt.bindLong(5, apptype);
        }

        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(6, apppackagename);
        }

        String contentlength = entity.getContentlength();
        if (contentlength != null) {
            stmt.bindString(7, contentlength);
        }
        // The two primitive fields are always bound, even when 0. An entity with appname null and
        // modelId 3 leaves slot 2 NULL and puts 3 in slot 10.
        stmt.bindLong(8, entity.getDownloadCount());

        String breif = entity.getBreif();
        if (breif != null) {
            stmt.bindString(9, breif);
        }
        stmt.bindLong(10, entity.getModelId());

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(11, versionCode);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, against a raw Android SQLiteStatement; any
     * change to one must be made to the other, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectedEntity entity) {
        stmt.clearBindings();

        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(1, appid);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(2, appname);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String downadress = entity.getDownadress();
        if (downadress != null) {
            stmt.bindString(4, downadress);
        }

        Integer apptype = entity.getApptype();
        if (apptype != null) {
            stmt.bindLong(5, apptype);
        }

        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(6, apppackagename);
        }

        String contentlength = entity.getContentlength();
        if (contentlength != null) {
            stmt.bindString(7, contentlength);
        }
        stmt.bindLong(8, entity.getDownloadCount());

        String breif = entity.getBreif();
        if (breif != null) {
            stmt.bindString(9, breif);
        }
        stmt.bindLong(10, entity.getModelId());

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(11, versionCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL first because getLong would turn a NULL key into 0 instead of null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CollectedEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the constructor in column order. Nullable columns become null
        // when the cursor holds NULL. downloadCount and modelId are read directly, so their
        // constructor parameters must stay primitive ints in positions 8 and 10.
        CollectedEntity entity = new CollectedEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // appid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downadress
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // apptype
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // apppackagename
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentlength
                cursor.getInt(offset + 7), // downloadCount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // breif
                cursor.getInt(offset + 9), // modelId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // versionCode
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CollectedEntity entity, int offset) {
        // Fills an existing instance instead of allocating one. Every field is overwritten,
        // including ones the cursor holds as NULL, which are set back to null.
        entity.setAppid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownadress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApptype(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setApppackagename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentlength(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownloadCount(cursor.getInt(offset + 7));
        entity.setBreif(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModelId(cursor.getInt(offset + 9));
        entity.setVersionCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CollectedEntity entity, long rowId) {
        // Copies SQLite's row id into appid, so an entity inserted with appid null carries its
        // generated key afterwards; for example, the fifth row of an empty table gets 5.
        entity.setAppid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CollectedEntity entity) {
        // Returns null both for a null entity and for an entity not yet inserted with no appid.
        return entity != null ? entity.getAppid() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CollectedEntity entity) {
        // Unlike getKey, a null entity here throws NullPointerException on the getter call.
        return entity.getAppid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
