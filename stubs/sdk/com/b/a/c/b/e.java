// Stand-in for xUtils 2.x ColumnConverter (obfuscated name, not served): maps a custom field type to a column value and back.
package com.b.a.c.b;

import android.database.Cursor;

public interface e {

    /** Field value read from the cursor's column at index. */
    Object b(Cursor cursor, int index);

    /** Field value parsed from its string form. */
    Object b(String fieldStringValue);

    /** Column value stored for the field value. */
    Object a(Object fieldValue);

    /** SQL type of the column. */
    com.b.a.c.c.a_2 a();
}
