/*
 * Pairs a tab's label with the targetContentId that identifies which content to load for that tab.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 榜单的一个 tab。
 */
public class RankTabInfo {
    private String name;
    private int targetContentId;

    public String getName() {
        return name;
    }

    public int getTargetContentId() {
        return targetContentId;
    }
}
