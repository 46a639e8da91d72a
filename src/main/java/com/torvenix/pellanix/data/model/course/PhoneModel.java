package com.torvenix.pellanix.data.model.course;

/**
 * One phone model the user can pick on the change-model screen.
 */
public class PhoneModel {

    private long id;

    private String name;

    private String desc;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
