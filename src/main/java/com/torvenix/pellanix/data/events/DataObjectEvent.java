package com.torvenix.pellanix.data.events;

/**
 * The outcome of an account action. type names the action (10 = logout/token refresh), status
 * is 1 success, 0 refused by the server (msg holds its message), -1 no reply body, 2 network
 * failure.
 */
public class DataObjectEvent {

    public int type;

    public int status;

    public String msg;

    public DataObjectEvent() {
    }

    public DataObjectEvent(int type, int status, String msg) {
        this.type = type;
        this.status = status;
        this.msg = msg;
    }
}
