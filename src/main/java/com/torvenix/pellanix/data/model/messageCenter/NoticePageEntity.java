/*
 * Holds one page of system notices the same way the reply-and-like page is held: status, msg, the
 * NoticeEntity list and hasNextPage, with requestSuccess the only field that the constructor or a
 * setter writes.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import java.util.List;

/**
 * One page of system notices.
 */
public class NoticePageEntity {

    private int status;

    private String msg;

    private List<NoticeEntity> content;

    private boolean hasNextPage;

    private boolean requestSuccess;

    /**
     * Only requestSuccess is assigned; the other fields start as 0, null, null and false, so
     * getContent can return null.
     */
    public NoticePageEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<NoticeEntity> getContent() {
        return content;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
