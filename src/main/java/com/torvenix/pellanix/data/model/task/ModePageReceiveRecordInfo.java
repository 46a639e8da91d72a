/*
 * Holds one page of task reward records: status, msg, the ReceiveRecordInfo list and pages, plus
 * requestSuccess, the one field that a constructor or setter writes.
 */
package com.torvenix.pellanix.data.model.task;

import java.util.List;

/**
 * One page of the user's task reward records.
 */
public class ModePageReceiveRecordInfo {

    private int status;

    private String msg;

    private List<ReceiveRecordInfo> content;

    /**
     * Unlike the message-centre pages there is no hasNextPage flag, so pages is the only paging
     * hint; it stays 0 if it is never filled.
     */
    private int pages;

    private boolean requestSuccess;

    public ModePageReceiveRecordInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReceiveRecordInfo> getContent() {
        return content;
    }

    public int getPages() {
        return pages;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
