package com.torvenix.pellanix.data.model.userinfo;

/**
 * Asks the manage tab to refresh its red dot.
 */
public class RefreshManageRedDot {

    public boolean isReddot;

    public RefreshManageRedDot(boolean isReddot) {
        this.isReddot = isReddot;
    }
}
