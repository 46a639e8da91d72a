/*
 * Extends Message with a success flag, a list of UnclaimedPeasInfo items and a PageInfo, the last
 * two set after construction.
 */
package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

import java.util.List;

public class UnclaimedPeas extends Message {
    /**
     * 接口返回值
     */
    private boolean requestSuccess;

    /**
     * The only constructor, so the success flag is always supplied at creation. Content and page
     * stay null.
     */
    public UnclaimedPeas(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * Null until setContent. getContent returns this same list object, not a copy.
     */
    private List<UnclaimedPeasInfo> content;

    /**
     * Null until setPage, so reading paging data from a fresh instance needs a null check.
     */
    private PageInfo page;

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<UnclaimedPeasInfo> getContent() {
        return content;
    }

    public void setContent(List<UnclaimedPeasInfo> content) {
        this.content = content;
    }
}
