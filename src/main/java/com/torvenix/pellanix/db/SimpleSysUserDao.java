/*
 * Maps SimpleSysUser objects to the SIMPLE_SYS_USER table for greenDAO, holding an auto-assigned
 * id and five text fields. createTable and dropTable manage the schema, the bindValues pair copies
 * an entity into a prepared statement, and the readEntity pair builds or refills one from a cursor
 * row. Every method depends on the same six-column order. Ordinals, the CREATE TABLE list, bind
 * indices and cursor offsets must therefore change together.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SIMPLE_SYS_USER".
 */
public class SimpleSysUserDao extends AbstractDao<SimpleSysUser, Long> {

    public static final String TABLENAME = "SIMPLE_SYS_USER";

    /**
     * Properties of entity SimpleSysUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key: its position in CREATE TABLE and its cursor offset. The other five
         * properties follow as String columns at ordinals 1 to 5.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property nikeName = new Property(2, String.class, "nikeName", false, "NIKE_NAME");
        public final static Property sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property birthday = new Property(4, String.class, "birthday", false, "BIRTHDAY");
        public final static Property headPortrait = new Property(5, String.class, "headPortrait", false, "HEAD_PORTRAIT");
    }


    public SimpleSysUserDao(DaoConfig config) {
        super(config);
    }

    public SimpleSysUserDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but _id is nullable TEXT, so any of the five string fields may be stored as
        // null; ifNotExists adds IF NOT EXISTS so an existing table raises no error.
        db.execSQL("CREATE TABLE " + constraint + "\"SIMPLE_SYS_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"NIKE_NAME\" TEXT," + // 2: nikeName
                "\"SEX\" TEXT," + // 3: sex
                "\"BIRTHDAY\" TEXT," + // 4: birthday
                "\"HEAD_PORTRAIT\" TEXT);"); // 5: headPortrait
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMPLE_SYS_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimpleSysUser entity) {
        // Statements are reused, so bindings are cleared first; each null field below is then
        // skipped and stored as NULL instead of carrying over the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Parameters are 1-based, one past the ordinal: userName, ordinal 1, binds at 2, and
        // headPortrait, ordinal 5, binds at 6.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(3, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }

        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(6, headPortrait);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleSysUser entity) {
        // Same bindings as the DatabaseStatement variant above; the two must stay identical in
        // index order and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(3, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }

        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(6, headPortrait);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first of this entity's columns, found at offset + 0; a NULL id reads back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SimpleSysUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. Each
        // NULL column becomes null, so a row holding only an id yields an entity with five null
        // strings.
        SimpleSysUser entity = new SimpleSysUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nikeName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sex
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // birthday
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // headPortrait
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SimpleSysUser entity, int offset) {
        // Overwrites every field of an existing instance in place rather than creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNikeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadPortrait(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SimpleSysUser entity, long rowId) {
        // Copies the row id assigned on insert into the entity so later updates find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SimpleSysUser entity) {
        // A null entity yields a null key here rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SimpleSysUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
