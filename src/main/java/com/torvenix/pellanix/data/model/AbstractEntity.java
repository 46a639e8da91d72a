package com.torvenix.pellanix.data.model;

/**
 * Base of the server's persisted entities: every one carries its numeric id.
 */
public class AbstractEntity {

    // 主键
    private long id;

    public long getId() {
        return id;
    }
}
