/*
 * Holds the mark-all-read reply: status and msg, which have no setters, and requestSuccess, which
 * the constructor or setRequestSuccess sets.
 */
package com.torvenix.pellanix.data.model.messageCenter;

/**
 * Reply of the mark-all-messages-read request.
 */
public class UnReadMessageReadEntity {

    private int status;

    private String msg;

    private boolean requestSuccess;

    /**
     * A new instance has status 0 and msg null; only requestSuccess reflects the argument.
     */
    public UnReadMessageReadEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
