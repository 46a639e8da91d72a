/*
 * Holds one unclaimed points record: its id, the owning user's id, an app icon URL and an HTML
 * description, all readable only through getters.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 一条未领取的豆子记录。
 */
public class UnclaimedPeasInfo {
    private int id;
    private int userId;
    private String appIcon;

    /**
     * 说明文字（HTML）
     */
    private String content;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getContent() {
        return content;
    }
}
