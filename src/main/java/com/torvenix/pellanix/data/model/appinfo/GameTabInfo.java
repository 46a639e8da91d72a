/*
 * Holds one tab's display name and the int targetContentId it points to, with plain accessors.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 功能描述：游戏详情页tab的信息
 */
public class GameTabInfo {
    /**
     * 跳转tab的名称
     */

    private String name;
    /**
     * 跳转及对应展示的内容targetId
     */
    private int targetContentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 until set, since the field is a primitive int.
     */
    public int getTargetContentId() {
        return targetContentId;
    }

    public void setTargetContentId(int targetContentId) {
        this.targetContentId = targetContentId;
    }


}
