/*
 * Holds one page of replies to a comment: the server status and message, the total reply count, a
 * next-page flag and a client-side success flag that the constructor sets.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 评论的回复列表 (api/comment/reply/listPage)。
 */
public class ReplyComments {
    private int status;
    private String msg;
    private List<ReplyCommentInfo> content;
    /**
     * total is independent of the size of content; nothing in this class ties the two together.
     */
    private int total;
    private boolean hasNextPage;
    private boolean reqResult;

    public ReplyComments(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReplyCommentInfo> getContent() {
        return content;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
