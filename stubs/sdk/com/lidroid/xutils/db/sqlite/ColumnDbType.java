// Stand-in for xUtils 2.x ColumnDbType (not served): the SQL type a ColumnConverter stores.
package com.lidroid.xutils.db.sqlite;

public enum ColumnDbType {
    INTEGER
}
