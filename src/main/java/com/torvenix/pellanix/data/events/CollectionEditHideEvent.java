package com.torvenix.pellanix.data.events;

/**
 * Sent by a collection tab (by its type) to ask the host screen to hide the edit control.
 */
public class CollectionEditHideEvent {

    private boolean needHide;

    private int type;

    public CollectionEditHideEvent(boolean needHide, int type) {
        this.needHide = needHide;
        this.type = type;
    }

    public boolean isNeedHide() {
        return needHide;
    }

    public int getType() {
        return type;
    }
}
