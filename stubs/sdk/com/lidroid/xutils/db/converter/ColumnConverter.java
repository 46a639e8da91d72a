// Stand-in for xUtils 2.x ColumnConverter (not served): maps a custom field type to a column value and back.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

public interface ColumnConverter {

    /** Field value read from the cursor's column at index. */
    Object getFieldValue(Cursor cursor, int index);

    /** Field value parsed from its string form. */
    Object getFieldValue(String fieldStringValue);

    /** Column value stored for the field value. */
    Object fieldValue2ColumnValue(Object fieldValue);

    /** SQL type of the column. */
    com.lidroid.xutils.db.sqlite.ColumnDbType getColumnDbType();
}
