// Stand-in for xUtils 2.x ColumnConverterFactory (obfuscated name, not served): the converters DbUtils uses for custom field types.
package com.b.a.c.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class f {

    private static final Map<Class<?>, e> CONVERTERS = new ConcurrentHashMap<Class<?>, e>();

    private f() {
    }

    /** Registers the converter for fields of the given type, replacing an earlier one. */
    public static void a(Class<?> columnType, e converter) {
        CONVERTERS.put(columnType, converter);
    }

    /** The converter registered for the type, or null. */
    public static e getColumnConverter(Class<?> columnType) {
        return CONVERTERS.get(columnType);
    }
}
