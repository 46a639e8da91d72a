/*
 * Maps LoginResultEntity to a three-column table for greenDAO: _id, ACCESS_TOKEN and EXPIRES,
 * whose ordinals 0 to 2 match both the Properties list and the cursor offsets. The static
 * createTable and dropTable act on the schema, the two bindValues methods write an entity into a
 * statement, and readKey and the two readEntity methods read a row back. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.userinfo.LoginResultEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_RESULT_ENTITY".
 */
public class LoginResultEntityDao extends AbstractDao<LoginResultEntity, Long> {

    public static final String TABLENAME = "LOGIN_RESULT_ENTITY";

    /**
     * Properties of entity LoginResultEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes id the key, stored in column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property accessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property expires = new Property(2, String.class, "expires", false, "EXPIRES");
    }


    public LoginResultEntityDao(DaoConfig config) {
        super(config);
    }

    public LoginResultEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a second call is harmless, and DbMigrator relies on this by
        // calling createTable(db, true).
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RESULT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"EXPIRES\" TEXT);"); // 2: expires
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RESULT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginResultEntity entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it, a
        // reused statement would keep the previous entity's value instead of writing NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the property ordinal: id goes to 1,
            // accessToken to 2 and expires to 3.
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version for the raw Android statement type;
     * both must stay in step when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginResultEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 0 the key is
        // column 0; a NULL id reads back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginResultEntity readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so that a NULL stays null in the entity rather than turning
        // into 0 or a value.
        LoginResultEntity entity = new LoginResultEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // expires
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginResultEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpires(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginResultEntity entity, long rowId) {
        // The generated row id replaces the null id, so after an insert hasKey is true and later
        // updates can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginResultEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LoginResultEntity entity) {
        // A null id counts as having no key, which is the state of an entity built with the
        // no-argument constructor.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
