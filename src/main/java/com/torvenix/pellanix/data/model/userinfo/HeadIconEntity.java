package com.torvenix.pellanix.data.model.userinfo;

/**
 * The head icon chosen by a user, stored locally under the user's id (table HEAD_ICON_ENTITY).
 */
public class HeadIconEntity {

    private long userId;

    private String headIcon;

    public HeadIconEntity() {
    }

    public HeadIconEntity(long userId, String headIcon) {
        this.userId = userId;
        this.headIcon = headIcon;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
