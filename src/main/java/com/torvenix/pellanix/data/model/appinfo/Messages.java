/*
 * Extends Message with a request-success flag and a list of NoticeEntity items, both set after
 * construction through setters.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;

import java.util.List;

public class Messages extends Message {
    /**
     * 接口返回值
     */
    private volatile boolean requestSuccess;
    /**
     * 消息内容
     */
    private List<NoticeEntity> content;

    /**
     * The field is volatile, so a value written by setRequestSuccess on one thread is seen by
     * isRequestSuccess on another. The content list has no such guarantee.
     */
    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * Null until set. Returns the stored list object itself, so changes made through it show up in
     * this instance.
     */
    public List<NoticeEntity> getContent() {
        return content;
    }

    public void setContent(List<NoticeEntity> content) {
        this.content = content;
    }
}
