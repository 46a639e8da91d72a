package com.torvenix.pellanix.data.model.task;

import java.util.List;

/**
 * One page of a paged list: the items, the page count and whether another page follows. It
 * arrives either as the whole reply (status/msg set) or as the content of a DataObject.
 */
public class ModelPageInfo<T> {

    private int status;

    private String msg;

    private List<T> content;

    // 总页数
    private int pages;

    private boolean hasNextPage;

    private boolean requestSuccess;

    public ModelPageInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getContent() {
        return content;
    }

    public int getPages() {
        return pages;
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
