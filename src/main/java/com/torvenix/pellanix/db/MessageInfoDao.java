/*
 * Maps MessageInfo to MESSAGE_INFO with five columns: a nullable _id, TITLE and CONTENT, plus TIME
 * and READED, which are NOT NULL. Writing binds each nullable value only when present and always
 * binds the two NOT NULL ones. Reading rebuilds the entity from cursor columns offset to offset+4,
 * and after an insert the new row id is copied into the entity's id.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.appinfo.MessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_INFO": received push messages; READED is 0 while unread.
 */
public class MessageInfoDao extends AbstractDao<MessageInfo, Long> {

    public static final String TABLENAME = "MESSAGE_INFO";

    /**
     * Properties of entity MessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * long.class and int.class match the NOT NULL columns, so these two properties are read
         * without a null case.
         */
        public final static Property time = new Property(3, long.class, "time", false, "TIME");
        public final static Property readed = new Property(4, int.class, "readed", false, "READED");
    }


    public MessageInfoDao(DaoConfig config) {
        super(config);
    }

    public MessageInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must stay in this order, since the bind indices and cursor offsets below are
        // positional. Because TIME and READED are NOT NULL INTEGER, DbMigrator fills them with 0
        // when copying from an old table that lacks them.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"READED\" INTEGER NOT NULL );"); // 4: readed
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageInfo entity) {
        // Needed because a null title or content is skipped rather than bound; without clearing, a
        // reused statement would keep the previous row's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Bound with no null check, matching the NOT NULL columns; indices 4 and 5 are one past
        // ordinals 3 and 4.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getReaded());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Same binding as the DatabaseStatement version; the two must change together when a
        // column changes.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getReaded());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, and a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageInfo readEntity(Cursor cursor, int offset) {
        // TIME and READED are read without isNull checks because their columns are NOT NULL.
        MessageInfo entity = new MessageInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.getLong(offset + 3), // time
                cursor.getInt(offset + 4) // readed
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        // Overwrites every field of the given entity, so an existing instance is refreshed in
        // place rather than replaced.
        entity.setReaded(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageInfo entity, long rowId) {
        // Example: inserting a message built with a null id that SQLite stores as row 12 sets its
        // id to 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageInfo entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
