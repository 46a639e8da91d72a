// Stand-in for xUtils 2.x ColumnDbType (obfuscated name, not served): the SQL type a ColumnConverter stores.
package com.b.a.c.c;

public enum a_2 {
    INTEGER
}
