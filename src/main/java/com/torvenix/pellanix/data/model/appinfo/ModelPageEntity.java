/*
 * Holds one page of app entries with the total page count, plus a client-side success flag that
 * the constructor sets and a setter can change.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 分页的应用列表。
 */
public class ModelPageEntity {
    private List<AppListInfo> content;
    /**
     * Total number of pages, which lets a caller stop paging once the requested page number
     * reaches it.
     */
    private int pages;
    private boolean reqSuccess;

    public ModelPageEntity(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

    public List<AppListInfo> getContent() {
        return content;
    }

    public int getPages() {
        return pages;
    }

    public boolean isReqSuccess() {
        return reqSuccess;
    }

    public void setReqSuccess(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }
}
