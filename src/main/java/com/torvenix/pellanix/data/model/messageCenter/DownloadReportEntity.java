/*
 * Holds the download report reply: a status and message from the server, plus a client-side
 * success flag that the constructor takes and a setter can change.
 */
package com.torvenix.pellanix.data.model.messageCenter;

/**
 * Reply of the download report request.
 */
public class DownloadReportEntity {

    private int status;

    private String msg;

    private boolean requestSuccess;

    public DownloadReportEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
