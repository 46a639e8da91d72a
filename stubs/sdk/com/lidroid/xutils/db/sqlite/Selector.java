// Stand-in for xUtils 2.x Selector (not served): which entity table DbUtils.findAll reads.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    /** Selects every row of the entity's table. */
    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }
}
