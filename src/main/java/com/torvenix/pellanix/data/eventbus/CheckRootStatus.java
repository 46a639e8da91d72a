package com.torvenix.pellanix.data.eventbus;

/**
 * Progress of the root check; status 1 means a check is running.
 */
public class CheckRootStatus {

    public int status;

    public CheckRootStatus(int status) {
        this.status = status;
    }
}
