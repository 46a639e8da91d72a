/*
 * Holds one page of earned but unclaimed rewards as UnclaimedPeasInfo items, with status, msg,
 * pages and requestSuccess laid out the same way as the reward-record page.
 */
package com.torvenix.pellanix.data.model.task;

import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;

import java.util.List;

/**
 * One page of the rewards the user has earned but not yet claimed.
 */
public class ModePageUnclaimedPeasInfo {

    private int status;

    private String msg;

    private List<UnclaimedPeasInfo> content;

    /**
     * The only paging hint, since there is no hasNextPage flag; like content, it keeps its default
     * (0) if it is never filled.
     */
    private int pages;

    private boolean requestSuccess;

    public ModePageUnclaimedPeasInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<UnclaimedPeasInfo> getContent() {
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
