/*
 * Maps SysUser objects to the SYS_USER table for greenDAO: twenty-one columns of account,
 * login-state and profile fields, with no id column. createTable and dropTable manage the schema,
 * the bindValues pair writes an entity into a prepared statement, and the readEntity pair builds
 * or refills one from a cursor row. Text columns may be NULL. The int fields map to INTEGER NOT
 * NULL columns and are bound and read without a null check. Because no property is a key, readKey,
 * getKey and updateKeyAfterInsert all yield null and hasKey is false.
 */
package com.torvenix.pellanix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.pellanix.data.model.userinfo.SysUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYS_USER". SysUser carries no key column of its own, so rows have no
 * primary key (key type Void): they are inserted and queried, not loaded or updated by key.
 */
public class SysUserDao extends AbstractDao<SysUser, Void> {

    /**
     * DaoConfig reads this constant by reflection to name the table in the SQL greenDAO builds, so
     * it must match the name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SYS_USER";

    /**
     * Properties of entity SysUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 20 and no property carries the key flag. Each ordinal is the
         * column's position in CREATE TABLE and its offset in readEntity, and one less than its
         * bind index.
         */
        public final static Property userName = new Property(0, String.class, "userName", false, "USER_NAME");
        public final static Property password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property tel = new Property(2, String.class, "tel", false, "TEL");
        public final static Property email = new Property(3, String.class, "email", false, "EMAIL");
        /**
         * int.class marks a primitive field, so platformid and the other int properties can never
         * be null; they map to INTEGER NOT NULL columns.
         */
        public final static Property platformid = new Property(4, int.class, "platformid", false, "PLATFORMID");
        public final static Property boxchannel = new Property(5, String.class, "boxchannel", false, "BOXCHANNEL");
        public final static Property updPassword = new Property(6, int.class, "updPassword", false, "UPD_PASSWORD");
        public final static Property updUsername = new Property(7, int.class, "updUsername", false, "UPD_USERNAME");
        public final static Property lastLoginTime = new Property(8, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property isEnabled = new Property(9, int.class, "isEnabled", false, "IS_ENABLED");
        public final static Property isLocked = new Property(10, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property loginFailureCount = new Property(11, int.class, "loginFailureCount", false, "LOGIN_FAILURE_COUNT");
        public final static Property lockedDate = new Property(12, String.class, "lockedDate", false, "LOCKED_DATE");
        public final static Property secretKey = new Property(13, String.class, "secretKey", false, "SECRET_KEY");
        public final static Property isPersonal = new Property(14, int.class, "isPersonal", false, "IS_PERSONAL");
        public final static Property nikeName = new Property(15, String.class, "nikeName", false, "NIKE_NAME");
        public final static Property sex = new Property(16, String.class, "sex", false, "SEX");
        public final static Property sexName = new Property(17, String.class, "sexName", false, "SEX_NAME");
        public final static Property birthday = new Property(18, String.class, "birthday", false, "BIRTHDAY");
        public final static Property headPortrait = new Property(19, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        /**
         * money, ordinal 20, is the last column, so its bind index is 21.
         */
        public final static Property money = new Property(20, int.class, "money", false, "MONEY");
    }


    public SysUserDao(DaoConfig config) {
        super(config);
    }

    public SysUserDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so calling this against an existing table is a no-op.
        // The eight NOT NULL columns are exactly the eight int properties, which bindValues always
        // binds, so an insert never leaves them empty.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_USER\" (" + //
                "\"USER_NAME\" TEXT," + // 0: userName
                "\"PASSWORD\" TEXT," + // 1: password
                "\"TEL\" TEXT," + // 2: tel
                "\"EMAIL\" TEXT," + // 3: email
                "\"PLATFORMID\" INTEGER NOT NULL ," + // 4: platformid
                "\"BOXCHANNEL\" TEXT," + // 5: boxchannel
                "\"UPD_PASSWORD\" INTEGER NOT NULL ," + // 6: updPassword
                "\"UPD_USERNAME\" INTEGER NOT NULL ," + // 7: updUsername
                "\"LAST_LOGIN_TIME\" TEXT," + // 8: lastLoginTime
                "\"IS_ENABLED\" INTEGER NOT NULL ," + // 9: isEnabled
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 10: isLocked
                "\"LOGIN_FAILURE_COUNT\" INTEGER NOT NULL ," + // 11: loginFailureCount
                "\"LOCKED_DATE\" TEXT," + // 12: lockedDate
                "\"SECRET_KEY\" TEXT," + // 13: secretKey
                "\"IS_PERSONAL\" INTEGER NOT NULL ," + // 14: isPersonal
                "\"NIKE_NAME\" TEXT," + // 15: nikeName
                "\"SEX\" TEXT," + // 16: sex
                "\"SEX_NAME\" TEXT," + // 17: sexName
                "\"BIRTHDAY\" TEXT," + // 18: birthday
                "\"HEAD_PORTRAIT\" TEXT," + // 19: headPortrait
                "\"MONEY\" INTEGER NOT NULL );"); // 20: money
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysUser entity) {
        // Clearing is needed because the statement is reused across entities. Every String field
        // left null below is skipped, and only a cleared parameter makes sure it is stored as NULL
        // rather than the previous row's value.
        stmt.clearBindings();

        // There is no key column, so binding starts at userName: the parameter index is ordinal +
        // 1, which is 1 here.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        // Int fields are bound without a null check because a primitive cannot be null;
        // platformid, ordinal 4, goes to parameter 5 and satisfies that column's NOT NULL rule.
        stmt.bindLong(5, entity.getPlatformid());

        // boxchannel, ordinal 5, is a String placed between int fields, so it keeps the null check
        // and binds at 6.
        String boxchannel = entity.getBoxchannel();
        if (boxchannel != null) {
            stmt.bindString(6, boxchannel);
        }
        // updPassword and updUsername, ordinals 6 and 7, bind at 7 and 8.
        stmt.bindLong(7, entity.getUpdPassword());
        stmt.bindLong(8, entity.getUpdUsername());

        // lastLoginTime and lockedDate are handled as plain TEXT; this DAO does no date parsing or
        // formatting.
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(9, lastLoginTime);
        }
        // The three int fields at ordinals 9 to 11 bind at parameters 10 to 12.
        stmt.bindLong(10, entity.getIsEnabled());
        stmt.bindLong(11, entity.getIsLocked());
        stmt.bindLong(12, entity.getLoginFailureCount());

        String lockedDate = entity.getLockedDate();
        if (lockedDate != null) {
            stmt.bindString(13, lockedDate);
        }

        // secretKey, ordinal 13, binds at 14; as with every String field, a null value leaves the
        // parameter NULL.
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(14, secretKey);
        }
        // isPersonal, ordinal 14, binds at 15 without a null check.
        stmt.bindLong(15, entity.getIsPersonal());

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(16, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(17, sex);
        }

        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(18, sexName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(19, birthday);
        }

        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(20, headPortrait);
        }
        // money, ordinal 20, fills the last parameter, 21.
        stmt.bindLong(21, entity.getMoney());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysUser entity) {
        // Mirror of the DatabaseStatement variant; both must keep the same indices and null
        // checks, or the two statement paths would write different rows for the same entity.
        stmt.clearBindings();

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        stmt.bindLong(5, entity.getPlatformid());

        String boxchannel = entity.getBoxchannel();
        if (boxchannel != null) {
            stmt.bindString(6, boxchannel);
        }
        stmt.bindLong(7, entity.getUpdPassword());
        stmt.bindLong(8, entity.getUpdUsername());

        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(9, lastLoginTime);
        }
        stmt.bindLong(10, entity.getIsEnabled());
        stmt.bindLong(11, entity.getIsLocked());
        stmt.bindLong(12, entity.getLoginFailureCount());

        String lockedDate = entity.getLockedDate();
        if (lockedDate != null) {
            stmt.bindString(13, lockedDate);
        }

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(14, secretKey);
        }
        stmt.bindLong(15, entity.getIsPersonal());

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(16, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(17, sex);
        }

        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(18, sexName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(19, birthday);
        }

        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(20, headPortrait);
        }
        stmt.bindLong(21, entity.getMoney());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SysUser readEntity(Cursor cursor, int offset) {
        // String columns go through an isNull check, but the int columns are read with getInt
        // directly because they are NOT NULL. Each offset + n matches ordinal n, so money comes
        // from offset + 20.
        SysUser entity = new SysUser( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tel
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.getInt(offset + 4), // platformid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // boxchannel
                cursor.getInt(offset + 6), // updPassword
                cursor.getInt(offset + 7), // updUsername
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastLoginTime
                cursor.getInt(offset + 9), // isEnabled
                cursor.getInt(offset + 10), // isLocked
                cursor.getInt(offset + 11), // loginFailureCount
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lockedDate
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // secretKey
                cursor.getInt(offset + 14), // isPersonal
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // nikeName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sex
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sexName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // birthday
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // headPortrait
                cursor.getInt(offset + 20) // money
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SysUser entity, int offset) {
        // Refills every field of an existing instance in place, in the same order as the
        // constructor call above.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Int setters take getInt directly, matching the NOT NULL columns that bindValues always
        // writes.
        entity.setPlatformid(cursor.getInt(offset + 4));
        entity.setBoxchannel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdPassword(cursor.getInt(offset + 6));
        entity.setUpdUsername(cursor.getInt(offset + 7));
        entity.setLastLoginTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsEnabled(cursor.getInt(offset + 9));
        entity.setIsLocked(cursor.getInt(offset + 10));
        entity.setLoginFailureCount(cursor.getInt(offset + 11));
        entity.setLockedDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSecretKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsPersonal(cursor.getInt(offset + 14));
        entity.setNikeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSex(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSexName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBirthday(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHeadPortrait(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMoney(cursor.getInt(offset + 20));
    }

    /**
     * The rowId reported by the insert is discarded, so the entity object keeps no link to its
     * row.
     */
    @Override
    protected final Void updateKeyAfterInsert(SysUser entity, long rowId) {
        // No primary key: the row is identified by SQLite's rowid only.
        return null;
    }

    @Override
    public Void getKey(SysUser entity) {
        // Always null, for any entity, since SysUser has no key property.
        return null;
    }

    @Override
    public boolean hasKey(SysUser entity) {
        // Always false, even right after an insert, because nothing is stored back into the
        // entity.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
