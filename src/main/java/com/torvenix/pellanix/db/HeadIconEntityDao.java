/*
 * Maps HeadIconEntity objects to the HEAD_ICON_ENTITY table for greenDAO, pairing a user id key
 * with one nullable icon string. The key is a primitive long, so it is always bound and read
 * without null checks, and its column is declared NOT NULL. Column 0 is the key and column 1 the
 * icon: in the Properties ordinals, at bind slots 1 and 2, and at cursor offsets offset and offset
 * + 1 alike.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.userinfo.HeadIconEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEAD_ICON_ENTITY".
 */
public class HeadIconEntityDao extends AbstractDao<HeadIconEntity, Long> {

    public static final String TABLENAME = "HEAD_ICON_ENTITY";

    /**
     * Properties of entity HeadIconEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key type is primitive long, not Long, so an entity always has a key; an unset one is
         * simply 0.
         */
        public final static Property userId = new Property(0, long.class, "userId", true, "_id");
        public final static Property headIcon = new Property(1, String.class, "headIcon", false, "HEAD_ICON");
    }


    public HeadIconEntityDao(DaoConfig config) {
        super(config);
    }

    public HeadIconEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on the key matches the primitive field: a row read back can never hold a NULL
        // id that getLong would turn into 0.
        db.execSQL("CREATE TABLE " + constraint + "\"HEAD_ICON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"HEAD_ICON\" TEXT);"); // 1: headIcon
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEAD_ICON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeadIconEntity entity) {
        stmt.clearBindings();
        // Always bound, so the caller's userId becomes the row id; an entity never given a userId
        // is written with id 0.
        stmt.bindLong(1, entity.getUserId());

        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(2, headIcon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeadIconEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(2, headIcon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check is needed because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public HeadIconEntity readEntity(Cursor cursor, int offset) {
        HeadIconEntity entity = new HeadIconEntity( //
                cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // headIcon
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HeadIconEntity entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setHeadIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(HeadIconEntity entity, long rowId) {
        // Because the bound userId itself becomes the row id, this writes back the same value:
        // inserting userId 42 returns rowId 42 and leaves the entity unchanged.
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(HeadIconEntity entity) {
        // A non-null entity always yields a key, boxed from the primitive, even when it is 0.
        return entity != null ? entity.getUserId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HeadIconEntity entity) {
        // Every call throws; a primitive long key has no null state whose presence could be
        // reported.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
