// Stand-in for xUtils 2.x DbUtils (not served): keeps entities in SQLite, one table per class, one column per stored field.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final String DB_NAME = "xUtils.db";

    private static DbUtils instance;

    private final Context context;
    private final SQLiteDatabase db;
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();
    private final Set<String> createdTables = new HashSet<String>();

    private DbUtils(Context context) {
        this.context = context;
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        this.db = helper.getWritableDatabase();
    }

    /** create: the database of the application the context belongs to. */
    public static synchronized DbUtils create(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new DbUtils(appContext);
        }
        return instance;
    }

    /** findAll: every stored entity of the selector's class. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        // table() creates the table if it is absent, so a class that was never saved yields an
        // empty list here, whereas xUtils returns null when the table does not exist.
        Table table = table(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // Every row of the table is read: only the selector's entity class is used, and its
            // conditions, order and limit are ignored, unlike xUtils, whose findAll(Selector) runs
            // the selector's whole query.
            cursor = db.query(quote(table.name), null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                Object entity = table.constructor.newInstance();
                for (Field field : table.columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add((T) entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * saveOrUpdate: an entity whose auto-increment key is still 0 is inserted and given its new
     * key; any other replaces the row with its key. A list is saved entity by entity.
     */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        if (entity instanceof List) {
            inTransaction((List<?>) entity, true);
            return;
        }
        Table table = table(entity.getClass());
        if (table.isNew(entity)) {
            insert(table, entity);
        } else {
            try {
                db.insertWithOnConflict(quote(table.name), null, values(table, entity, true),
                        SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLException e) {
                throw new DbException(e);
            }
        }
    }

    /** save: inserts the entity; an auto-increment key is set from the new row. */
    public synchronized void save(Object entity) throws DbException {
        if (entity instanceof List) {
            inTransaction((List<?>) entity, false);
            return;
        }
        insert(table(entity.getClass()), entity);
    }

    /** delete: removes the row with the entity's key. */
    public synchronized void delete(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            Object key = table.id.get(entity);
            db.delete(quote(table.name), quote(table.id.getName()) + "=?", new String[]{String.valueOf(key)});
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private void inTransaction(List<?> entities, boolean saveOrUpdate) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (saveOrUpdate) {
                    saveOrUpdate(entity);
                } else {
                    save(entity);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insert(Table table, Object entity) throws DbException {
        boolean generateKey = table.isNew(entity);
        try {
            long rowId = db.insertOrThrow(quote(table.name), null, values(table, entity, !generateKey));
            if (generateKey) {
                Class<?> type = table.id.getType();
                if (type == int.class || type == Integer.class) {
                    table.id.set(entity, (int) rowId);
                } else {
                    table.id.set(entity, rowId);
                }
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private ContentValues values(Table table, Object entity, boolean withKey) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : table.columns) {
                if (field == table.id && !withKey) {
                    continue;
                }
                String column = field.getName();
                Object value = field.get(entity);
                ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
                if (value != null && converter != null) {
                    value = converter.fieldValue2ColumnValue(value);
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof byte[]) {
                    values.put(column, (byte[]) value);
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
        if (converter != null) {
            return converter.getFieldValue(cursor, index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    /** The SQL type of a stored field, or null for a type that is not stored. */
    private static String columnType(Class<?> type) {
        ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
        if (converter != null) {
            return converter.getColumnDbType().name();
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** The table of an entity class, created in the database on first use. */
    private Table table(Class<?> type) throws DbException {
        Table table = tables.get(type);
        if (table == null) {
            table = new Table(type);
            tables.put(type, table);
        }
        if (!createdTables.contains(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
            for (int i = 0; i < table.columns.size(); i++) {
                Field field = table.columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(field.getName())).append(' ').append(columnType(field.getType()));
                if (field == table.id) {
                    sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(')');
            try {
                db.execSQL(sql.toString());
            } catch (SQLException e) {
                throw new DbException(e);
            }
            createdTables.add(table.name);
        }
        return table;
    }

    /** Stored fields of an entity class and its superclasses, and its key. */
    private static final class Table {
        final String name;
        final List<Field> columns = new ArrayList<Field>();
        final Field id;
        final boolean autoIncrement;
        final Constructor<?> constructor;

        Table(Class<?> type) throws DbException {
            name = type.getName().replace('.', '_');
            Field key = null;
            Field namedKey = null;
            Set<String> names = new HashSet<String>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class)
                            || columnType(field.getType()) == null || !names.add(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (field.isAnnotationPresent(Id.class)) {
                        key = field;
                    } else if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                        namedKey = field;
                    }
                }
            }
            id = key != null ? key : namedKey;
            if (id == null) {
                throw new DbException("no id field in " + type.getName());
            }
            Class<?> idType = id.getType();
            autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
        }

        /** True while an auto-increment key has not been given a value. */
        boolean isNew(Object entity) throws DbException {
            if (!autoIncrement) {
                return false;
            }
            try {
                Object value = id.get(entity);
                return value == null || ((Number) value).longValue() == 0;
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
