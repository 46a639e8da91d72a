/*
 * Holds a tab's display name and its date string; the date is kept as text, and no format is
 * enforced here.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 开服表的一个日期 tab。
 */
public class OpeningTableTabInfo {
    private String name;
    private String dateTime;

    public String getName() {
        return name;
    }

    public String getDateTime() {
        return dateTime;
    }
}
