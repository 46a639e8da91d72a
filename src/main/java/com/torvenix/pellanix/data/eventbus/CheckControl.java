package com.torvenix.pellanix.data.eventbus;

/**
 * Asks the root check service to start (onOrOff true) a check.
 */
public class CheckControl {

    public boolean onOrOff;

    public CheckControl(boolean onOrOff) {
        this.onOrOff = onOrOff;
    }
}
