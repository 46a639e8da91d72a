// Stand-in for xUtils 2.x ColumnConverterFactory (not served): the converters DbUtils uses for custom field types.
package com.lidroid.xutils.db.converter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ColumnConverterFactory {

    private static final Map<Class<?>, ColumnConverter> CONVERTERS = new ConcurrentHashMap<Class<?>, ColumnConverter>();

    private ColumnConverterFactory() {
    }

    /** Registers the converter for fields of the given type, replacing an earlier one. */
    public static void registerColumnConverter(Class<?> columnType, ColumnConverter converter) {
        CONVERTERS.put(columnType, converter);
    }

    /** The converter registered for the type, or null. */
    public static ColumnConverter getColumnConverter(Class<?> columnType) {
        return CONVERTERS.get(columnType);
    }
}
