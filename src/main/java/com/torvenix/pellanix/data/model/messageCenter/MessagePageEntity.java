/*
 * Holds one page of reply-and-like messages as a status code, a message, the item list and a
 * next-page flag, plus requestSuccess, the only field that the constructor or a setter writes.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import java.util.List;

/**
 * One page of reply-and-like messages.
 */
public class MessagePageEntity {

    private int status;

    private String msg;

    private List<MessageEntity> content;

    private boolean hasNextPage;

    private boolean requestSuccess;

    /**
     * Only requestSuccess is assigned here. status, msg, content and hasNextPage have no setters
     * and start as 0, null, null and false, so getContent can return null.
     */
    public MessagePageEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<MessageEntity> getContent() {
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
