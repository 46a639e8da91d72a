// Stand-in for xUtils 2.x Selector (obfuscated name, not served): which entity table DbUtils.findAll reads.
package com.b.a.c.c;

public class f {

    private final Class<?> entityType;

    private f(Class<?> entityType) {
        this.entityType = entityType;
    }

    /** Selects every row of the entity's table. */
    public static f a(Class<?> entityType) {
        return new f(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }
}
