package com.torvenix.pellanix.data.eventbus;

/**
 * Result of the permission check: whether root and the floating-window permission are available.
 */
public class PermissionCheckerMessage {

    public boolean rootStatus;

    public boolean floatStatus;

    public PermissionCheckerMessage(boolean rootStatus, boolean floatStatus) {
        this.rootStatus = rootStatus;
        this.floatStatus = floatStatus;
    }
}
